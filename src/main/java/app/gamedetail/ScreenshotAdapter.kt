/*
 * Binds a list of screenshot URLs to image rows and sizes each slot by the image's orientation
 * before loading it. Each bind rewrites the URL for the view's height, records it on the holder
 * and asks ImageLoader for the image size. The size callback checks that record, so a recycled
 * holder is not resized for an old item. Tapping a screenshot opens the image viewer on the full
 * rescaled list at that index.
 */
package app.gamedetail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.GlideSize
import app.databinding.ItemScreenshotBinding
import app.util.DisplayUtils
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.IntentRouter2

class ScreenshotAdapter(private var mData: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left untouched.
        if (holder !is ScreenshotViewHolder) return

        val url = mData[position]
        val scaledUrl = scaleUrl(url, holder.binding.ivScreenshot)
        holder.boundUrl = scaledUrl
        ImageLoader.preloadImageSize(holder.binding.root.context, scaledUrl, object : ImageLoader.ImageSizeCallback {
            override fun onSizeReady(imageUrl: String, size: GlideSize) {
                // the holder may have been rebound to another item before the size arrived
                if (holder.boundUrl != scaledUrl) return
                val params = holder.binding.ivScreenshot.layoutParams
                // landscape screenshots get a wider slot than portrait ones
                if (size.width > size.height) {
                    params.width = DisplayUtils.dipToPx(230f)
                    holder.binding.ivScreenshot.layoutParams = params
                } else {
                    params.width = DisplayUtils.dipToPx(73f)
                    holder.binding.ivScreenshot.layoutParams = params
                }

                ImageLoader.loadImageDirect(holder.binding.root.context, imageUrl, holder.binding.ivScreenshot)
            }

            // A size failure does nothing: the slot keeps its previous width and this bind loads
            // no image.
            override fun onError(imageUrl: String) {}
        })

        holder.itemView.setOnClickListener {
            val context = holder.binding.ivScreenshot.context
            // Every URL is rescaled with this view's height, and the viewer opens at the tapped
            // index.
            IntentRouter2.openImageViewer(context, scaleUrls(mData, holder.binding.ivScreenshot), position, "游戏截图")
        }

        val params = holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // Items are spaced 5dp apart on the right; the last item has no right margin.
        if (position == mData.size - 1) {
            params.rightMargin = 0
        } else {
            params.rightMargin = DisplayUtils.dipToPx(5f)
        }
        holder.binding.root.layoutParams = params
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemScreenshotBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_screenshot,
            parent,
            false
        )
        return ScreenshotViewHolder(binding)
    }

    private fun scaleUrl(url: String, image: ImageView): String {
        // Asks for width WRAP_CONTENT and the view's current layout height, so the result depends
        // on the height set in the item layout.
        return ImageUrlUtils.optimizeUrl(url, ViewGroup.LayoutParams.WRAP_CONTENT, image.layoutParams.height, false)
    }

    private fun scaleUrls(urls: List<String>, image: ImageView): ArrayList<String> {
        val scaledUrls = ArrayList<String>()
        for (url in urls) {
            scaledUrls.add(scaleUrl(url, image))
        }
        return scaledUrls
    }

    /**
     * boundUrl holds the scaled URL of the latest bind; the size callback compares against it to
     * drop stale results.
     */
    class ScreenshotViewHolder(val binding: ItemScreenshotBinding) : RecyclerView.ViewHolder(binding.root) {
        var boundUrl: String? = null
    }
}
