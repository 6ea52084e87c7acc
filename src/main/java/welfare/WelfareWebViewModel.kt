/*
 * Reports entry events for the welfare center page; both events sent in one call share a freshly
 * generated session id.
 */
package welfare

import android.app.Application
import app.base.BaseViewModel
import app.util.EventTracker
import app.util.PrefsUtils

class WelfareWebViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        const val PREF_WELFARE_CENTER_PAGE_MASK_VISIBLE = "welfare_center_page_mask_visible"
    }

    /**
     * Held in memory only, so the enter event is sent once per view model instance.
     */
    private var firstEnter = true

    fun trackPageEnter() {
        val sessionId = EventTracker.generateId()
        // 首次进入福利中心页面，上报“进入福利中心页面”
        if (firstEnter) {
            EventTracker.getInstance().reportEvent(
                    "enter_welfare_center_page",
                    "session_id", sessionId)
            firstEnter = false
        }

        // 仅首次上报“福利中心页面遮罩可见”
        if (PrefsUtils.getBooleanWithDefault(PREF_WELFARE_CENTER_PAGE_MASK_VISIBLE, true)) {
            EventTracker.getInstance().reportEvent(
                    "welfare_center_page_mask_visible",
                    "session_id", sessionId)
            PrefsUtils.putBoolean2(PREF_WELFARE_CENTER_PAGE_MASK_VISIBLE, false)
        }
    }
}
