/*
 * Saves images into the shared external image collection through the app's ContentResolver. Both
 * public functions lead into saveToMediaStore. It inserts a MediaStore row with name, timestamps
 * and MIME type, opens that row's output stream, and lets a caller-supplied producer write the
 * bytes. The result is true only when the row was created and the producer returned without
 * throwing.
 */
package com.gh.zqzs.common.util.media

import android.content.ContentValues
import android.graphics.Bitmap
import android.provider.MediaStore
import com.gh.zqzs.App
import java.io.OutputStream

object MediaSaver {

    @JvmStatic
    fun saveBitmap(bitmap: Bitmap): Boolean {
        return saveToMediaStore({ stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        }, ImageFormat.PNG, "zhiqu_" + System.currentTimeMillis() + ".png")
    }

    @JvmStatic
    fun save(fileType: ImageFormat, producer: (stream: OutputStream) -> Unit): Boolean {
        return saveToMediaStore(producer, fileType)
    }

    @JvmStatic
    private fun saveToMediaStore(
        producer: (stream: OutputStream) -> Unit,
        fileType: ImageFormat,
        fileName: String = "zhiqu_" + System.currentTimeMillis() + "." + fileType.name,
        helper: MediaHelper? = null,
        size: Long = -1
    ): Boolean {
        if (fileType == ImageFormat.Unknown) return false
        val currentTime = System.currentTimeMillis()
        // DATE_ADDED and DATE_MODIFIED take seconds while DATE_TAKEN takes milliseconds, so
        // 1234567 ms becomes 1234.
        val now = currentTime / 1000

        val values = ContentValues()
        val contentResolver = App.app.contentResolver

        values.put(MediaStore.Images.Media.TITLE, fileName)
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.Media.DATE_TAKEN, currentTime)
        values.put(MediaStore.Images.Media.DATE_ADDED, now)
        values.put(MediaStore.Images.Media.DATE_MODIFIED, now)
        values.put(MediaStore.Images.Media.MIME_TYPE, fileType.mimeType.toString())
        if (size > 0) values.put(MediaStore.Images.Media.SIZE, size)

        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: return false

        try {
            val stream = contentResolver.openOutputStream(uri) ?: return false
            stream.use { producer(it) }
        } catch (t: Throwable) {
            // A failed write removes the inserted row; errors from that delete are ignored.
            runCatching { contentResolver.delete(uri, null, null) }
            return false
        }
        return true
    }
}
