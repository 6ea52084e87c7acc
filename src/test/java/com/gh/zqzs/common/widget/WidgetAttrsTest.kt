/*
 * Checks that two custom widgets honour attributes given in an attribute set.
 * ControllableViewPager's scrollable flag decides whether it takes a touch, and
 * ShapeBackgroundHelper replaces a view's background with a GradientDrawable built from colour,
 * radius and shape.
 */
package com.gh.zqzs.common.widget

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.beieryouxi.zqshouyou.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import viewbackground.ShapeBackgroundHelper

/** The app's widgets read the attributes a layout sets through their styleables (ids pinned in public.xml). */
@RunWith(RobolectricTestRunner::class)
class WidgetAttrsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun pager(scrollable: String) = ControllableViewPager(
        activity, Robolectric.buildAttributeSet().addAttribute(R.attr.scrollable, scrollable).build()
    ).apply {
        // Two pages so the pager has somewhere to swipe; each page is a blank view added to the
        // pager.
        adapter = object : PagerAdapter() {
            override fun getCount() = 2
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int) = View(activity).also { container.addView(it) }
        }
    }

    @Test
    fun viewPagerSetNotScrollableInLayoutIgnoresSwipes() {
        val down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        // A down event is enough: the scrollable pager takes it and returns true, while
        // scrollable=false returns false and lets the touch go.
        assertTrue(pager("true").onTouchEvent(down))
        assertFalse(pager("false").onTouchEvent(down))
    }

    @Test
    fun shapeBackgroundBuiltFromIndexedAttrs() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.sb_solid_color, "#ff219bfd")
            .addAttribute(R.attr.sb_corners_radius, "8px")
            .addAttribute(R.attr.sb_shape, "oval")
            .build()
        // A ColorDrawable is set first, so finding a GradientDrawable afterwards shows that the
        // helper replaced it.
        val view = View(activity).apply { background = ColorDrawable(0) }
        ShapeBackgroundHelper.applyBackground(view, activity, attrs, 0)
        val bg = view.background as GradientDrawable
        assertEquals(0xff219bfd.toInt(), bg.color!!.defaultColor)
        // 8px is read as raw pixels, so the radius is 8 with no density scaling.
        assertEquals(8f, bg.cornerRadius, 0f)
        assertEquals(GradientDrawable.OVAL, bg.shape)
    }
}
