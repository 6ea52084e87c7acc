/*
 * An AppCompatTextView subclass with no added behaviour, exposing the three-argument constructor.
 */
package com.gh.zqzs.common.widget.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SuperTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatTextView(context, attrs, defStyle)
