/*
 * Builds a strip of floating icons over an Activity's content view. Each bound FloatIcon becomes
 * an inflated child with an image, an optional live countdown and a click action that either
 * routes or opens a popup, and every click reports tracking events. attachToActivity places this
 * view in the Activity, replacing any other view with the same id, and then empties it, so
 * bindFloatIcon calls must come after it. hide and show slide the whole strip sideways and share
 * the hidden and idle flags so that only one slide runs at a time. The countdown TextView's tag
 * tells show which labels to reveal again.
 */
package app.floatwindow

import account.session.SessionManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.model2.FloatIcon
import app.util.AppRouter
import app.util.BeginnersPopup
import app.util.EventTracker
import app.util.EventTracker2
import app.util.ImageLoader
import app.util.getAppString
import app.util.intToPx
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.MainActivity
import com.zhiqu.sdk.util.TimeUtils
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class FloatIconView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
: LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds every countdown ticker started by bindFloatIcon. It is created on the first icon with
     * a running countdown and is cleared rather than nulled, so later binds reuse it.
     */
    private var countDownDisposable: CompositeDisposable? = null

    lateinit var mWindowManager: WindowManager
    lateinit var windowParams: WindowManager.LayoutParams

    /**
     * Horizontal travel of the slide, 35 dp in pixels: hide moves the strip right by this amount
     * and show returns it to 0.
     */
    private val slideDistance = intToPx(35).toFloat()
    /**
     * hidden is the target state of the last slide; idle is false while a slide animation runs,
     * and both hide and show ignore calls until it is true again.
     */
    private var hidden = false
    private var idle = true

    init {
        orientation = VERTICAL
        gravity = Gravity.BOTTOM
        setPadding(0, 0, 0, intToPx(65))
        // This id lets attachToActivity find an instance that is already attached in the parent.
        id = R.id.float_icon
    }

    fun bindFloatIcon(floatIcon: FloatIcon, pageTrack: PageTrack, pageName: String) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_global_float_icon, this, false)
        val floatIconCountDownTextView = itemView.findViewById<TextView>(R.id.tv_count_down_time)
        floatIconCountDownTextView?.let {
            // Remaining time, which the ticker and formatCountDown treat as seconds. A value of
            // zero or less, or endTimeStatus false, hides the countdown label.
            var countDownTime = floatIcon.endTime - TimeUtils.getTime()
            if (countDownTime > 0 && floatIcon.endTimeStatus) {
                floatIconCountDownTextView.visibility = View.VISIBLE
                if (countDownDisposable == null) {
                    countDownDisposable = CompositeDisposable()
                }
                // intervalRange emits countDownTime ticks, the first at once and then one per
                // second, and each tick decrements the remaining time. With 3 seconds left the
                // label shows 2, then 1, then the finished text at 0, when the background turns
                // gray. The tag records whether show should make the label visible again.
                countDownDisposable?.add(Observable.intervalRange(0, countDownTime, 0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            countDownTime -= 1
                            if (countDownTime == 0L) {
                                floatIconCountDownTextView.tag = false
                                floatIconCountDownTextView.setBackgroundResource(R.drawable.bg_solid_gray_oval_style)
                            } else {
                                floatIconCountDownTextView.tag = true
                            }
                            formatCountDown(countDownTime, floatIconCountDownTextView)
                        })
            } else {
                floatIconCountDownTextView.visibility = View.GONE
            }
        }
        val imageView = itemView.findViewById<ImageView>(R.id.iv_float_icon)
        ImageLoader.loadImageUrlResized(imageView.context, floatIcon.image, imageView)
        val href = floatIcon.href
        // Without href the image gets no click listener.
        if (href != null) {
            imageView.setOnClickListener { view ->
                val params = JSONObject()
                params.put("action_id", EventTracker.generateId())
                params.put("is_login", if (SessionManager.isLoggedIn()) "true" else "false")
                // novice_popup opens the beginners popup instead of routing; every other type goes
                // through AppRouter.
                if (href.type == "novice_popup") {
                    BeginnersPopup.show(view.context, true)
                    params.put("next_action", "调起弹窗")
                    EventTracker.getInstance().reportEvent("beginners_pop_ups")
                } else {
                    var target = href.url
                    // Only url links get the source query parameter, joined with & when the URL
                    // already has a query and with ? otherwise; other types pass href.url
                    // unchanged.
                    if (href.type == "url") {
                        params.put("next_action", "跳转落地页")
                        target = if (href.url.contains("?")) {
                            href.url + "&source=悬浮图标"
                        } else {
                            href.url + "?source=悬浮图标"
                        }
                    }
                    AppRouter.route(view.context, href.type, target, floatIcon.name, null, target, null, pageTrack.withSource("悬浮图标"), target)
                }
                // Both trackers are reported on every click, whichever branch ran.
                EventTracker.getInstance().reportAction("beginners_floating_icon_click", params)
                EventTracker2.trackEvent("floating_icon_click", "id_${floatIcon.id}", pageName)
                if (view.context is MainActivity) {
                    EventTracker.getInstance().reportEvent("floating_icon", "click", "图标")
                }
            }
        }
        addView(itemView)
    }

    fun hide() {
        // Ignored when the strip is already hidden or while a slide runs; idle turns true again
        // only in onAnimationEnd.
        if (hidden || !idle) return
        hidden = true
        idle = false
        (0 until childCount).forEach {
            getChildAt(it).findViewById<TextView>(R.id.tv_count_down_time).visibility = View.GONE
        }

        val animator = ObjectAnimator.ofFloat(this, "translationX", 0f, slideDistance)
        animator.duration = 500
        animator.apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    idle = true
                }
            })
            start()
        }
    }

    fun show() {
        if (!hidden || !idle) return
        hidden = false
        idle = false
        (0 until childCount).forEach {
            val floatIconCountDownTextView = getChildAt(it).findViewById<TextView>(R.id.tv_count_down_time)
            // Only labels whose last tick left time remaining are shown again; labels with a false
            // or unset tag stay hidden.
            if (floatIconCountDownTextView.tag == true) {
                floatIconCountDownTextView.visibility = View.VISIBLE
            }
        }

        val animator = ObjectAnimator.ofFloat(this, "translationX", slideDistance, 0f)
        animator.duration = 500
        animator.apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    idle = true
                }
            })
            start()
        }
    }

    /**
     * The view must have been created with an Activity context, because the context is cast to
     * Activity.
     */
    fun attachToActivity() {
        val c = context
        val decorView = (c as Activity).window.decorView
        var parent: ViewGroup = decorView as ViewGroup

        // Uses the android.R.id.content frame when present and falls back to the decor view.
        val ctView = decorView.findViewById<ViewGroup>(android.R.id.content)
        if (ctView != null) {
            parent = ctView
        }

        val floatIcon = parent.findViewById<FloatIconView>(R.id.float_icon)
        if (floatIcon != null) {
            // Another instance with the same id is replaced by this one; if this instance is
            // already there, nothing is added again.
            if (floatIcon != this) {
                parent.removeView(floatIcon)
                parent.addView(this)
            }
        } else {
            parent.addView(this)
        }
        // Every attach starts empty: existing icons are removed and their tickers disposed, so
        // icons must be bound again afterwards.
        removeAllViews()

        countDownDisposable?.clear()

        if (c is MainActivity) {
            EventTracker.getInstance().reportEvent("floating_icon")
        }
    }

    fun detachFromActivity() {
        val decorView = (context as Activity).window.decorView
        var parent: ViewGroup = decorView as ViewGroup

        val ctView = decorView.findViewById<ViewGroup>(android.R.id.content)
        if (ctView != null) {
            parent = ctView
        }

        parent.removeView(this)
    }

    /**
     * Stops the tickers so they no longer update labels after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        countDownDisposable?.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Splits the seconds into days, hours, minutes and seconds, drops leading zero units and does
     * not pad. For example 90061 gives 1天1:1:1, 3725 gives 1:2:5 and 65 gives 1:5, while zero or
     * less shows the finished string.
     */
    private fun formatCountDown(countDownTime: Long, floatIconCountDownTextView: TextView) {
        val countdownText = if (countDownTime > 0) {
            val day = (countDownTime / 3600 / 24).toInt()
            val hour = (countDownTime - day * 3600 * 24).toInt() / 3600
            val minute = (countDownTime - day * 3600 * 24 - hour * 3600).toInt() / 60
            val second = (countDownTime - day * 3600 * 24 - hour * 3600 - minute * 60).toInt()
            when {
                day > 0 -> String.format("%d天%d:%d:%d", day, hour, minute, second)
                hour > 0 -> String.format("%d:%d:%d", hour, minute, second)
                minute > 0 -> String.format("%d:%d", minute, second)
                else -> String.format("%d", second)
            }
        } else {
            getAppString(R.string.finished)
        }
        floatIconCountDownTextView.text = countdownText
    }
}
