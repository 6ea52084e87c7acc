/*
 * The builder starts PhotoPickerActivity for a result, passing the limit in an extra. The activity
 * opens the gallery chooser, copies each chosen image into the app cache and returns their paths.
 * The result goes back to the starting fragment under the builder's request code.
 */
package app.picker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gh.zqzs.common.widget.multiImagePicker.model.ImageEntity
import java.io.File

/**
 * Picks up to maxCount images from the gallery and answers the caller's request code with their
 * files as an ArrayList of [ImageEntity] under [extraKey].
 */
object PhotoPicker {
    /**
     * The default request code, used unless setRequestCode is called.
     */
    const val requestCode = 233
    const val extraKey = "SELECTED_PHOTOS"
    /**
     * The extra that carries the limit from Builder.start to PhotoPickerActivity.
     */
    private const val MAX_COUNT = "MAX_COUNT"

    fun builder() = Builder()

    class Builder {
        private var requestCode = PhotoPicker.requestCode
        // The limit used when setMaxCount isn't called.
        private var maxCount = 9

        fun setRequestCode(requestCode: Int) = apply { this.requestCode = requestCode }

        fun setMaxCount(maxCount: Int) = apply { this.maxCount = maxCount }

        fun start(fragment: Fragment) {
            val intent = Intent(fragment.requireContext(), PhotoPickerActivity::class.java).putExtra(MAX_COUNT, maxCount)
            // Started from the fragment, so the fragment's own onActivityResult receives the
            // result.
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /** Hands over to the system gallery, then copies the chosen images into the cache. */
    class PhotoPickerActivity : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // After recreation the chooser is already open, so it is not started a second time.
            if (savedInstanceState != null) return
            // EXTRA_ALLOW_MULTIPLE lets the gallery return several images in clipData.
            val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            startActivityForResult(Intent.createChooser(pick, null), 1)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            if (resultCode != RESULT_OK || data == null) {
                finish()
                return
            }
            // Several picks arrive in clipData, and a single one arrives in data. For example, 3
            // picks give 3 URIs, and neither gives an empty list.
            val uris = data.clipData?.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri } }
                ?: listOfNotNull(data.data)
            val images = ArrayList<ImageEntity>()
            // Picks beyond the limit are dropped. The index keeps file names apart within one
            // result that shares a timestamp.
            uris.take(intent.getIntExtra(MAX_COUNT, 9)).forEachIndexed { i, uri ->
                val file = File(cacheDir, "picked_${System.currentTimeMillis()}_$i.jpg")
                contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                images.add(ImageEntity(file.absolutePath))
            }
            // A cancel or empty result finished earlier without setting a result, so only this
            // path returns images.
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra(extraKey, images))
            finish()
        }
    }
}
