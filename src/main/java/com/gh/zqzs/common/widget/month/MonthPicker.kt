/*
 * Both NumberPickers work from the Calendar captured at construction. The year wheel spans that
 * year and the four before it. Its change listener limits the month wheel to the captured month in
 * the current year and to 12 in earlier years. The confirm button reads both wheels only when
 * clicked, once setOnMonthSelectEventListener has installed its handler.
 */
package com.gh.zqzs.common.widget.month

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import java.util.Calendar

/**
 * Year and month wheels (the last five years up to this month) with a confirm button that reports
 * the choice as strings, the month 1-based.
 */
class MonthPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val now = Calendar.getInstance()
    private val year = NumberPicker(context)
    private val month = NumberPicker(context)
    private val confirm = TextView(context)

    init {
        orientation = VERTICAL
        val wheels = LinearLayout(context).apply { gravity = Gravity.CENTER }
        year.minValue = now.get(Calendar.YEAR) - 4
        year.maxValue = now.get(Calendar.YEAR)
        year.value = year.maxValue
        month.minValue = 1
        // Calendar.MONTH is 0-based, hence +1; in March, the current year's wheel stops at 3.
        month.maxValue = now.get(Calendar.MONTH) + 1
        year.setOnValueChangedListener { _, _, newVal ->
            month.maxValue = if (newVal == year.maxValue) now.get(Calendar.MONTH) + 1 else 12
        }
        // Set after maxValue so that the value lies inside the wheel's range.
        month.value = now.get(Calendar.MONTH) + 1
        wheels.addView(year)
        wheels.addView(month)
        addView(wheels)
        confirm.text = "确定"
        confirm.gravity = Gravity.CENTER
        addView(confirm, LayoutParams(LayoutParams.MATCH_PARENT, (48 * resources.displayMetrics.density).toInt()))
    }

    fun setOnMonthSelectEventListener(listener: (String, String) -> Unit) {
        confirm.setOnClickListener { listener(year.value.toString(), month.value.toString()) }
    }
}
