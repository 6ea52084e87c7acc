/*
 * A ProgressBar with a max of 1000 that draws a centered label. The label's gradient shader is
 * shifted with the fill edge, so the text to the left of that edge takes the first color and the
 * rest takes the second. The shader is built lazily in onDraw, once centerX is known, and is
 * dropped whenever the text, the append status or the layout changes. Append mode measures a
 * separate string, made of a fixed prefix and the status, to size the gradient. shaderMatrix
 * survives those rebuilds and is updated each frame from the current progress.
 */
package com.gh.zqzs.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import app.util.setScaleOnTouch
import app.util.spToPx
import com.beieryouxi.zqshouyou.R

class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                             defStyle: Int = 0) :
        ProgressBar(context, attrs, defStyle) {

    /**
     * Drops the shader so the next draw remeasures the new text; postInvalidate may be called from
     * any thread.
     */
    var text: String? = null
        set(value) {
            field = value
            textShader = null
            postInvalidate()
        }
    /**
     * Used only in append mode, and only to size the gradient; it is never drawn.
     */
    private var appendStatus = ""
    private var viewWidth = 0
    private var centerX: Int = 0
    private var textShader: LinearGradient? = null
    /**
     * Half the measured text width.
     */
    private var textWidth = 0f
    private val textBounds = Rect()
    /**
     * Progress is counted in thousandths: 500 fills half the bar.
     */
    private val maxProgress = 1000
    private val appendMode: Boolean
    /**
     * Shared between the old and new shaders: it is set each frame and applied again to every new
     * shader.
     */
    private val shaderMatrix = Matrix()
    private val textPaint = Paint()

    init {
        // 自定义按压效果
        max = maxProgress
        setScaleOnTouch()

        val a = context.theme
                .obtainStyledAttributes(attrs, R.styleable.ProgressView, defStyle, 0)

        // 续传模式
        appendMode = a.getBoolean(R.styleable.ProgressView_append_mode, false)

        //设置文字大小
        val textSize = a.getDimension(R.styleable.ProgressView_text_size,
                context.spToPx(14f))

        // 设置progress
        val progressStyle = a.getInt(R.styleable.ProgressView_progress_style, 1)
        // Style 1, also the default, picks the first drawable; any other value picks the second.
        progressDrawable = if (progressStyle == 1)
            ContextCompat.getDrawable(context, R.drawable.layer_download_progressbar_style)
        else
            ContextCompat.getDrawable(context, R.drawable.layer_download_progressbar_style_second)

        a.recycle()

        with(textPaint) {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
            setTextSize(textSize)
            // With CENTER alignment, the x passed to drawText is the middle of the text, which is
            // centerX here.
            textAlign = Paint.Align.CENTER
        }

    }

    /**
     * Does not invalidate; the new status takes effect on the next draw.
     */
    fun setAppendStatus(status: String) {
        this.appendStatus = status
        textShader = null
    }

    private fun getTextShader(): LinearGradient {
        return if (appendMode) {
            // The string used for measuring may differ from the drawn text. If it is shorter than
            // 10 characters, a suffix is added before measuring.
            var def = "继续下载$appendStatus"
            if (def.length < 10) {
                def += "游戏"
            }
            textPaint.getTextBounds(def, 0, def.length, textBounds)
            textWidth = textBounds.width() / 2f
            // The gradient starts one ninth of the text width left of the text's left edge. With
            // centerX 150 and a width of 90, it runs from 150 - 45 - 10 = 95 to 195.
            LinearGradient(centerX - textWidth - textBounds.width() / 9, 0f, centerX + textWidth, 0f,
                    intArrayOf(-0x1, -0x1, Color.parseColor("#219bfd"),
                            Color.parseColor("#219bfd")),
                    floatArrayOf(0f, 0.01f, 0.03f, 1.0f), Shader.TileMode.CLAMP)
        } else {
            // Requires text to be non-null; onDraw builds the shader only when text is non-empty.
            textPaint.getTextBounds(text!!, 0, text!!.length, textBounds)
            textWidth = textBounds.width() / 2f
            LinearGradient(centerX - textWidth - textBounds.width() / 9, 0f, centerX + textWidth, 0f,
                    intArrayOf(-0x1, -0x1, Color.parseColor("#219bfd"),
                            Color.parseColor("#219bfd")),
                    floatArrayOf(0f, 0.1f, 0.13f, 1.0f), Shader.TileMode.CLAMP)
        }
    }

    /**
     * i is the fill edge in pixels. Before the threshold the gradient stays put; after it, the
     * gradient is shifted right by how far the edge has passed the threshold. In append mode the
     * threshold is the gradient start: with a start of 95 and i = 120, the shift is 25.
     */
    private fun setProgressByPixels(i: Int) {
        if (appendMode) {
            if (i >= centerX - textWidth - textBounds.width() / 9) {
                shaderMatrix.setTranslate((i - (centerX - textWidth - textBounds.width() / 9)).toFloat(), 0f)
            } else {
                shaderMatrix.setTranslate(0f, 0f)
            }
        } else {
            if (i >= centerX - textWidth) {
                shaderMatrix.setTranslate((i - (centerX - textWidth)).toFloat(), 0f)
            } else {
                shaderMatrix.setTranslate(0f, 0f)
            }
        }
        // The shader is null until the first draw with text. The matrix is still updated and is
        // applied when the shader is built.
        if (textShader != null) {
            textShader!!.setLocalMatrix(shaderMatrix)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!TextUtils.isEmpty(text)) {
            // Built lazily on draw with text, since centerX is known only after layout; rebuilt
            // after text, status or layout changes.
            if (textShader == null) {
                textShader = getTextShader()
                textShader!!.setLocalMatrix(shaderMatrix)
            }
        }
        text?.let {
            // Integer math: a width of 300 at progress 500 gives a fill edge of 150.
            setProgressByPixels(viewWidth * progress / maxProgress)
            textPaint.shader = textShader
            val fontMetrics = textPaint.fontMetricsInt
            // top is negative, so this baseline centers the font's full top-to-bottom box in the
            // view.
            val baseTextLine = (height - fontMetrics.bottom - fontMetrics.top) / 2

            canvas.drawText(it, centerX.toFloat(), baseTextLine.toFloat(), textPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewWidth = width
        centerX = viewWidth / 2
        // centerX has changed, so the gradient must be rebuilt at the next draw.
        textShader = null
    }


}
