/*
 * Turns a view's styled attributes into a GradientDrawable and sets it as the view's background.
 * applyBackground reads gradient, stroke, solid color, corner and shape values from one
 * TypedArray, recycles it, then applies the stroke, solid color, gradient type, shape and corner
 * radii before calling ViewUtils.setBackground. The private helpers map raw integer attribute
 * values to GradientDrawable constants and leave the drawable's current setting when a value
 * matches nothing.
 */
package viewbackground

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import app.resources.ResourceIds
import compat.ViewUtils

/**
 * Builds a GradientDrawable from styled attributes and sets it as a view's background
 */
object ShapeBackgroundHelper {
    
    /**
     * Apply GradientDrawable to view as background
     */
    fun applyBackground(view: View?, context: Context, attrs: AttributeSet?, defStyle: Int) {
        // Each value below is read by its index in ResourceIds.shapeBackgroundAttrs; defStyle is
        // the default style attribute and no default style resource is given.
        val ta = context.obtainStyledAttributes(attrs, ResourceIds.shapeBackgroundAttrs, defStyle, 0)
        val shape = ta.getInt(0xe, 0)
        val gradientStartColor = ta.getColor(0xb, 0)
        val gradientEndColor = ta.getColor(0x9, 0)
        val gradientCenterColor = ta.getColor(0x6, 0)
        val gradientAngle = ta.getInt(0x5, 0)
        var gradient: GradientDrawable

        // A gradient is built only when both start and end colors are set; start and end give
        // [start, end], and adding a center gives [start, center, end].
        gradient = if (hasAttribute(ta,0xb) && hasAttribute(ta,0x9)) {
            val gradientColors = IntArray(if (hasAttribute(ta,0x6)) 3 else 2)
            gradientColors[0] = gradientStartColor
            // The end color always takes the last slot, index 1 or 2 depending on the array size.
            gradientColors[gradientColors.size - 1] = gradientEndColor
            if (hasAttribute(ta,0x6)) {
                gradientColors[1] = gradientCenterColor
            }
            GradientDrawable(toOrientation(gradientAngle), gradientColors)
        } else {
            // Without both endpoints the drawable starts with no colors; a solid color can still
            // be applied below.
            GradientDrawable()
        }

        val topLeftRadius = ta.getDimension(0x3, 0.0f)
        val topRightRadius = ta.getDimension(0x4, 0.0f)
        val bottomRightRadius = ta.getDimension(0x0, 0.0f)
        val bottomLeftRadius = ta.getDimension(0x1, 0.0f)
        val singleRadius = ta.getDimension(0x2, 0.0f)
        val strokeWidth = ta.getDimension(0x13, 0.0f)
        val strokeColor = ta.getColor(0x12, 0)
        val dashWidth = ta.getDimension(0x10, 0.0f)
        val dashGap = ta.getDimension(0x11, 0.0f)
        
        // A stroke needs a positive width and an explicit color; dashes apply if either dash width
        // or gap is positive. The width is rounded, so 1.5px becomes 2.
        if (isPositive(strokeWidth) && hasAttribute(ta,0x12)) {
            if (isPositive(dashWidth) || isPositive(dashGap)) {
                gradient.setStroke(Math.round(strokeWidth), strokeColor, dashWidth, dashGap)
            } else {
                gradient.setStroke(Math.round(strokeWidth), strokeColor)
            }
        }

        // Only a positive type enters the block below, so the default -1 and the value 0 leave the
        // drawable's type as is and skip center, radius and level.
        val gradientType = ta.getInt(0xc, -1)
        val centerX = ta.getFloat(0x7, 0.0f)
        val centerY = ta.getFloat(0x8, 0.0f)
        val radius = ta.getDimension(0xa, 0.0f)
        val useLevel = ta.getBoolean(0xd, false)
        val solidColor = ta.getColor(0xf, 0)
        
        // Set only when the attribute exists; setColor replaces any gradient colors, so giving
        // both ends up with the solid color.
        if (hasAttribute(ta,0xf)) {
            gradient.setColor(solidColor)
        }
        
        // Recycled after the last read; nothing below touches ta.
        ta.recycle()

        if (isPositive(gradientType.toFloat())) {
            setGradientTypeFromAttr(gradient, gradientType)
            if (isPositive(centerX) || isPositive(centerY)) {
                gradient.setGradientCenter(centerX, centerY)
            }
            if (isPositive(radius)) {
                gradient.setGradientRadius(radius)
            }
            gradient.setUseLevel(useLevel)
        }

        setShapeFromAttr(gradient, shape)
        // A single radius wins over per-corner radii; otherwise corners go as x/y pairs clockwise
        // from top-left, so a topLeft of 8 starts the array with 8, 8.
        if (isPositive(singleRadius)) {
            gradient.setCornerRadius(singleRadius)
        } else if (isPositive(topLeftRadius) || isPositive(topRightRadius) || 
                   isPositive(bottomRightRadius) || isPositive(bottomLeftRadius)) {
            gradient.cornerRadii = floatArrayOf(
                topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)
        }

        // The view must be non-null; a null view throws here after the drawable is built.
        ViewUtils.setBackground(view!!, gradient)
    }

    /**
     * Check if value is positive
     */
    private fun isPositive(value: Float): Boolean {
        return value > 0.0f
    }

    /**
     * Check if TypedArray has attribute
     */
    private fun hasAttribute(ta: TypedArray, index: Int): Boolean {
        return ta.hasValue(index)
    }

    /**
     * Convert gradient angle to orientation
     */
    private fun toOrientation(angle: Int): GradientDrawable.Orientation {
        // Only multiples of 45 from 0 to 315 map to a direction; any other angle, such as 30 or
        // 360, gives TOP_BOTTOM.
        return when (angle) {
            0 -> GradientDrawable.Orientation.LEFT_RIGHT
            45 -> GradientDrawable.Orientation.BL_TR
            90 -> GradientDrawable.Orientation.BOTTOM_TOP
            135 -> GradientDrawable.Orientation.BR_TL
            180 -> GradientDrawable.Orientation.RIGHT_LEFT
            225 -> GradientDrawable.Orientation.TR_BL
            270 -> GradientDrawable.Orientation.TOP_BOTTOM
            315 -> GradientDrawable.Orientation.TL_BR
            else -> GradientDrawable.Orientation.TOP_BOTTOM
        }
    }

    /**
     * Set gradient type from attribute
     */
    private fun setGradientTypeFromAttr(gradient: GradientDrawable, type: Int) {
        // Values outside 0 to 2 leave the gradient type unchanged.
        when (type) {
            0 -> gradient.gradientType = GradientDrawable.LINEAR_GRADIENT
            1 -> gradient.gradientType = GradientDrawable.RADIAL_GRADIENT
            2 -> gradient.gradientType = GradientDrawable.SWEEP_GRADIENT
        }
    }

    /**
     * Set shape from attribute
     */
    private fun setShapeFromAttr(gradient: GradientDrawable, shape: Int) {
        // Values outside 0 to 3 leave the shape as it is, a rectangle by default.
        when (shape) {
            0 -> gradient.shape = GradientDrawable.RECTANGLE
            1 -> gradient.shape = GradientDrawable.OVAL
            2 -> gradient.shape = GradientDrawable.LINE
            3 -> gradient.shape = GradientDrawable.RING
        }
    }
}
