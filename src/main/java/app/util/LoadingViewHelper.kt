/*
 * Adds View, Fragment and Context extensions that show or hide a single LoadingView per view
 * hierarchy and read a view's bounds in window coordinates. The loading view is created lazily on
 * the root view and remembered in a view tag, so later calls from any view in the same hierarchy
 * find the same instance. The Fragment and Context variants resolve the hosting activity and act
 * on its decor view.
 */
package app.util

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.widget.LoadingView

/**
 * Include 布局的 loading view 显示助手类
 */

private val tempLocation = IntArray(2)

/**
 * Passes false so hiding never creates a loading view that does not exist yet.
 */
fun View.hideLoading() {
    findOrCreateLoading(false)?.setLoading(false)
}

fun View.showLoading() {
    findOrCreateLoading(true)?.setLoading(true)
}

fun Fragment.showFragmentLoading() {
    activity?.showLoadingInActivity()
}

fun Fragment.hideFragmentLoading() {
    activity?.hideLoadingInActivity()
}

fun Context.showLoadingInActivity() {
    this.findActivity()?.window?.decorView?.showLoading()
}

fun Context.hideLoadingInActivity() {
    this.findActivity()?.window?.decorView?.hideLoading()
}

fun View.getViewRect(): Rect {
    val rect = Rect()
    this.getViewRectInto(rect)
    return rect
}

fun View.getViewRectInto(rect: Rect) {
    // Reuses the file-level tempLocation buffer, so its values are copied into rect straight away.
    this.getLocationInWindow(tempLocation)
    rect.set(tempLocation[0], tempLocation[1], tempLocation[0] + this.width, tempLocation[1] + this.height)
}

/**
 * The loading view is stored as a tag on the root view, giving one per hierarchy; it starts hidden
 * and fills the root as a centered, match-parent FrameLayout child.
 */
private fun View.findOrCreateLoading(create: Boolean): LoadingView? {

    val rootView = this.rootView
    var loadingView = rootView.getTag(R.id.id_tag_include_loading) as? LoadingView

    if (loadingView == null && create) {
        loadingView = LoadingView(this.context)
        (rootView as? ViewGroup)?.addView(loadingView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        loadingView.setLoading(false)
        rootView.setTag(R.id.id_tag_include_loading, loadingView)
    }

    return loadingView
}
