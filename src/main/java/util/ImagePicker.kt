package util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.util.ImageCompressor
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
    fun compressImage(path: String, maxWidth: Int, maxHeight: Int) = ImageCompressor().compress(path, maxWidth, maxHeight)

    companion object {
        private const val REQUEST_PICK = 3021
        private const val REQUEST_BUILDER = 3022

        fun builder() = Builder()
        fun requestCode() = REQUEST_BUILDER
        fun resultCode() = Activity.RESULT_OK
    }

    /** Opens PickActivity from a fragment; its result carries the picked file's path as "crop_image_path". */
    class Builder {
        private var requestCode = REQUEST_BUILDER
        private var resultCode = Activity.RESULT_OK
        private var crop = false

        fun requestCode(code: Int) = apply { requestCode = code }
        fun resultCode(code: Int) = apply { resultCode = code }
        fun crop(crop: Boolean) = apply { this.crop = crop }

        fun start(fragment: Fragment) {
            val intent = Intent(fragment.requireContext(), PickActivity::class.java)
                .putExtra("result_code", resultCode).putExtra("crop", crop)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /** Runs the gallery pick for a Builder and answers with the copied file's path. */
    class PickActivity : Activity(), Callback {
        private lateinit var picker: ImagePicker

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            picker = ImagePicker(this, this, intent.getBooleanExtra("crop", false))
            if (savedInstanceState == null) picker.show()
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            picker.handleResult(requestCode, resultCode, data)
            if (!isFinishing) finish()
        }

        override fun onImagePicked(outputFile: File, uri: Uri?) {
            setResult(intent.getIntExtra("result_code", RESULT_OK), Intent().putExtra("crop_image_path", outputFile.path))
            finish()
        }
    }
}
