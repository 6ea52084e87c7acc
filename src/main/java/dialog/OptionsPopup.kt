/*
 * A drop-down PopupWindow that lists strings in a RecyclerView, where tapping a row passes its
 * text to onOptionSelected and then dismisses. Sizes given as positive values are widened by
 * padding on both sides. When there are more options than VISIBLE_ITEMS, the height is capped and
 * a custom scrollbar thumb is shown, and its top margin follows the scroll fraction computed from
 * row positions. Dimming of the host activity's window is gated by dimEnabled.
 */
package dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemOptionBinding
import app.ui.DividerItemDecoration
import app.util.dipToPx
import app.util.findActivity
import com.beieryouxi.zqshouyou.R

/**
 * A positive size gains PADDING on each side, so 160dp becomes 172dp. WRAP_CONTENT and
 * MATCH_PARENT are negative and pass through unchanged.
 */
class OptionsPopup(
    context: Context,
    width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    options: List<String>,
    private val onOptionSelected: ((String) -> Unit)? = null,
) : PopupWindow(
    View.inflate(context, R.layout.popup_common_options, null),
    if (width > 0) width + 2 * PADDING else width,
    if (height > 0) height + 2 * PADDING else height
) {

    private var dimEnabled = false

    private val cardParent = contentView.findViewById<View>(R.id.cardview_parent)
    private val scrollbar = contentView.findViewById<View>(R.id.view_scrollbar)
    private val recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_options)
    private val layoutManager = LinearLayoutManager(context)
    private val adapter = OptionsAdapter(options, this)

    init {
        setOutsideTouchable(true)
        setFocusable(true)
        recyclerView.layoutManager = layoutManager
        if (options.size > VISIBLE_ITEMS) {
            cardParent.layoutParams.apply {
                // This sets the PopupWindow's own height, not the card's params: five rows of 30dp
                // plus 12dp of padding gives 162dp. The unchanged params are then reassigned.
                this@OptionsPopup.height = VISIBLE_ITEMS * ITEM_HEIGHT + 2 * PADDING
                cardParent.layoutParams = this
            }
            scrollbar.visibility = View.VISIBLE
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Free travel for the thumb: the list height minus the thumb and the padding
                    // at both ends.
                    val totalStep = this@OptionsPopup.recyclerView.height - scrollbar.height - 2 * PADDING
                    val progress = computeScrollFraction()
                    // With a travel of 100px and a fraction of 0.5, the thumb's top margin becomes
                    // PADDING + 50.
                    val offset = PADDING + totalStep * progress
                    val params = scrollbar.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(params.leftMargin, offset.toInt(), params.rightMargin, params.bottomMargin)
                    scrollbar.layoutParams = params
                }
            })
        }
        recyclerView.addItemDecoration(DividerItemDecoration(1))
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Estimates the scroll fraction by assuming every row is ITEM_HEIGHT tall. view.y turns
     * negative as the first row slides off. With 8 options, first visible row 2, a row height of
     * 30 and y of -10, scrolled is 60+10=70 and the maximum is 3*30=90, giving about 0.78. It
     * returns 0 with no children, no view or an exception.
     */
    private fun computeScrollFraction(): Double {
        if (layoutManager.childCount == 0) {
            return 0.0
        }
        return try {
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val view = layoutManager.findViewByPosition(firstVisibleItem) ?: return 0.0
            val scrolledY = firstVisibleItem * ITEM_HEIGHT - view.y
            val maxHeight = (adapter.itemCount - VISIBLE_ITEMS) * ITEM_HEIGHT
            scrolledY * 1.0 / maxHeight
        } catch (e: Exception) {
            0.0
        }
    }

    /**
     * The window attributes are read, changed and assigned back, because the change takes effect
     * only on reassignment. Nothing happens unless dimEnabled is true.
     */
    private fun applyWindowParams(apply: (WindowManager.LayoutParams) -> Unit) {
        if (!dimEnabled) {
            return
        }
        val context = contentView.context
        val activity = context.findActivity() ?: return
        val window = activity.window ?: return
        val params = window.attributes
        apply(params)
        window.attributes = params
    }

    /**
     * Restores full opacity after the popup closes.
     */
    override fun dismiss() {
        super.dismiss()
        applyWindowParams {
            it.alpha = 1.0f
        }
    }

    /**
     * Only this overload dims the window to half opacity before showing, and the companion show
     * uses it.
     */
    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        applyWindowParams {
            it.alpha = 0.5f
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }

    private class OptionsAdapter(
        private val options: List<String>,
        private val popup: OptionsPopup,
    ) : RecyclerView.Adapter<OptionViewHolder>() {

        /**
         * The listener is rebound on every bind, so a recycled holder always reports its current
         * option.
         */
        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            val option = options[position]
            holder.binding.tvOption.text = option
            holder.binding.tvOption.setOnClickListener {
                onOptionClicked(popup, option, it)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            val binding = ItemOptionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false,
            )
            return OptionViewHolder(binding)
        }

        /**
         * A marquee scrolls only while the view is selected, so the state is reapplied each time a
         * row is attached.
         */
        override fun onViewAttachedToWindow(holder: OptionViewHolder) {
            super.onViewAttachedToWindow(holder)
            val textView = holder.binding.tvOption
            textView.ellipsize = TextUtils.TruncateAt.MARQUEE
            textView.isFocusable = true
            textView.isSelected = true
            // To auto scroll text view horizontally
            textView.invalidate()
        }

        override fun getItemCount(): Int {
            return options.size
        }

        private fun onOptionClicked(
            popup: OptionsPopup, option: String, v: View,
        ) {
            // The callback runs before the popup is dismissed.
            popup.onOptionSelected?.invoke(option)
            popup.dismiss()
        }
    }

    private class OptionViewHolder(val binding: ItemOptionBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {

        /**
         * The scroll and height math assume each row is exactly this tall.
         */
        private val ITEM_HEIGHT = dipToPx(30f)
        private const val VISIBLE_ITEMS = 5
        private val PADDING = dipToPx(6f)

        /**
         * Uses a fixed width of 160dp with the height left to wrap content. The collection is
         * copied to a list so the adapter can index it by position.
         */
        fun show(
            anchor: View,
            xOffset: Int,
            yOffset: Int,
            gravity: Int,
            options: Collection<String>,
            onOptionSelected: ((String) -> Unit)?,
        ) {
            val context = anchor.context
            val width = dipToPx(160f)
            OptionsPopup(
                context,
                width,
                options = options.toList(),
                onOptionSelected = onOptionSelected,
            ).showAsDropDown(anchor, xOffset, yOffset, gravity)
        }
    }
}
