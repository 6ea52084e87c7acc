package com.gh.zqzs.view.game.changeGame.center

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

/** The centre's header backdrop; tells once, on its first draw, that it has drawn. */
class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var onDrawBlur: (() -> Unit)? = null

    fun setOnDrawBlurCallback(callback: () -> Unit) {
        onDrawBlur = callback
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        onDrawBlur?.let {
            onDrawBlur = null
            it()
        }
    }
}
