package app.util

import com.gh.zqzs.App

/**
 * The delay starts on construction, and whenReady either runs the action now or leaves it for the
 * delay.
 */
class DelayedAction(private val delayMillis: Long) {

    private var pendingAction: (() -> Unit)? = null
    private var executed = false

    init {
        schedule()
    }

    private fun schedule() {
        App.app.appComponent.handler.postDelayed({ runPending() }, delayMillis)
    }

    private fun runPending() {
        // Runs any pending action and marks the delay finished so later whenReady calls run immediately.
        executed = true
        pendingAction?.invoke()
    }

    fun whenReady(action: () -> Unit) {
        if (executed) {
            action.invoke()
        } else {
            // Before the delay ends, only the last action given is kept.
            pendingAction = action
        }
    }
}
