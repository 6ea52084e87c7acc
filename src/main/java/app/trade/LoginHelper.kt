package app.trade

import android.content.Context
import account.session.SessionManager
import app.util.IntentRouter2

/** Runs an action that needs a signed-in user, or sends the user to log in first. */
object LoginHelper {
    fun requireLogin(context: Context, action: () -> Unit) {
        if (SessionManager.isLoggedIn()) action() else IntentRouter2.openLogin(context)
    }
}
