package util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream

/**
 * Picks one image from the gallery for the given screen. The screen passes its onActivityResult to
 * handleResult; the picked image is copied into the cache and handed to the callback as a file.
 */
class ImagePicker(private val activity: Activity?, private val callback: Callback, private val crop: Boolean) {

    interface Callback {
        fun onImagePicked(outputFile: File, uri: Uri?)
    }

    fun show() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        if (crop) intent.putExtra("crop", "true")
        if (callback is Fragment) callback.startActivityForResult(intent, REQUEST_PICK)
        else activity?.startActivityForResult(intent, REQUEST_PICK)
    }

    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || uri == null || activity == null) return
        val out = File(activity.cacheDir, "picked_${System.currentTimeMillis()}.jpg")
        activity.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(out).use { input.copyTo(it) }
        } ?: return
        callback.onImagePicked(out, uri)
    }

    /** Scales the image at path down to fit maxWidth x maxHeight and writes it back as JPEG. */
    fun compressImage(path: String, maxWidth: Int, maxHeight: Int) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
        bitmap.recycle()
    }

    companion object {
        private const val REQUEST_PICK = 3021
    }
}
