/*
 * Pages through image URLs full screen, with load progress, tap to close and long press to save.
 * instantiateItem reuses a page view that destroyItem released, or inflates a new one, then starts
 * the load and wires the gesture listeners. The full image is fetched without the OSS processing
 * suffix while the processed URL serves as a thumbnail, and ProgressInterceptor feeds the progress
 * bar until Glide finishes. Saving goes from long press to dialog to an IO-thread write through
 * MediaSaver, ending in a toast on the main thread.
 */
package app.imageviewer

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.network.GlideHelper
import app.network.ProgressInterceptor
import app.util.LogUtil
import app.util.SentryReporter
import app.util.ToastUtils
import app.util.getAppString
import com.beieryouxi.zqshouyou.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.gh.zqzs.common.util.media.MediaSaver
import com.gh.zqzs.common.widget.CircleProgressBar
import com.gh.zqzs.common.widget.DragPhotoView
import com.gh.zqzs.view.imageviewer.ImageViewerActivity
import java.io.IOException
import java.util.LinkedList
import uk.co.senab.photoview.PhotoView
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * mImageType only matters on long press, where it is logged and decides whether saving is offered.
 */
class ImageViewerPagerAdapter(private var mContext: Activity,
                              private var mImageData: List<String>,
                              private val mImageType: String,
                              private val mImageDragListener: DragPhotoView.DragListener) : PagerAdapter() {

    /**
     * Query marker that separates the bare image URL from its processing parameters.
     */
    private val ossProcessParam = "?x-oss-process"

    /**
     * Pages detached by destroyItem wait here until instantiateItem takes them again.
     */
    private var mViewCache = LinkedList<View>()

    override fun getCount(): Int {
        return mImageData.size
    }


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewHolder: ViewHolder
        val view: View
        if (mViewCache.size == 0) {
            viewHolder = ViewHolder()
            view = View.inflate(container.context, R.layout.item_screenshot_viewpager, null)
            viewHolder.imageView = view.findViewById(R.id.iv_screenshot_viewpager)
            viewHolder.progressBar = view.findViewById(R.id.progressBar)
            view.tag = viewHolder
        } else {
            // A reused page may still show the old progress or a hidden bar, so both are reset
            // before the new load.
            view = mViewCache.removeFirst()
            viewHolder = view.tag as ViewHolder
            viewHolder.progressBar.progress = 0
            viewHolder.progressBar.visibility = View.VISIBLE
        }

        val imageUrl = mImageData[position]
        // base64 图片的数据从 ImageViewerActivity 中读取
        if (imageUrl == "base64") {
            val bitmap = Base64.decode(ImageViewerActivity.base64Image.split(",")[1], Base64.DEFAULT)
            GlideHelper.with(mContext).load(bitmap).dontAnimate().into(viewHolder.imageView)
        } else {
            // For example "a.jpg?x-oss-process=style" becomes "a.jpg"; a URL without the marker
            // stays whole.
            val singleImageUrl = imageUrl.split(ossProcessParam).let {
                if (it.isNotEmpty()) {
                    it[0]
                } else {
                    imageUrl
                }
            }

            // The listener is keyed by the stripped URL, the same one loaded as the main request
            // below.
            ProgressInterceptor.register(singleImageUrl, object : ProgressInterceptor.ProgressListener {
                override fun onProgress(progress: Int) {
                    viewHolder.progressBar.progress = progress
                }
            })

            GlideHelper.with(mContext)
                    .load(singleImageUrl)
                    .thumbnail(GlideHelper.with(mContext)
                            .load(imageUrl)
                            .dontAnimate())
                    .listener(object : RequestListener<Drawable> {
                        // Unregistering on failure as well as success keeps stale listeners out of
                        // ProgressInterceptor; returning false lets Glide handle the target as
                        // usual.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            ProgressInterceptor.unregister(singleImageUrl)
                            return false
                        }

                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            // The bar is hidden only on success, so after a failure it stays at
                            // its last value.
                            viewHolder.progressBar.visibility = View.GONE
                            ProgressInterceptor.unregister(singleImageUrl)
                            return false
                        }
                    })
                    .dontAnimate().into(viewHolder.imageView)
        }
        // A single tap closes the viewer through the activity's back handling.
        viewHolder.imageView.setOnViewTapListener { v, x, y -> onViewTap(v, x, y) }
        // The long-press handler always returns true, so the click is consumed.
        viewHolder.imageView.setOnLongClickListener { v -> handleLongPress(viewHolder, v) }
        viewHolder.imageView.setDragListener(mImageDragListener)
        container.addView(view)
        return view
    }

    private fun handleLongPress(viewHolder: ViewHolder, v: View): Boolean {
        SentryReporter.captureMessage("长按保存图片", "saveImageType", mImageType)
        // User avatars are logged but never offered for saving.
        if (mImageType == "用户头像") {
            return true
        }
        // No Dialog is shown once the activity is finishing.
        if (!mContext.isFinishing) {
            showSaveDialog(viewHolder.imageView)
        }
        return true
    }


    @SuppressLint("CheckResult")
    private fun showSaveDialog(view: PhotoView) {
        val dialog = Dialog(mContext)
        val contentView = mContext.layoutInflater.inflate(R.layout.dialog_save_image, null)
        dialog.setContentView(contentView)
        dialog.show()
        // A tap anywhere on the dialog content saves.
        contentView.setOnClickListener { onSaveClicked(dialog, view, it) }
    }

    private fun onSaveClicked(dialog: Dialog, imageView: PhotoView, view: View) {
        dialog.cancel()
        Single.create<Unit> { emitter -> saveBitmap(imageView, emitter) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ v -> onSaveSuccess(v) }) { e -> onSaveError(e) }
    }

    private fun saveBitmap(imageView: PhotoView, emitter: SingleEmitter<Unit>) {
        try {
            // If the drawable is null or not a BitmapDrawable the cast throws, and the catch
            // reports it as a save error.
            val bitmapDrawable = imageView.drawable as BitmapDrawable
            val bitmap = bitmapDrawable.bitmap
            if (MediaSaver.saveBitmap(bitmap)) {
                emitter.onSuccess(Unit)
            } else {
                emitter.onError(IOException(getAppString(R.string.picture_save_failure))
                )
            }
        } catch (e: Exception) {
            LogUtil.logError(e)
            emitter.onError(e)
        }
    }

    private fun onSaveSuccess(v: Unit) {
        ToastUtils.show(getAppString(R.string.picture_save_path))
    }

    private fun onSaveError(e: Throwable) {
        ToastUtils.show(getAppString(R.string.picture_save_failure))
    }

    private fun onViewTap(view: View, x: Float, y: Float) {
        mContext.onBackPressed()
    }

    /**
     * Removed views go back to mViewCache instead of being discarded.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        container.removeView(view)
        mViewCache.add(view)
    }

    /**
     * Stored in each page's view tag so recycled pages skip the findViewById lookups.
     */
    class ViewHolder {
        lateinit var imageView: DragPhotoView
        lateinit var progressBar: CircleProgressBar
    }
}
