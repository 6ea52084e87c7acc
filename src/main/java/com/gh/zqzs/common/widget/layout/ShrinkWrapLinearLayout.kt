/*
 * A plain LinearLayout subclass with no added behaviour, usable by name in layouts.
 */
package com.gh.zqzs.common.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class ShrinkWrapLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
