/*
 * Draws a spinning ring at the left edge with a label to its right whose trailing dots cycle from
 * one to three. A ValueAnimator started in init drives the whole view: each update stores the
 * angle and invalidates, each repeat adds a dot, and onDraw paints the ring rotated by that angle
 * followed by the label. setLoading shows or hides the view and starts or cancels the animator,
 * and detaching also cancels it. onMeasure sizes the view to fit the ring and the label, and
 * onLayout records the vertical center and attaches both shaders.
 */
package com.gh.zqzs.common.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.util.dipToPx
import com.beieryouxi.zqshouyou.R

/**
 * 旋转加载文本效果+文本loading..效果，用于loadingView
 */
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                            defStyle: Int = 0) :
        View(context, attrs, defStyle) {

    /**
     * Ring radius in whole pixels; the ring's box is dotRadius * 2 plus one strokeWidth on each
     * side, which drawSpinner, drawText and onMeasure all rely on.
     */
    private val dotRadius = context.dipToPx(7f)
    private val textSize = context.dipToPx(14f).toFloat()
    private val leftPadding = context.dipToPx(10f).toFloat()
    private val strokeWidth = context.dipToPx(1.5f).toFloat()
    private var centerX: Int = 0
    private var centerY: Int = 0
    private val textPaint = Paint()
    private val ringPaint = Paint()
    private val textBounds = Rect()
    /**
     * Both stops use the same color, so the text renders in that one solid color whatever the
     * gradient coordinates are.
     */
    private val textShader = LinearGradient(leftPadding + dotRadius * 2 + strokeWidth * 2 + 40, height.toFloat(), width - 40f, 0f,
            Color.parseColor("#219bfd"), Color.parseColor("#219bfd"), Shader.TileMode.CLAMP)
    /**
     * The gradient is tied to canvas coordinates, so the rotation in drawSpinner turns it with the
     * ring; past its ends CLAMP holds the end colors.
     */
    private val ringShader = LinearGradient(dotRadius + 5f, strokeWidth * 2 - 5, 5f, 15f,
            Color.parseColor("#d3e4ff"), Color.parseColor("#219bfd"), Shader.TileMode.CLAMP)
    /**
     * The label plus dots that is actually drawn; empty until the animator's start callback fills
     * it.
     */
    private var displayText = ""
    private var angle = 0f
    private val animator: ValueAnimator
    /**
     * Read on each repeat and in onMeasure; setting it does not request a new layout.
     */
    var text = "加载中"

    init {
        // When attrs is null or lacks the attribute, getString yields null and the default label
        // is kept.
        val a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)
        text = a.getString(R.styleable.LoadingView_loadingText) ?: "加载中"
        a.recycle()

        textPaint.textSize = textSize
        textPaint.isAntiAlias = true
        textPaint.color = Color.BLACK

        ringPaint.isAntiAlias = true
        ringPaint.color = Color.BLACK
        ringPaint.style = Paint.Style.STROKE
        ringPaint.strokeWidth = strokeWidth

        // One full turn every 500 ms, repeated without end; start() here means the view spins as
        // soon as it is built, before any setLoading call.
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            duration = 500L
            addListener(object : Animator.AnimatorListener {
                // With the label "A": "A." becomes "A..", "A.." becomes "A...", and "A..." matches
                // neither test so it drops back to "A.".
                override fun onAnimationRepeat(animation: Animator?) {
                    // Each turn steps the dots 1, 2, 3, then back to 1. Any other value resets to
                    // one dot.
                    displayText =
                            if (!displayText.contentEquals("$text.") && !displayText.contentEquals("$text..")) "$text."
                            else "$displayText."
                }

                override fun onAnimationEnd(animation: Animator?) {

                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                // Every (re)start begins again at one dot.
                override fun onAnimationStart(animation: Animator?) {
                    displayText = "$text."
                }
            })
            addUpdateListener {
                // ofFloat makes animatedValue a Float in degrees, 0 to 360.
                angle = animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    private fun hide() {
        visibility = View.GONE
        // Cancelling stops the update callbacks, so a hidden view stops invalidating itself.
        animator.cancel()
    }


    private fun show() {
        visibility = View.VISIBLE
        animator.start()
    }

    fun setLoading(loading: Boolean) {
        if (loading) show() else hide()
    }


    /**
     * Stops the infinite animator from continuing to invalidate a view that is no longer attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawSpinner(canvas)
        drawText(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        centerX = (right - left) / 2
        centerY = (bottom - top) / 2
        textPaint.shader = textShader
        ringPaint.shader = ringShader
    }

    private fun drawSpinner(canvas: Canvas) {
        canvas.save()
        // Pivot and circle center are both (dotRadius + strokeWidth, centerY), so the ring rotates
        // in place with its stroke fully inside the left edge.
        canvas.rotate(angle, dotRadius + strokeWidth, centerY.toFloat())
        canvas.drawCircle(dotRadius + strokeWidth, centerY.toFloat(), dotRadius.toFloat(), ringPaint)
        canvas.restore()
    }


    private fun drawText(canvas: Canvas) {
        // X starts after the ring box plus leftPadding. Y centers the glyph box on centerY: with
        // ascent -13 and descent 3 the baseline is centerY + 5.
        canvas.drawText(displayText, leftPadding + dotRadius * 2 + strokeWidth * 2, centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Measures the label with four dots, one more than is ever shown, so the width never clips
        // the text; the measure specs are ignored.
        textPaint.getTextBounds("$text....", 0, "$text....".length, textBounds)
        // With density 2: dotRadius 14, strokeWidth 3, leftPadding 20, so the width is 28 + text +
        // 6 + 20 and the height is 28 + 6 = 34.
        setMeasuredDimension(
                (dotRadius * 2 + textBounds.width() + strokeWidth * 2 + leftPadding).toInt(),
                (dotRadius * 2 + strokeWidth * 2).toInt())
    }
}
