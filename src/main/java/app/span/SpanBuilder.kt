/*
 * Builds a SpannableStringBuilder one piece at a time. Each append records the start, adds the
 * text and lays SpanStyle spans over just that range. appendClickable also sets a flag that
 * SpanTextApplier reads to turn on tap handling, so apply must come after the last append. build
 * returns a copy, so the builder can keep growing without changing text already built.
 */
package app.span

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.ReplacementSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.getAppString
import com.gh.zqzs.App

/**
 * Style of one appended piece: colour, bold, size in px, underline, and a right margin in px
 * (a margin turns the piece into blank space of that width). Callers name the same setting in
 * several ways, so each has its aliases.
 */
class SpanStyle(
    color: Int? = null,
    bold: Boolean = false,
    size: Int? = null,
    underline: Boolean = false,
    rightMarginPx: Int? = null,
    textColor: Int? = null,
    forColor: Int? = null,
    isBold: Boolean = false,
    textSize: Int? = null,
    sizeInPx: Int? = null,
    isUnderlined: Boolean = false,
    marginRight: Int? = null,
) {
    /**
     * The first non-null alias wins, in the order color, textColor, forColor. For example,
     * textColor = red with forColor = blue gives red.
     */
    val color: Int? = color ?: textColor ?: forColor
    /**
     * True when either boolean alias is true.
     */
    val bold: Boolean = bold || isBold
    val size: Int? = size ?: textSize ?: sizeInPx
    val underline: Boolean = underline || isUnderlined
    /**
     * rightMarginPx wins over marginRight.
     */
    val marginPx: Int? = rightMarginPx ?: marginRight

    /**
     * The margin span comes first, then colour, bold, size and underline, each only when set.
     */
    internal fun spans(): List<Any> = buildList {
        if (marginPx != null) add(MarginSpan(marginPx))
        color?.let { add(ForegroundColorSpan(it)) }
        if (bold) add(StyleSpan(Typeface.BOLD))
        // this@SpanStyle picks the property, not the size of the list being built.
        this@SpanStyle.size?.let { add(AbsoluteSizeSpan(it)) }
        if (underline) add(UnderlineSpan())
    }
}

/** Blank space of a fixed width in place of the covered text. */
private class MarginSpan(private val width: Int) : ReplacementSpan() {
    /**
     * Reports a fixed width whatever the covered text, so layout reserves exactly width px.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?) = width
    /**
     * Draws nothing, so the covered characters never show.
     */
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {}
}

/** Builds styled text piece by piece; clickable pieces report to their callback or linkClickListener. */
class SpanBuilder {
    private val text = SpannableStringBuilder()
    /**
     * Read at click time, so it can be set after the pieces are appended.
     */
    var linkClickListener: ((View, String) -> Unit)? = null
    /**
     * Set by appendClickable and never cleared, so one clickable piece turns on link handling for
     * the whole text.
     */
    internal var clickable = false

    fun append(value: CharSequence, style: SpanStyle? = null) = apply {
        val start = text.length
        text.append(value)
        // EXCLUSIVE_EXCLUSIVE keeps later appends at the range's end from taking this piece's
        // style.
        style?.spans()?.forEach { text.setSpan(it, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    /**
     * An Int argument picks this overload, so 5 is looked up as a string resource, not appended as
     * the text "5".
     */
    fun append(res: Int, style: SpanStyle? = null) = append(getAppString(res), style)

    fun appendRes(res: Int, style: SpanStyle? = null) = append(getAppString(res), style)

    /**
     * spanStyle wins when both style arguments are given.
     */
    fun appendText(text: CharSequence, spanStyle: SpanStyle? = null, style: SpanStyle? = null) =
        append(text, spanStyle ?: style)

    fun appendClickable(res: Int, style: SpanStyle? = null, onClick: ((View, String) -> Unit)? = null) = apply {
        val value = getAppString(res)
        val start = text.length
        // Added unstyled first; the click span and style spans then cover the same range.
        append(value)
        clickable = true
        text.setSpan(object : ClickableSpan() {
            // The piece's own callback wins over linkClickListener, and the resolved string, not
            // the resource id, is passed on.
            override fun onClick(widget: View) {
                (onClick ?: linkClickListener)?.invoke(widget, value)
            }

            // Replaces the usual link look: the colour changes only when the style has one, and an
            // underline shows only if the style asks for it.
            override fun updateDrawState(ds: TextPaint) {
                style?.color?.let { ds.color = it }
                ds.isUnderlineText = style?.underline ?: false
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Laid over the same range, so size, bold and margin also apply to the clickable piece.
        style?.spans()?.forEach { text.setSpan(it, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    /** An icon in place of one character; width/height in px, or the drawable's own size when not given. */
    fun appendIcon(res: Int, width: Int = -1, height: Int = -1) = apply {
        // A drawable that can't be loaded appends nothing.
        val drawable = ContextCompat.getDrawable(App.app, res) ?: return@apply
        // For example, width 48 and height -1 give a 48 px wide icon at the drawable's own height.
        drawable.setBounds(0, 0, if (width > 0) width else drawable.intrinsicWidth, if (height > 0) height else drawable.intrinsicHeight)
        val start = text.length
        // A no-break space gives the image one character to replace.
        text.append("\u00a0")
        text.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Returns a copy, so later appends don't change text already handed out.
     */
    fun build(): CharSequence = SpannableStringBuilder(text)

    companion object {
        @JvmStatic
        fun create() = SpanBuilder()

        @JvmStatic
        fun newBuilder() = SpanBuilder()
    }
}

/** Puts a builder's text on a TextView, making clickable pieces respond to taps. */
object SpanTextApplier {
    @JvmStatic
    fun apply(view: TextView, builder: SpanBuilder) {
        view.text = builder.build()
        // Without LinkMovementMethod, ClickableSpans get no taps. The transparent highlight keeps
        // the pressed piece from being tinted.
        if (builder.clickable) {
            view.movementMethod = LinkMovementMethod.getInstance()
            view.highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Both are the same as apply.
     */
    @JvmStatic
    fun applyTo(view: TextView, builder: SpanBuilder) = apply(view, builder)

    @JvmStatic
    fun setSpanText(view: TextView, builder: SpanBuilder) = apply(view, builder)
}

/**
 * All three extensions are other names for SpanTextApplier.apply.
 */
fun TextView.setSpanText(builder: SpanBuilder) = SpanTextApplier.apply(this, builder)

fun TextView.applySpan(builder: SpanBuilder) = SpanTextApplier.apply(this, builder)

fun TextView.applyText(builder: SpanBuilder) = SpanTextApplier.apply(this, builder)
