package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.FileOutputStream

/** Compresses an image file in place. */
class ImageCompressor {

    /** Scales the image at path down to fit outWidth x outHeight and writes it back as JPEG. */
    fun compress(path: String, outWidth: Int, outHeight: Int) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= outWidth || bounds.outHeight / (sample * 2) >= outHeight) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
        bitmap.recycle()
    }
}
