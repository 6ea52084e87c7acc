/*
 * Turns the bounds-only BitmapFactory.Options from a decode step into a GlideSize holding the
 * image's pixel width and height, so Glide can deliver dimensions without a bitmap.
 */
package app.network

import android.graphics.BitmapFactory
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.gh.zqzs.data.GlideSize

class GlideSizeTranscoder : ResourceTranscoder<BitmapFactory.Options, GlideSize> {
    override fun transcode(resource: Resource<BitmapFactory.Options>, options: Options): Resource<GlideSize>? {
        val opts = resource.get()
        return SimpleResource(GlideSize(opts.outWidth, opts.outHeight))
    }
}
