/*
 * Base activity that fixes the font scale at 1, builds its content view through a subclass hook
 * and routes back presses and activity results to fragments. onCreate gives the status bar a white
 * color and the light-status-bar flag, except in SplashActivity, and reads a PageTrack from the
 * intent extras. The floating link view is attached in onStart and detached in onStop, so it is
 * present only while the activity is visible.
 */
package com.gh.zqzs.common.view

import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.SplashActivity

import app.floatwindow.LinkFloatManager

import navigation.BackHandler

import app.activity.ActivityStack

abstract class BaseActivity : AppCompatActivity() {
    protected lateinit var mContentView: View
    private var pageTrack = PageTrack("(unknown)")

    /**
     * Resets fontScale whenever resources are fetched, so the system font size setting does not
     * change text size; for example, 1.3 becomes 1, and the update is skipped when the scale is
     * already 1.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        if (configuration.fontScale != 1f) {//非默认值
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    protected abstract fun inflateContentView(container: ViewGroup?): View

    /**
     * Returns true only when the fragment in fragment_container implements BackHandler and its own
     * onBackPressed consumes the event; if there is no fragment there, it returns false.
     */
    protected fun isFragmentBackHandled(): Boolean {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        return currentFragment is BackHandler && currentFragment.onBackPressed()
    }

    protected fun inflateView(@LayoutRes id: Int): View {
        return layoutInflater.inflate(id, null)
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // When no fragment consumes the press, ActivityStack.finishAll is called with this
        // activity before it finishes itself.
        if (isFragmentBackHandled()) return
        ActivityStack.finishAll(this)
        finish()
    }

    @CallSuper
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The container is looked up before setContentView so that subclasses can inflate against
        // the real content parent.
        val container = findViewById<View>(android.R.id.content) as ViewGroup
        mContentView = inflateContentView(container)
        setContentView(mContentView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && this !is SplashActivity) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorWhite)
            window.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // A missing extra falls back to PageTrack with an empty name.
        pageTrack = intent.getParcelableExtra<PageTrack>("key_page_track") ?: PageTrack("")
    }

    override fun onStart() {
        super.onStart()
        LinkFloatManager.attachFloatView(this)
    }

    override fun onStop() {
        super.onStop()
        LinkFloatManager.detachFloatView(this)
    }

    companion object {
    }
}
