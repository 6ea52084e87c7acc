/*
 * Picks the install guide for the device vendor and shows it as an overlay at the bottom of the
 * window. findGuide looks for an entry whose company matches the current DeviceType and falls back
 * to the UNKNOWN type's entry. showInstallGuide reuses the overlay already in the content frame or
 * inflates a new one, then binds the title and two click handlers. One handler opens the guide
 * article; the other removes the overlay.
 */
package app.download.install

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.util.device.DeviceType
import gamedetail.InstallGuideBean

object InstallGuideHelper {

    fun findGuide(list: List<InstallGuideBean>): InstallGuideBean? {
        // Company is matched case-insensitively and the first match wins; null is returned when
        // neither the current device type nor UNKNOWN has an entry.
        list.firstOrNull { DeviceType.getCurrent().identify.equals(it.company, true) }
            ?.let { return it }
        return list.firstOrNull { DeviceType.UNKNOWN.identify.equals(it.company, true) }
    }

    fun showInstallGuide(
        anchor: View,
        installGuideBean: InstallGuideBean,
        marginBottom: () -> Int
    ) {
        // The content frame is reached through the anchor's root view, so any view in the window
        // can be the anchor; without that frame nothing is shown.
        val root = anchor.rootView.findViewById<ViewGroup>(android.R.id.content) ?: return
        var installGuideViewGroup: ViewGroup? = root.findViewById(R.id.id_install_guide)
        // A new overlay is made only when none exists and the guide is available, so repeated
        // calls update one overlay. An unavailable guide with no overlay shows nothing.
        if (installGuideViewGroup == null && installGuideBean.isAvailable()) {
            installGuideViewGroup = (LayoutInflater.from(anchor.context)
                .inflate(R.layout.view_install_guide, root, false) as ViewGroup).also { view ->
                    val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).also {
                        it.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    }
                    // marginBottom is applied as bottom padding and read only here, when the
                    // overlay is first created.
                    view.setPadding(0, 0, 0, marginBottom())
                    root.addView(view, layoutParams)
                    // The largest translationZ keeps the overlay drawn above its siblings in the
                    // content frame.
                    ViewCompat.setTranslationZ(view, Float.MAX_VALUE)
                }
        }
        installGuideViewGroup?.let { view ->
            view.visibility = if (installGuideBean.isAvailable()) View.VISIBLE else View.GONE
            view.findViewById<TextView>(R.id.tv_install_guide).text =
                installGuideBean.title ?: ""
            view.findViewById<View>(R.id.ll_install_guide).setOnClickListener { openGuideArticle(installGuideBean, it) }
            view.findViewById<View>(R.id.iv_install_guide_close).setOnClickListener { dismissGuide(view, it) }
        }
    }

    private fun openGuideArticle(
        installGuideBean: InstallGuideBean,
        view: View
    ) {
        val linkParams = installGuideBean.linkParams
        // Without linkParams the click does nothing; otherwise linkParams is appended to a fixed
        // article path that is opened in the browser.
        if (linkParams != null) {
            val packUrl = "https://app-static.example/web/entrance/article/$linkParams"
            IntentRouter2.openBrowser(view.context, packUrl)
        }
    }

    private fun dismissGuide(
        installGuideViewGroup: ViewGroup,
        view: View
    ) {
        installGuideViewGroup.visibility = View.GONE
        val parentView = installGuideViewGroup.parent as? ViewGroup
        // Removing the overlay, not just hiding it, makes the next showInstallGuide call inflate a
        // fresh one.
        parentView?.removeView(installGuideViewGroup)
    }
}
