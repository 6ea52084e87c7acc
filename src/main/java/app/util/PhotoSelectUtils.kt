package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import java.io.File

/** Turns a picture picked for [requestCode] into a file and hands its path to [onSelected]. */
class PhotoSelectUtils(
    private val context: Context,
    private val requestCode: Int,
    private val onSelected: (String) -> Unit
) {
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK) return
        val uri = data?.data ?: return
        val file = File(context.cacheDir, "select_${System.currentTimeMillis()}.jpg")
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        onSelected(file.absolutePath)
    }

    companion object {
        /**
         * Writes a copy of the picture at [path] with the [watermarkRes] drawable in its bottom-right
         * corner, [marginRight] and [marginBottom] pixels in, and answers the copy's path (the
         * original path when the picture can't be read).
         */
        @JvmStatic
        fun getWatermarkedBitmap(context: Context?, path: String, watermarkRes: Int, marginRight: Int, marginBottom: Int): String {
            val ctx = context ?: return path
            val source = BitmapFactory.decodeFile(path) ?: return path
            val result = source.copy(Bitmap.Config.ARGB_8888, true)
            val mark = ContextCompat.getDrawable(ctx, watermarkRes)
            if (mark != null) {
                val w = mark.intrinsicWidth.coerceAtLeast(1)
                val h = mark.intrinsicHeight.coerceAtLeast(1)
                val right = result.width - marginRight
                val bottom = result.height - marginBottom
                mark.setBounds(right - w, bottom - h, right, bottom)
                mark.draw(Canvas(result))
            }
            val file = File(ctx.cacheDir, "watermark_${System.currentTimeMillis()}_${File(path).name}")
            file.outputStream().use { result.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            return file.absolutePath
        }
    }
}
