/*
 * Rewrites image URLs from a few listed hosts by adding a resize suffix sized to the target
 * `ImageView`. The suffix prefixes are read from preferences, with defaults, when the object is
 * first used. `resolveUrl` works out the view's size, falling back to the parent's layout params
 * for `MATCH_PARENT`, and then calls `optimizeUrl`, which picks normal or minimum-size parameters.
 * URLs from other hosts, and URLs with no host, are returned unchanged.
 */
package app.util

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App

object ImageUrlUtils {

    /**
     * Both suffixes are read from preferences only when the object is initialised, so a later
     * change to the stored value is not seen until the process restarts.
     */
    private var jpegSuffix = PrefsUtils.getStringWithDefault(
        "sp_key_jpeg_set",
        "?x-oss-process=image/format,webp/resize,m_mfit"
    )

    private var gifSuffix = PrefsUtils.getStringWithDefault("sp_key_gif_set", "?x-oss-process=image/resize,m_mfit")

    private val gameIconTag  = App.app.getString(R.string.game_icon_tag)

    private fun buildGifParams(width: Int, height: Int): String {
        // Negative sizes such as `WRAP_CONTENT` (-2) are clamped to 0. For example, width 200 and
        // height -2 produce the GIF suffix followed by ",w_200,h_0".
        var newWidth = if (width < 0) 0 else width
        var newHeight = if (height < 0) 0 else height
        return "$gifSuffix,w_$newWidth,h_$newHeight"
    }

    private fun buildJpegParams(width: Int, height: Int): String {
        var newWidth = if (width < 0) 0 else width
        var newHeight = if (height < 0) 0 else height
        return "$jpegSuffix,w_$newWidth,h_$newHeight"
    }

    private fun appendSizeParams(url: String, width: Int, height: Int): String {
        // A URL ending in ".gif" gets the GIF suffix; any other URL gets the JPEG suffix. For
        // example, "a.png" at 200×-2 becomes "a.png" plus the JPEG suffix plus ",w_200,h_0".
        if (width <= 0 && height <= 0) {
            return url
        }
        return if (url.endsWith(".gif")) {
            "$url${buildGifParams(width, height)}"
        } else {
            "$url${buildJpegParams(width, height)}"
        }
    }

    private fun appendMinSizeParams(url: String, width: Int, height: Int): String {
        if (width <= 0 && height <= 0) {
            return url
        }
        // Each dimension is raised to at least `intToPx(80)`, so game icons are never requested
        // smaller than that, even when one side is non-positive.
        var newWidth = if (width <= intToPx(80)) intToPx(80) else width
        var newHeight = if (height <= intToPx(80)) intToPx(80) else height
        return if (url.endsWith(".gif")) {
            "$url${buildGifParams(newWidth, newHeight)}"
        } else {
            "$url${buildJpegParams(newWidth, newHeight)}"
        }
    }

    @JvmStatic
    fun optimizeUrl(url: String, width: Int, height: Int, isGameIcon: Boolean): String {
        Uri.parse(url).host?.also { host ->
            if (host.contains("gamebox.example")
                || host.contains("gamehub.example")
                || host.contains("playcenter.example")) {
                // A call from `resolveUrl` never reaches this toast, because that path has already
                // ensured one dimension is positive. Only direct callers can trigger it.
                if (width <= 0 && height <= 0) {
                    ToastUtils.toast("please check imageView width")
                    return url
                }
                return if (isGameIcon) {
                    appendMinSizeParams(url, width, height)
                } else {
                    appendSizeParams(url, width, height)
                }
            }
        }
        return url
    }

    @JvmStatic
    fun resolveUrl(url: String, imageView: ImageView): String {
        // A view with no layout params is treated as `WRAP_CONTENT`.
        var width = imageView.layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT
        var height = imageView.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        if (width <= 0 && height <= 0) {
            // The parent's width and height are used only when both sizes are non-positive and at
            // least one is `MATCH_PARENT`. The parent's sizes are taken as they are, even if they
            // are also non-positive.
            if (width == ViewGroup.LayoutParams.MATCH_PARENT || height == ViewGroup.LayoutParams.MATCH_PARENT) {
                imageView.parent?.also {
                    if (it is View) {
                        it.layoutParams?.also { lp ->
                            width = lp.width
                            height = lp.height
                        }
                    }
                }
            }
        }
        // A view counts as a game icon only when its tag equals the `game_icon_tag` string
        // resource.
        val isGameIcon = gameIconTag == imageView.tag
        return if (width <= 0 && height <= 0) {
            // With no usable size, JPG, JPEG and PNG URLs still get WebP conversion without
            // resizing, and other URLs, such as GIFs, are returned unchanged.
            if (url.endsWith(".jpg")
                || url.endsWith(".jpeg")
                || url.endsWith(".png")) {
                "$url?x-oss-process=image/format,webp"
            } else {
                url
            }
        } else {
            optimizeUrl(url, width, height, isGameIcon)
        }
    }

    @JvmStatic
    fun resolveUrls(urls: List<String>, imageView: ImageView): ArrayList<String> {
        val newUrls = ArrayList<String>()
        // Every URL is resolved against the same view, and the output keeps the input order. An
        // empty list gives an empty list.
        urls.forEach { url ->
            newUrls.add(resolveUrl(url, imageView))
        }
        return newUrls
    }
}
