/*
 * Binds rotation banners into cells and, on tap, logs analytics events, then routes to the
 * banner's target with a page-track path and the banner's game id. Each tap first records the
 * 1-based position, both alone and joined with the banner name. It then records a second event
 * keyed by banner type, and for h5 banners by the activity link.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBannerBinding2
import app.model2.Rotation
import app.util.AppRouter
import app.util.EventTracker2
import com.gh.zqzs.data.PageTrack

class SlideAdapter(private val inflater: LayoutInflater,
                   private var dataList: List<Rotation>,
                   private val pageTrack: PageTrack,
                   private val pageName: String) : RecyclerView.Adapter<SlideAdapter.SlideHolder>() {

    private fun openSlide(item: Rotation, position: Int, binding: ItemBannerBinding2, view: View) {
        EventTracker2.trackEvent("slide_image_click", "展示序号", "${position + 1}")
        EventTracker2.trackEvent("slide_image_click", "展示序号_内容名称", "${position + 1}_${item.name}")
        AppRouter.route(binding.root.context,
                item.type,
                item.link,
                item.name,
                item.showType,
                item.link,
                item.name,
                pageTrack.child("$pageName-轮播图[${item.name}]"),
                item.gameId)
        // Types not listed here, and h5 links other than the two matched below, record no type
        // event.
        when (item.type) {
            "game" -> EventTracker2.trackEvent("slide_image_click", "轮播图类型", "游戏", "游戏名称", item.name)
            "topic" -> EventTracker2.trackEvent("slide_image_click", "轮播图类型", "专题", "专题名字", item.name)
            "h5" -> {
                when (dataList[position].link) {
                    "2020_spring_festival" -> {
                        EventTracker2.trackEvent("slide_image_click", "轮播图类型", "活动", "活动类型", "春节活动")
                    }
                    "2020_labor_day" -> {
                        EventTracker2.trackEvent("slide_image_click", "轮播图类型", "活动", "活动类型", "五一活动")
                    }
                }
            }
            "url" -> EventTracker2.trackEvent("slide_image_click", "轮播图类型", "网页", "网页", item.name)
            "article" -> EventTracker2.trackEvent("slide_image_click", "轮播图类型", "文章", "文章", item.name)
        }
    }


    override fun onBindViewHolder(holder: SlideHolder, position: Int) {
        val binding = holder.binding
        if (dataList.isNotEmpty()) {
            val item = dataList[position]
            binding.banner = item
            // item and position are captured at bind time, so the listener reports the position
            // this holder had when it was bound.
            binding.bannerImage.setOnClickListener {
                openSlide(item, position, binding, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideHolder {
        // Inflates with the adapter's own LayoutInflater instead of one taken from the parent's
        // context.
        val binding = ItemBannerBinding2.inflate(inflater, parent, false)
        return SlideHolder(binding)
    }

    class SlideHolder(val binding: ItemBannerBinding2) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return dataList.size
    }

}
