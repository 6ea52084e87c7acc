/*
 * Binds the first images of a topic's atlas into RecyclerView cells, sizes each cell from the
 * topic's atlasRatio, and routes taps through AppRouter with a page-track path. Pixel sizes are
 * converted from dp once at construction, so itemWidth reflects the screen width at that moment. A
 * lone image is stretched to the full item width, with its height taken from the ratio. With
 * several images, each cell gets a fixed height for each known ratio. The index label uses
 * itemCount, so it counts only the images shown.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAtlasBinding
import app.model2.AtlasContent
import app.model2.Topic
import app.util.AppRouter
import app.util.DisplayUtils
import app.util.intToPx
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack

/**
 * Shows a topic's atlas images, at most atlasImageLimit of them. atlas must be non-null
 * here.
 */
class AtlasAdapter(private var context: Context,
                   private var topic: Topic,
                   private val pageTrack: PageTrack,
                   private val pageName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * rightMargin separates neighbouring cells, and leftMargin pads the first cell and both sides
     * of a lone image.
     */
    private val rightMargin = 15.intToPx()
    private val leftMargin = 16.intToPx()
    /**
     * Screen width minus 32dp, matching the 16dp left and right margins that a single image
     * receives.
     */
    private val itemWidth = DisplayUtils.getScreenWidth(context) - 32.intToPx()
    private val size100 = 100.intToPx()
    private val size70 = 70.intToPx()
    private val size120 = 120.intToPx()
    private val size110 = 110.intToPx()

    /**
     * The page-track child path nests the topic name and the image name under pageName, so the
     * opened page records which image led to it.
     */
    private fun openAtlasImage(item: AtlasContent, view: View) {
        AppRouter.route(context,
                item.type,
                item.link,
                item.name,
                item.showType,
                item.link,
                item.name,
                pageTrack.child("$pageName-图集[${topic.topicName}]-大图[${item.name}]"))
    }


    /**
     * Returns the smaller of atlas.size and atlasImageLimit; for example, 8 images with a limit of
     * 5 gives 5. Throws if atlas is null.
     */
    override fun getItemCount(): Int {
        return if (topic.atlasImageLimit > topic.atlas!!.size) {
            topic.atlas!!.size
        } else {
            topic.atlasImageLimit
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AtlasHolder) {
            val item = topic.atlas!![position]
            val params = holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
            val imageParams = holder.binding.atlasImage.layoutParams as ViewGroup.LayoutParams
            // Margins are reset on every bind because holders are recycled; without the else
            // branch, a recycled cell could keep the first cell's 16dp left margin.
            if (position == 0) params.leftMargin = leftMargin
            else params.leftMargin = 0
            // Tests the full atlas size rather than itemCount, so a multi-image atlas with a limit
            // of 1 still takes the fixed-size branch.
            if (topic.atlas!!.size == 1) {
                params.rightMargin = leftMargin
                holder.binding.root.layoutParams = params
                // Ratio is given as "width:height"
                val ratio = topic.atlasRatio.split(":")
                // For "16:9" on a 1000px item width, the height is 1000*9/16 = 562px, truncated by
                // integer division. A ratio without a colon, or with non-numeric parts, throws
                // here.
                imageParams.height = itemWidth * ratio[1].toInt() / ratio[0].toInt()
                imageParams.width = itemWidth
                holder.binding.atlasImage.layoutParams = imageParams
            } else {
                params.rightMargin = rightMargin
                holder.binding.root.layoutParams = params
                // An unlisted ratio leaves whatever size the inflated or recycled layout params
                // already hold.
                when (topic.atlasRatio) {
                    "16:9" -> {
                        imageParams.height = size110
                        // Width follows from height; for example, a 330px height gives 330*16/9 =
                        // 586px.
                        imageParams.width = size110 * 16 / 9
                    }
                    "16:7" -> {
                        imageParams.height = size100
                        imageParams.width = size100 * 16 / 7
                    }
                    "4:1" -> {
                        imageParams.height = size70
                        imageParams.width = size70 * 4
                    }
                    "2:1" -> {
                        imageParams.height = size100
                        imageParams.width = size100 * 2
                    }
                    "1:1" -> {
                        imageParams.height = size120
                        imageParams.width = size120
                    }
                }
                holder.binding.atlasImage.layoutParams = imageParams
            }
            holder.binding.item = item
            holder.binding.topic = topic
            // Single-style atlases clear the counter; other styles show, for example, "2/5" for
            // the second of five shown images.
            if (topic.atlasStyle != "single") holder.binding.index = "${position + 1}/${itemCount}"
            else holder.binding.index = ""
            holder.binding.root.setOnClickListener { openAtlasImage(item, it) }
        }
    }

    /**
     * The parent's context is cast to Activity to reach its inflater, so a non-Activity context
     * throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemAtlasBinding>(
                (parent.context as Activity).layoutInflater, R.layout.item_atlas, parent, false)
        return AtlasHolder(binding)
    }

    class AtlasHolder(var binding: ItemAtlasBinding) : RecyclerView.ViewHolder(binding.root)
}
