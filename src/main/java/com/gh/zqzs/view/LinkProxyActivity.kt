/*
 * Turns an incoming deep-link URI into a Bundle of extras and dispatches on an intent type built
 * as "intent_" plus the URI host. Query parameters become boolean or string extras, and the
 * launching intent's own extras are then merged over them. A login request flagged auth_login goes
 * through a for-result flow that hands a "code" back to the caller. Every other type is routed
 * through IntentRouter when MainActivity is on top, or relayed through SplashActivity otherwise.
 * handleIntentType is a fallback for the QQ chat and QQ group types.
 */
package com.gh.zqzs.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.gh.zqzs.common.view.BaseActivity
import app.floatwindow.LinkFloatManager
import app.util.ActivityScanner
import app.util.PageCallback
import app.util.IntentRouter
import app.util.PermissionState
import app.util.QqUtils
import app.util.StringUtils
import app.util.ToastUtils

class LinkProxyActivity : BaseActivity() {

    /**
     * Sets LinkFloatManager.targetPackage only when source is exactly "sdk" and source_package is
     * present; otherwise the previous value stays.
     */
    private fun handleSourcePackage(extras: Bundle) {
        val source = extras.getString("source")
        val pkg = extras.getString("source_package")
        if ("sdk" != source || pkg == null) return
        LinkFloatManager.targetPackage = pkg
    }

    // Routes directly when the main screen is on top, otherwise restarts through the splash screen.
    private fun routeIntentType(intentType: String, extras: Bundle) {
        handleSourcePackage(extras)
        val topActivityName = ActivityScanner.getTopActivityName()
        // The check compares class names as strings, so any other top activity, or none, takes the
        // splash branch.
        if (topActivityName == MainActivity::class.java.name) {
            IntentRouter.navigate(this, intentType, extras, object : PageCallback {
                override fun handleIntent(intent: Intent) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }

                override fun handlePage(intentResult: PermissionState) {
                    // When the router finds no page, the intent type is stored in the extras and
                    // handed to handleIntentType so the QQ types still get handled.
                    if (intentResult === PermissionState.NOT_FOUNT) {
                        extras.putString("intent_type", intentType)
                        handleIntentType(this@LinkProxyActivity, extras)
                    }
                    finish()
                }
            })
        } else {
            // The intent type travels inside the extras given to SplashActivity, since the splash
            // intent carries only launcher action and category.
            extras.putString("intent_type", intentType)
            val intent = Intent(this, SplashActivity::class.java)
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtras(extras)
            startActivity(intent)
        }
        finish()
    }

    private fun startLoginFlow(intentType: String, extras: Bundle) {
        val gameId = extras.getString("game_id")
        val clientKey = extras.getString("client_key")
        // Both game_id and client_key must be non-null and non-empty; otherwise a toast is shown
        // and the activity finishes with no explicit result.
        if (gameId != null && gameId.isNotEmpty() && clientKey != null && clientKey.isNotEmpty()) {
            extras.putBoolean("auth_login", true)
            IntentRouter.navigate(this, intentType, extras, object : PageCallback {
                override fun handleIntent(intent: Intent) {
                    // Request code 221 links this launch to the branch in onActivityResult.
                    startActivityForResult(intent, 221)
                }

                override fun handlePage(intentResult: PermissionState) {
                    // If the router answers with a page state instead of an intent, the caller
                    // receives RESULT_CANCELED.
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            })
        } else {
            ToastUtils.showToast("来源非法无法请求登录")
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are ignored here.
        if (requestCode == 221) {
            if (resultCode == Activity.RESULT_OK) {
                // The code extra may be null, yet it is still returned with RESULT_OK.
                val token = data?.getStringExtra("code")
                val intent = Intent().apply {
                    putExtra("code", token)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a data URI, onCreate returns before routing anything.
        val uri = intent?.data ?: return
        val host = uri.host
        val queryNames = uri.queryParameterNames
        val extras = Bundle()
        // Example: "?id=5&x=" gives extras {id="5"}, because the empty x is skipped; values that
        // StringUtils.isBooleanString accepts are stored as booleans.
        queryNames?.forEach { name ->
            val value = uri.getQueryParameter(name)
            if (!value.isNullOrEmpty()) {
                if (name.isNullOrEmpty()) {
                    return@forEach
                } else {
                    if (StringUtils.isBooleanString(value)) {
                        extras.putBoolean(name, StringUtils.isTrue(value))
                    } else {
                        extras.putString(name, value)
                    }
                }
            }
        }
        // Bundle.putAll overwrites keys, so launching-intent extras win over query parameters with
        // the same name.
        intent?.extras?.let(extras::putAll)
        val intentType = "intent_$host"
        // Only host "login" with a boolean auth_login of true starts the login flow; a string
        // "false" or a missing key routes normally.
        if (intentType == "intent_login" && extras.getBoolean("auth_login")) {
            startLoginFlow(intentType, extras)
        } else {
            routeIntentType(intentType, extras)
        }
    }

    override fun inflateContentView(parent: ViewGroup?): View {
        return View(this)
    }

    companion object {

        /**
         * Returns true only after a QQ call for intent_qq or intent_qq_group; returns false for
         * null extras or any other type.
         */
        fun handleIntentType(context: Context, extras: Bundle?): Boolean {
            if (extras != null) {
                when (extras.getString("intent_type")) {
                    "intent_qq" -> {
                        val qqNumber = extras.getString("qq_number")
                        QqUtils.openQqChat(context, qqNumber)
                        return true
                    }
                    "intent_qq_group" -> {
                        val key = extras.getString("qq_group_key")
                        QqUtils.joinQqGroup(context, key)
                        return true
                    }
                }
            }
            return false
        }
    }
}
