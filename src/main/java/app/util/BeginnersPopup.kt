/*
 * Shows a beginner welfare dialog whose image and link come from the `PopUp` stored through
 * `setData`. The automatic showing happens at most once, because a persisted flag records it; it
 * is also skipped when the saved account history contains one specific account id. A tap on the
 * floating icon shows it regardless. The image tap and the close button each dismiss the dialog
 * and report analytics, reusing the same `reportJson` that was created when the dialog appeared.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import app.model2.PopUp
import com.beieryouxi.zqshouyou.R
import org.json.JSONObject

object BeginnersPopup {
    /**
     * Set through `setData` before `show`. While it is null, the image loads from a null URL and
     * an image tap opens nothing.
     */
    private var data: PopUp? = null

    private fun hasFirstDorsaniaGame(): Boolean {
        val accounts = AccountHistory.loadAccounts()
        for (accountEntity in accounts) {
            // The check is an exact string match against a fixed account id; any match ends the
            // search.
            if (accountEntity.id == "5b8e4b6de1aad351e97ff3f4") {
                return true
            }
        }
        return false
    }

    fun setData(popUp: PopUp?) {
        data = popUp
    }

    @JvmOverloads
    fun show(context: Context, isClickFloatingIcon: Boolean = false) {
        val hasGame = hasFirstDorsaniaGame()
        // For an automatic call, either the stored flag or the matching account stops the dialog
        // from showing. With `isClickFloatingIcon` true, both checks are ignored.
        if (PrefsUtils.getBoolean2("sp_key_has_show_first_dorsania") || hasGame) {
            if (!isClickFloatingIcon) {
                return
            }
        }
        // The flag is written before the dialog is built. Once it has been shown from any path,
        // later automatic calls return early, even if the user never tapped the dialog.
        PrefsUtils.putBoolean2("sp_key_has_show_first_dorsania", true)
        val reportJson = JSONObject()
        // A single session id is created for each display and shared by the visible, click and
        // close reports. Only "pop-ups_action" is overwritten between those reports.
        reportJson.put("session_id", EventTracker.generateId())
        reportJson.put("pop-ups_method", if (isClickFloatingIcon) "点击悬浮图标" else "首次启动")
        val dialog = Dialog(context, R.style.TransparentDialog)
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_first_dorsania, null)
        val imageView = contentView.findViewById<ImageView>(R.id.iv_first_dorsania)
        ImageLoader.loadImageUrlResized(context, this.data?.image, imageView)
        imageView.setOnClickListener(View.OnClickListener { onPopupClick(dialog, isClickFloatingIcon, context, reportJson, it) })
        contentView.findViewById<ImageView>(R.id.btn_close).setOnClickListener(View.OnClickListener { onCloseClick(dialog, reportJson, it) })
        EventTracker.getInstance().reportEvent("beginners_pop_ups")
        // With cancel turned off, Back and outside taps do not dismiss the dialog; only the image
        // and the close button do.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(contentView)
        dialog.show()
        EventTracker2.trackEvent("beginners_guide", "pop-up", "新手福利")
        reportJson.put("pop-ups_action", "Pop_up")
        EventTracker.getInstance().reportAction("beginners_pop_ups_visible", reportJson)
    }

    private fun onPopupClick(dialog: Dialog, isClickFloatingIcon: Boolean, context: Context, reportJson: JSONObject, it: View) {
        dialog.dismiss()
        val link = data?.hrefType?.link
        // The source tag joins with "&" when the link already has a query and with "?" otherwise.
        // For example, "a?x=1" becomes "a?x=1&source=新手弹窗".
        val appendUrl = if (isClickFloatingIcon) {
            if (link != null && link.contains("?")) "$link&source=悬浮图标-新手弹窗"
            else "$link?source=悬浮图标-新手弹窗"
        } else {
            if (link != null && link.contains("?")) "$link&source=新手弹窗"
            else "$link?source=新手弹窗"
        }
        // The login-requiring browser is chosen when "need_login" appears anywhere in the link.
        // With a null link, no page opens, but the analytics below are still sent.
        if (link != null && link.contains("need_login")) {
            IntentRouter2.openNeedLoginBrowser(context, appendUrl)
        } else if (link != null) {
            IntentRouter2.openBrowser(context, appendUrl)
        }
        EventTracker2.trackEvent("beginners_guide", "enter_page", "新手福利弹窗_to_游戏充值卡页")
        reportJson.put("pop-ups_action", "Click")
        EventTracker.getInstance().reportAction("beginners_pop_ups_visible", reportJson)
        EventTracker.getInstance().reportEvent("beginners_pop_ups", "click", "图片")
    }

    private fun onCloseClick(dialog: Dialog, reportJson: JSONObject, it: View) {
        dialog.dismiss()
        EventTracker2.trackEvent("beginners_guide", "pop-up_window_closed", "新手福利")
        reportJson.put("pop-ups_action", "Close")
        EventTracker.getInstance().reportAction("beginners_pop_ups_visible", reportJson)
        EventTracker.getInstance().reportEvent("beginners_pop_ups", "click", "关闭")
    }
}
