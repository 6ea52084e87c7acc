/*
 * Makes sure the user is logged in before relaying a for-result request to its caller. On first
 * creation it opens the login page with only user_name under request 999. When that returns OK and
 * SessionManager reports a session, it starts the original intent_type with the original extras
 * under request 778. It then passes that result's code and data straight back to its caller; any
 * other outcome finishes without an explicit result.
 */
package com.gh.zqzs.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import account.session.SessionManager
import androidx.appcompat.app.AppCompatActivity
import app.util.PageCallback
import app.util.IntentRouter
import app.util.PermissionState
import app.util.EventTracker2.logEvent
import app.util.startIntentForResult

class LoginProxyActivity : AppCompatActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999) {
            if (resultCode == Activity.RESULT_OK) {
                if (SessionManager.isLoggedIn()) {
                    // Both checkNotNull calls throw if the extras or intent_type are missing after
                    // login.
                    val extras = checkNotNull(intent.extras)
                    val intentType = checkNotNull(extras.getString("intent_type"))
                    startIntentForResult(intentType, 778, extras)
                } else {
                    logEvent("check login")
                    finish()
                }
            } else {
                finish()
            }
        } else {
            if (requestCode == 778) {
                setResult(resultCode, data)
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        // finish() does not stop execution, which is why extras is read with ?. below.
        if (extras == null) {
            finish()
        }
        // Skipped on recreation so the login page is not launched a second time.
        if (savedInstanceState == null) {
            val loginExtras = Bundle()
            loginExtras.putString("user_name", extras?.getString("user_name"))
            IntentRouter.navigate(this, "intent_login", loginExtras, object : PageCallback {
                override fun handleIntent(intent: Intent) {
                    startActivityForResult(intent, 999)
                }

                override fun handlePage(intentResult: PermissionState) {
                    finish()
                }
            })
        }
    }

    companion object
}
