package util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream

/**
 * Opens the gallery for one image. The screen passes its onActivityResult to handleResult; the
 * picked image is copied into the cache and handed to the callback as a file with its uri.
 */
class ImageSelector(private val activity: Activity?, private val callback: Callback) {

    interface Callback {
        fun onImageSelected(outputFile: File, outputUri: Uri)
    }

    fun open() {
        val intent = Intent(Intent.ACTION_PICK).setType("image/*")
        if (callback is Fragment) callback.startActivityForResult(intent, REQUEST_SELECT)
        else activity?.startActivityForResult(intent, REQUEST_SELECT)
    }

    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        if (requestCode != REQUEST_SELECT || resultCode != Activity.RESULT_OK || uri == null || activity == null) return
        val out = File(activity.cacheDir, "selected_${System.currentTimeMillis()}.jpg")
        activity.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(out).use { input.copyTo(it) }
        } ?: return
        callback.onImageSelected(out, uri)
    }

    companion object {
        private const val REQUEST_SELECT = 3022
    }
}
