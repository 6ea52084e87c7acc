/*
 * Shows a topic's image atlas as an auto-turning banner with a page indicator. TopicBannerHolder
 * keeps a copy of the shown items. bind rebuilds the indicator and adapter only when updateItems
 * reports a change, so rebinding the same ids leaves the running banner untouched. The indicator's
 * top margin and each page's image height come from the same atlasRatio formula, which keeps the
 * indicator just inside the image bottom.
 */
package app.home.recycler

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import com.to.aboomy.pager2banner.Banner
import com.to.aboomy.pager2banner.IndicatorView
import app.databinding.ItemBannerAtlasBinding as ItemBannerBinding
import app.model2.AtlasContent
import app.model2.Topic
import app.util.AppRouter
import app.util.DisplayUtils
import app.util.intToPx

class TopicBannerHolder(private val view: View, private val pageTrack: PageTrack, private val pageName: String) :
    RecyclerView.ViewHolder(view) {
    private val banner = view.findViewById<Banner>(R.id.looping_banner)
    /**
     * This is a copy of the list last given to the banner, compared by id on each bind.
     */
    private var items = ArrayList<AtlasContent>()

    // Returns true and stores the new list when it differs from the one shown
    private fun updateItems(list: List<AtlasContent>): Boolean {
        // For example, stored ids [1,2,3] against new [1,4,3] have the same size but differ at
        // index 1, so the copy is replaced and true is returned. [1,2,3] again returns false.
        return if (list.size != items.size) {
            items.clear()
            items.addAll(list)
            true
        } else {
            list.indices.forEach { index ->
                if (list[index].id != items[index].id) {
                    items.clear()
                    items.addAll(list)
                    return true
                }
            }
            false
        }
    }

    fun pauseTurning() {
        banner.stopTurning()
    }

    fun resumeTurning() {
        banner.startTurning()
    }

    fun bind(list: List<AtlasContent>?, topic: Topic) {
        // A null or empty list leaves the previous banner as it was.
        if (list == null || list.isEmpty()) {
            return
        }
        if (updateItems(list)) {
            // The ratio is split as "width:height"
            val ratioSplit = topic.atlasRatio.split(":")
            val layoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            // The image height is (screen width − intToPx(32)) × height part / width part,
            // multiplied before the integer division: 1000 px available with "16:9" gives 9000/16
            // = 562. Subtracting intToPx(20) places the indicator that far above the image bottom.
            // A ratio without a colon or with non-numeric parts throws here.
            layoutParams.topMargin =
                ((DisplayUtils.getScreenWidth(view.context) - intToPx(32)) * ratioSplit[1].toInt()) / ratioSplit[0].toInt() - intToPx(
                    20
                )
            layoutParams.bottomMargin = intToPx(5)
            val indicatorView =
                IndicatorView(view.context)
                    .setIndicatorColor(Color.WHITE)
                    .setIndicatorSelectorColor(Color.WHITE)
                    .setIndicatorRadius(2.5f)
                    .setIndicatorSelectedRatio(4f)
                    .setIndicatorSpacing(0f).setParams(layoutParams)
            banner.setPageMargin(0, intToPx(16))
            banner.setAutoTurningTime(5000)
            // A fresh indicator and BannerAdapter replace the old ones each time the ids change.
            banner.setIndicator(indicatorView)
                .setAdapter(BannerAdapter(view.context, list, pageTrack, pageName, topic))
        }
    }

    class BannerAdapter(
        private val context: Context,
        private var dataList: List<AtlasContent>,
        private val pageTrack: PageTrack,
        private val pageName: String,
        private val topic: Topic
    ) : RecyclerView.Adapter<BannerAdapter.BannerItemHolder>() {
        override fun onBindViewHolder(holder: BannerItemHolder, position: Int) {
            if (dataList.isNotEmpty()) {
                holder.binding.item = dataList[position]
                holder.binding.topic = topic
                // The listener reads dataList at the position captured when the view was bound,
                // and its tracking path names the topic and the image.
                holder.binding.bannerImage.setOnClickListener {
                    AppRouter.route(
                        context,
                        dataList[position].type, dataList[position].title, dataList[position].image, dataList[position].link,
                        dataList[position].title, dataList[position].image, pageTrack.merge("$pageName-图集[${topic.topicName}]-大图[${dataList[position].image}]")
                    )
                }
                // This applies item and topic to the views immediately rather than on the next
                // frame, before the overlay is shown.
                holder.binding.executePendingBindings()
                holder.binding.bannerOverlay.visibility = View.VISIBLE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerItemHolder {
            val binding = ItemBannerBinding.inflate(
                (context as Activity).layoutInflater, parent, false
            )
            return BannerItemHolder(binding, topic)
        }

        override fun getItemCount(): Int = dataList.size

        class BannerItemHolder(val binding: ItemBannerBinding, private val topic: Topic) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * The height is fixed once per holder with the same formula as the indicator margin in
             * bind, so with "16:9" and 1000 px available each image is full width and 562 px tall.
             */
            init {
                val ratioSplit = topic.atlasRatio.split(":")
                val showHeight =
                    ((DisplayUtils.getScreenWidth(binding.root.context) - intToPx(32)) * ratioSplit[1].toInt()) / ratioSplit[0].toInt()
                val layoutParams = binding.bannerImage.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = showHeight
                binding.bannerImage.layoutParams = layoutParams
            }
        }
    }
}
