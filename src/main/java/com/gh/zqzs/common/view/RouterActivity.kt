/*
 * Hosts one routed LoadingFragment in fragment_container under a fixed tag. On first creation and
 * on each new intent, parseIntent resolves intent_type through IntentRouter and shows the result.
 * It finishes the activity when the type is empty or cannot be resolved. After recreation, the
 * fragment that the FragmentManager restored is found by that tag instead. Subclasses read the
 * hosted fragment through currentFragment.
 */
package com.gh.zqzs.common.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.beieryouxi.zqshouyou.R
import app.util.IntentRouter
import app.util.KeyboardPaddingHelper
import app.util.logMessage
import track.BaseTrackFragment
import app.ui.LoadingFragment

open class RouterActivity: BaseTrackFragment() {

    protected var currentFragment: LoadingFragment? = null
        private set

    var intentType = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 保存状态时（即屏幕旋转或进入后台），不根据intent重新加载fragment
        if (savedInstanceState == null) {
            parseIntent(intent.extras)
        } else {
            // The tag must match the one showFragment uses; without this lookup, currentFragment
            // would stay null after rotation.
            val fragment = supportFragmentManager.findFragmentByTag("TOOLBAR_FRAGMENT_TAG")
            if (fragment is LoadingFragment) {
                currentFragment = fragment
            } else {
                logMessage("router fragment is not found")
            }
        }
    }

    private fun parseIntent(extras: Bundle?) {
        // Null extras or a missing key give "", which finishes the activity.
        intentType = extras?.getString("intent_type") ?: ""
        val useKeyboard = extras?.getBoolean("key_use_keyboard")
        if (useKeyboard == true) {
            KeyboardPaddingHelper(this, mContentView).registerLayoutListener()
        }
        if (intentType.isEmpty()) {
            logMessage("intent type must not be null")
            finish()
        } else {
            val currentFragment = IntentRouter.createFragment(intentType, extras)
            if (currentFragment != null) {
                showFragment(currentFragment)
            } else {
                logMessage("fragment not found, check please")
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A delivered intent replaces the hosted fragment, or finishes the activity when it has no
        // intent_type.
        parseIntent(intent?.extras)
    }

    private fun showFragment(fragment: LoadingFragment) {
        currentFragment = fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, "TOOLBAR_FRAGMENT_TAG")
            .commit()
    }

    override fun inflateContentView(containerView: ViewGroup?): View {
        return inflateView(R.layout.activity_router)
    }

    override fun finish() {
        // Runs onPrepare on whichever fragment was last shown or recovered, before the activity
        // begins finishing.
        currentFragment?.onPrepare()
        super.finish()
    }
}
