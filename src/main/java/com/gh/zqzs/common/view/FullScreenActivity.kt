/*
 * Shows one routed LoadingFragment full screen. On first creation, handleIntent sets the
 * orientation from key_landscape and optionally attaches keyboard padding. It then asks
 * IntentRouter for a fragment built from intent_type and the extras, and finishes the activity
 * when the type is missing or cannot be resolved. Back presses reach the default handling only
 * while the fragment does not report its loading as blocked.
 */
package com.gh.zqzs.common.view

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.view.game.gamedetail.GameDetailFragment
import app.util.IntentRouter
import app.util.KeyboardPaddingHelper
import app.util.logMessage
import app.ui.LoadingFragment

/**
 * 全屏化页面
 */
class FullScreenActivity : BaseActivity() {

    /**
     * Set only by showFragment. After recreation from saved state it stays null, so back presses
     * fall through to the default handling.
     */
    private var fragment: LoadingFragment? = null

    companion object {

        // 最近显示的页面是否为游戏详情页
        private var gameDetailShown = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 保存状态时（即屏幕旋转或进入后台），不根据intent重新加载fragment
        if (savedInstanceState == null) {
            handleIntent(intent.extras)
        }
    }

    private fun handleIntent(extras: Bundle?) {
        val intentType = extras?.getString("intent_type")
        val useKeyboard = extras?.getBoolean("key_use_keyboard")
        // A null bundle or a missing key yields false, so the default is portrait.
        val isLandscape = extras?.getBoolean("key_landscape") == true
        requestedOrientation = if (isLandscape)
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (useKeyboard == true) {
            KeyboardPaddingHelper(this, mContentView).registerLayoutListener()
        }
        if (intentType.isNullOrEmpty()) {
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

    private fun showFragment(fragment: LoadingFragment) {
        gameDetailShown = fragment is GameDetailFragment
        this.fragment = fragment
        supportFragmentManager.beginTransaction().replace(R.id.view_placeholder, fragment).commit()
    }

    override fun onBackPressed() {
        val fragment = fragment
        if (fragment != null) {
            if (!fragment.isLoadingBlocked()) super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun inflateContentView(containerView: ViewGroup?): View {
        return inflateView(R.layout.activity_full_screen)
    }
}
