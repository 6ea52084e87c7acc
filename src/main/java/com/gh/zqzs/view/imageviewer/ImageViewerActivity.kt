/*
 * Shows images in a full-screen pager. It reads URLs, a start position and an image type from the
 * launching intent, hands them to ImageViewerPagerAdapter, and keeps an "n/total" indicator in
 * step with the selected page. Dragging a photo fades the background and hides the indicator; a
 * cancelled drag restores both, and a finished drag closes the screen with the exit animation. On
 * Android 8.0, for a translucent or floating window, it clears the declared orientation by
 * reflection before super.onCreate and drops later orientation requests. The companion holds image
 * state shared across the app.
 */
package com.gh.zqzs.view.imageviewer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.view.BaseActivity
import com.gh.zqzs.common.widget.DragPhotoView
import app.databinding.ActivityImageViewerBinding
import app.imageviewer.ImageViewerPagerAdapter
import app.util.LogUtil

class ImageViewerActivity : BaseActivity(), ViewPager.OnPageChangeListener, DragPhotoView.DragListener {

    lateinit var binding: ActivityImageViewerBinding
    lateinit var adapter: ImageViewerPagerAdapter
    lateinit var imageUrls: ArrayList<String>
    private var currentPosition = 0

    override fun inflateContentView(parent: ViewGroup?): View {
        binding = ActivityImageViewerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // unlock the orientation of a translucent activity on Android 8.0
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity) {
            unlockOrientation()
        }
        super.onCreate(savedInstanceState)
        // Lays content under a transparent status bar with dark icons; the light-status-bar flag
        // only takes effect from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
            val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.decorView.systemUiVisibility = flag
        }
        // Missing extras give an empty list and position 0; the position is not checked against
        // the list size.
        imageUrls = intent?.extras?.getStringArrayList("image_urls") ?: arrayListOf()
        currentPosition = intent?.extras?.getInt("position", 0) ?: 0
        // Falls back to a default label; this value goes only to the adapter and is not written to
        // the companion imageType.
        val imageType = intent.getStringExtra("image_type") ?: "游戏截图"
        adapter = ImageViewerPagerAdapter(this, imageUrls, imageType, this)
        binding.viewPager.adapter = adapter
        // Keeps up to three pages on each side alive so nearby images stay loaded while swiping.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.currentItem = currentPosition

        binding.viewPager.addOnPageChangeListener(this)
        // Called by hand because setting currentItem before the listener is added fires no
        // callback, so the indicator would stay empty on open.
        onPageSelected(currentPosition)
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Same test as in onCreate: on 8.0 a translucent activity ignores orientation requests
        // instead of passing them on.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity) {
            LogUtil.logDebug("avoid calling setRequestedOrientation when Oreo.")
        } else {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared companion imageType when this viewer is destroyed.
        imageType = ""
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        // Shown one-based: position 2 of 5 images reads 3/5.
        binding.tvIndicator.text = "${position + 1}/${imageUrls.size}"
    }

    override fun onDrag(draggableBigImageView: DragPhotoView, progress: Float) {
        // The background fades as the drag grows; progress 0.25 leaves it at alpha 0.75.
        binding.bgView.alpha = 1 - progress
        binding.indicatorContainer.visibility = View.GONE
    }

    override fun onDragCancel(draggableBigImageView: DragPhotoView, progress: Float) {
        binding.bgView.alpha = 1f
        binding.indicatorContainer.visibility = View.VISIBLE
    }

    override fun onDragDismiss(draggableBigImageView: DragPhotoView, progress: Float) {
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Uses image_viewer_exit for the closing screen and no animation for the one beneath.
        overridePendingTransition(0, R.anim.image_viewer_exit)
    }

    @SuppressLint("PrivateApi")
    private fun unlockOrientation() {
        try {
            val activityClass = Activity::class.java
            // mActivityInfo is Activity's hidden field with the manifest info; setting its
            // orientation to unspecified removes the fixed orientation. Any reflection failure is
            // only printed and onCreate goes on.
            val activityInfoField = activityClass.getDeclaredField("mActivityInfo")
            activityInfoField.isAccessible = true

            val info: ActivityInfo = activityInfoField.get(this) as ActivityInfo
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

            activityInfoField.isAccessible = false
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Evaluated anew on each access: gets the internal Window styleable array, obtains those
     * attributes and asks the hidden ActivityInfo.isTranslucentOrFloating; any reflection failure
     * gives false, and the TypedArray is recycled even if the call throws.
     */
    private val isTranslucentActivity: Boolean
        get() {
            var result = false
            try {
                val c = Class.forName("com.android.internal.R\$styleable")
                val styleableField = c.getField("Window")
                val styleable = styleableField.get(null) as IntArray

                val a = obtainStyledAttributes(styleable)
                try {
                    val isTranslucentOrFloatingMethod = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                    isTranslucentOrFloatingMethod.isAccessible = true
                    result = isTranslucentOrFloatingMethod.invoke(null, a) as Boolean
                    isTranslucentOrFloatingMethod.isAccessible = false
                } finally {
                    a.recycle()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

    companion object {
        var imageType = ""

        /** A data-URL image a web page asked to show; its page url reads "base64". */
        private var base64Data = ""
        /**
         * A read-only view of the stored data; only setBase64Image changes it.
         */
        val base64Image: String get() = base64Data

        fun setBase64Image(image: String) {
            base64Data = image
        }
    }
}
