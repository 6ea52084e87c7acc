/*
 * Shows a login prompt banner at the bottom of an Activity's content view, and removes it on touch
 * or after its button is pressed. The Launcher companion adds a window only when no
 * login_window_container is found in the Activity. When the context is not an Activity, it shows a
 * toast instead. Construction inflates the layout, picks the texts by otherDevice, wires the
 * listeners and starts the show animation, either directly on the main thread or through post.
 * Showing and hiding both animate the height of login_window_view between 0 and 62dp, and removal
 * from the parent is always posted.
 */
package com.gh.zqzs.common.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.ToastUtils
import app.util.getAppString
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.view.MainActivity
import com.gh.zqzs.view.game.gamedetail.GameDetailFragment
import com.gh.zqzs.view.game.gamedetail.comment.CommentDetailFragment

class LoginWindow : LinearLayout {
    /**
     * Started by the login button when non-null; when null, the button uses
     * IntentRouter2.openLogin instead.
     */
    private var intent: Intent? = null
    /**
     * Only the Boolean constructor sets this, so a window built with an intent always shows the
     * plain login-required texts.
     */
    private var otherDevice: Boolean = false

    constructor(context: Context, intent: Intent?) : super(context) {
        this.intent = intent
        setupViews()
    }

    constructor(context: Context, otherDevice: Boolean) : super(context) {
        this.otherDevice = otherDevice
        setupViews()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        // The view stays GONE until the first frame of the show animation sets it VISIBLE.
        View.inflate(context, R.layout.layout_login_window, this).tag = LoginWindow::class.java
        visibility = View.GONE
        val content = findViewById<TextView>(R.id.content)
        val loginButton = findViewById<TextView>(R.id.login_button)
        if (otherDevice) {
            content.text = "当前账号在其他设备中登录"
            loginButton.text = "重新登录"
        } else {
            content.text = "该操作需要登录"
            loginButton.text = "立即登录"
        }
        // A tap anywhere on the container behaves like a tap on the login button.
        findViewById<View>(R.id.login_window_container).setOnClickListener {
            loginButton.performClick()
        }
        loginButton.setOnClickListener(this::onLoginClick)
        setOnTouchListener(this::onTouchWindow)

        // showWindow starts an animation and changes layout params, so off the main thread it is
        // posted to the view's queue instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showWindow()
        } else {
            post(this::showDelayed)
        }
    }

    /**
     * Bottom margin in pixels: 53dp inside MainActivity, 61dp when the fragment tagged
     * TOOLBAR_FRAGMENT_TAG is a GameDetailFragment or CommentDetailFragment, and 0 otherwise.
     */
    private val contentMarginBottom: Int
        get() {
            if (context is MainActivity) {
                return DisplayUtils.dipToPx(53f)
            } else {
                val currentFragment =
                    (context as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag(
                            "TOOLBAR_FRAGMENT_TAG"
                    )

                return if (currentFragment is GameDetailFragment || currentFragment is CommentDetailFragment) {
                    DisplayUtils.dipToPx(61f)
                } else {
                    0
                }
            }
        }

    private fun updateContentMargin() {
        val view = findViewById<View>(R.id.login_window_view)
        val params = view.layoutParams
        // Only LinearLayout params carry the margin change; params of any other type are
        // reassigned unchanged.
        if (params is LayoutParams) {
            params.bottomMargin = contentMarginBottom
        }
        view.layoutParams = params
    }

    private fun showWindow() {
        updateContentMargin()
        // The height is 62dp scaled by interpolatedTime, so at 0.5 it is 31dp in pixels, truncated
        // to an Int.
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                super.applyTransformation(interpolatedTime, t)
                visibility = View.VISIBLE
                val view = findViewById<View>(R.id.login_window_view)
                val params = view.layoutParams
                params?.height = (DisplayUtils.dipToPx(62f) * interpolatedTime).toInt()
                view.layoutParams = params
            }
        }
        animation.duration = 400
        startAnimation(animation)
    }

    /**
     * Kept so that a second animated hide is ignored while one is still running.
     */
    private var hideAnimation: Animation? = null

    // true collapses the window with an animation before removing it, false removes it at once
    fun hide(animated: Boolean) {
        if (animated) {
            if (hideAnimation != null) {
                if (!hideAnimation!!.hasEnded()) {
                    return
                }
            }

            hideAnimation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    super.applyTransformation(interpolatedTime, t)
                    visibility = View.VISIBLE
                    val view = findViewById<View>(R.id.login_window_view)
                    val params = view.layoutParams
                    params?.height =
                        (DisplayUtils.dipToPx(62f) * (1 - interpolatedTime)).toInt()
                    view.layoutParams = params

                    // On the final frame the window is removed through dismiss, which posts the
                    // removal.
                    if (interpolatedTime == 1f) {
                        dismiss()
                    }
                }
            }
            hideAnimation?.hasEnded()
            hideAnimation?.duration = 200
            startAnimation(hideAnimation)
        } else {
            // A hide without animation skips the collapse and only posts the removal.
            postRemove()
        }
    }

    private fun showDelayed() {
        showWindow()
    }

    /**
     * Any ACTION_DOWN starts the animated hide; returning false leaves the event unconsumed.
     */
    private fun onTouchWindow(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            hide(true)
        }
        return false
    }

    private fun dismiss() {
        postRemove()
    }

    private fun postRemove() {
        post(this::removeFromParentView)
    }

    /**
     * Exceptions from removeView are printed rather than thrown, and a parent that is null or not
     * a ViewGroup is ignored.
     */
    private fun removeFromParentView() {
        val parent = parent
        if (parent is ViewGroup) {
            try {
                parent.removeView(this)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The window is removed without animation once the login screen has been launched.
     */
    private fun onLoginClick(v: View) {
        if (intent != null) context.startActivity(intent)
        else IntentRouter2.openLogin(context)
        hide(false)
    }

    companion object Launcher {
        fun show(context: Context, intent: Intent?) {
            if (context is Activity) {
                // Skipping the add when the container id is already present keeps repeated calls
                // from stacking windows.
                if (context.findViewById<View>(R.id.login_window_container) == null) {
                    // Adds the window to the android.R.id.content frame, or to the decor view
                    // itself when that frame is missing.
                    val decorView = context.window.decorView as ViewGroup
                    (decorView.findViewById<ViewGroup>(android.R.id.content) ?: decorView)
                        .addView(LoginWindow(context, intent))
                }
            } else {
                ToastUtils.show(getAppString(R.string.please_login_first))
            }
        }

        /**
         * Same flow as show, but the window is built in other-device mode, so its intent stays
         * null.
         */
        fun showOtherDeviceLogin(context: Context) {
            if (context is Activity) {
                if (context.findViewById<View>(R.id.login_window_container) == null) {
                    val decorView = context.window.decorView as ViewGroup
                    (decorView.findViewById<ViewGroup>(android.R.id.content) ?: decorView)
                        .addView(LoginWindow(context, true))
                }
            } else {
                ToastUtils.show("您的账号已在其他设备登录")
            }
        }
    }
}
