/*
 * A checked text view that paints its text with a horizontal two-color gradient while it is
 * checked or pressed, and with the plain text color otherwise. onDraw sets or clears the paint's
 * shader just before the superclass draws the text. getTextShader spans the gradient over the
 * measured text width, centered on the view. With a width of 200 and a text 80 wide, the gradient
 * runs from x 60 to x 140, which matches the glyphs only when the text is drawn centered.
 */
package com.gh.zqzs.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView

class OrangeGradientCheckTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        AppCompatCheckedTextView(context, attrs, defStyle) {

    private var textShader: LinearGradient? = null
    private val textBounds = Rect()

    private fun getTextShader(): LinearGradient {
        // Measured with the view's own paint, so the text size and typeface match what
        // super.onDraw draws.
        paint.getTextBounds(text.toString(), 0, text.toString().length, textBounds)
        return LinearGradient((width / 2 - textBounds.width() / 2).toFloat(), 0f, (width / 2 + textBounds.width() / 2).toFloat(), 0f,
                Color.parseColor("#FFCB55"), Color.parseColor("#FFB84A"), Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        if (isChecked || isPressed) {
            // Rebuilt on every checked or pressed draw with non-empty text, so it follows the
            // current text and view width.
            if (!TextUtils.isEmpty(text.toString())) {
                textShader = getTextShader()
            }

            // When the text is empty the last shader built is reused, or null if none has been
            // built yet, which leaves the text plain.
            paint.shader = textShader
        } else {
            paint.shader = null
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }
}
