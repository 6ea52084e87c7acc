/*
 * Glide decoder that reads only an image file's dimensions, not its pixels, and returns the filled
 * BitmapFactory.Options as the resource; GlideSizeTranscoder's input type matches this output.
 */
package app.network

import android.graphics.BitmapFactory
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import java.io.File
import java.io.IOException

class FileBoundsDecoder : ResourceDecoder<File, BitmapFactory.Options> {
    override fun decode(file: File, width: Int, height: Int, options: Options): Resource<BitmapFactory.Options>? {
        val opts = BitmapFactory.Options()
        // inJustDecodeBounds makes decodeFile allocate no bitmap and only fill outWidth and
        // outHeight, which stay -1 if the file cannot be decoded.
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, opts)
        return SimpleResource<BitmapFactory.Options>(opts)
    }

    @Throws(IOException::class)
    override fun handles(file: File, options: Options): Boolean {
        return true
    }
}
