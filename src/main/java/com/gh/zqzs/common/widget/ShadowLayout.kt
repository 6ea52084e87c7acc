/*
 * A RelativeLayout that draws a shadow behind its children. It paints a transparent rectangle or
 * circle with a paint that carries a shadow layer. onMeasure insets that shape by the shadow
 * radius on each chosen side, and by the offsets on the right and bottom, and pads the children by
 * the same amounts so the shadow stays inside the view. Setting the shadow color or radius
 * requests a new layout, and onDraw rebuilds the paint each time, so new values take effect. The
 * software layer lets setShadowLayer render on a plain shape, and setWillNotDraw(false) makes the
 * layout call onDraw.
 */
package com.gh.zqzs.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.beieryouxi.zqshouyou.R
import kotlin.math.min

/**
 * 阴影布局，可以选择显示阴影的边
 */
class ShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {

    companion object {
        /**
         * One hex digit per side; combine them with or. SHADOW_SIDE_ALL sets all four.
         */
        const val SHADOW_SIDE_LEFT = 0x0001
        const val SHADOW_SIDE_TOP = 0x0010
        const val SHADOW_SIDE_RIGHT = 0x0100
        const val SHADOW_SIDE_BOTTOM = 0x1000
        const val SHADOW_SIDE_ALL = 0x1111

        /**
         * The shape attribute is compared with these values; any other value draws nothing.
         */
        const val SHAPE_RECT = 1
        private const val SHAPE_OVAL = 16
    }

    private var shadowColor: Int = 0
    private var shadowRadius: Float = 0f
    private var offsetX: Float = 0f
    private var offsetY: Float = 0f
    private var shadowRect = RectF()
    private var shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var shadowSide = SHADOW_SIDE_ALL
    private var shape = SHAPE_RECT

    init {
        initAttributes(attrs)
    }

    /**
     * @param value The dp value you want to be converted to pixels.
     * @return The converted value in pixels.
     */
    private fun dpToPx(value: Float) = value * context.resources.displayMetrics.density

    private fun initAttributes(attrs: AttributeSet?) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        setWillNotDraw(false)
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLinearLayout)

        a?.apply {
            shadowColor = getColor(R.styleable.ShadowLinearLayout_shadowColor,
                    ContextCompat.getColor(context, android.R.color.black))
            // dpToPx(0f) is 0, so a missing attribute means no radius or offset.
            shadowRadius = getDimension(R.styleable.ShadowLinearLayout_shadowRadius, dpToPx(0f))
            offsetX = getDimension(R.styleable.ShadowLinearLayout_shadowOffsetX, dpToPx(0f))
            offsetY = getDimension(R.styleable.ShadowLinearLayout_shadowOffsetY, dpToPx(0f))
            shadowSide = getInt(R.styleable.ShadowLinearLayout_shadowSide, SHADOW_SIDE_ALL)
            shape = getInt(R.styleable.ShadowLinearLayout_shadowShape, SHAPE_RECT)
            recycle()
        }


        applyShadowPaint()
    }

    private fun applyShadowPaint() {
        // Rebuilt from the current fields on every draw. The transparent color means only the
        // shadow layer is visible.
        shadowPaint.reset()
        shadowPaint.isAntiAlias = true
        shadowPaint.color = Color.TRANSPARENT
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor)
    }

    fun setShadowColor(color: Int) {
        shadowColor = color
        // The radius changes the insets and padding, so onMeasure has to run again; the color is
        // picked up by applyShadowPaint in onDraw.
        requestLayout()
        postInvalidate()
    }

    fun setShadowRadius(radius: Float) {
        shadowRadius = radius
        requestLayout()
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A ViewGroup draws its children after onDraw, so this shadow lies beneath them.
        super.onDraw(canvas)
        applyShadowPaint()

        if (shape == SHAPE_RECT) {
            canvas.drawRect(shadowRect, shadowPaint)
        } else if (shape == SHAPE_OVAL) {
            // The circle is inscribed in the inset rectangle, with a diameter equal to its shorter
            // side.
            canvas.drawCircle(shadowRect.centerX(), shadowRect.centerY(), min(shadowRect.width(), shadowRect.height()) / 2, shadowPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val shadowRadius = shadowRadius


        var left = 0f
        var top = 0f
        var right = measuredWidth.toFloat()
        var bottom = measuredHeight.toFloat()
        var leftPadding = 0
        var topPadding = 0
        var rightPadding = 0
        var bottomPadding = 0

        // Each side is tested separately. 0x0101 (left or right) insets only the left and right
        // edges.
        if (shadowSide and SHADOW_SIDE_LEFT == SHADOW_SIDE_LEFT) {
            left = shadowRadius
            leftPadding = shadowRadius.toInt()
        }

        if (shadowSide and SHADOW_SIDE_TOP == SHADOW_SIDE_TOP) {
            top = shadowRadius
            topPadding = shadowRadius.toInt()
        }

        if (shadowSide and SHADOW_SIDE_RIGHT == SHADOW_SIDE_RIGHT) {
            right = measuredWidth.toFloat() - shadowRadius
            rightPadding = shadowRadius.toInt()
        }

        if (shadowSide and SHADOW_SIDE_BOTTOM == SHADOW_SIDE_BOTTOM) {
            bottom = measuredHeight.toFloat() - shadowRadius
            bottomPadding = shadowRadius.toInt()
        }

        // Offsets add to the bottom and right insets. With a radius of 10 on all sides, an offsetY
        // of 4 and a height of 100, bottom becomes 86 and bottomPadding becomes 14.
        if (offsetY != 0f) {
            bottom -= offsetY
            bottomPadding += offsetY.toInt()
        }

        if (offsetX != 0f) {
            right -= offsetX
            rightPadding += offsetX.toInt()
        }

        shadowRect.left = left
        shadowRect.top = top
        shadowRect.right = right
        shadowRect.bottom = bottom

        // Replaces any padding set in XML or code on every measure pass.
        setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
    }
}
