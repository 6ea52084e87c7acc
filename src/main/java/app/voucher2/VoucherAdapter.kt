/*
 * Lists games for a voucher and colours every literal occurrence of the current keyword in each
 * game's name and version suffix. The owning fragment sets keyword before reloading, so rows bound
 * after that show the new highlighting. Rows are inflated from the item_game_name layout through
 * data binding, and the footer takes its text from a string resource and ignores clicks.
 */
package app.voucher2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemGameNameBinding
import app.list.BaseListAdapter
import app.model2.Game
import com.beieryouxi.zqshouyou.R
import java.util.regex.Pattern

class VoucherAdapter(private val context: Context) : BaseListAdapter<Game>(), BaseListAdapter.FooterListener {
    /**
     * Read on every bind, so a change only affects rows bound afterwards.
     */
    var keyword = ""

    class VoucherViewHolder(val binding: ItemGameNameBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        /**
         * Registers the adapter as its own footer listener, so the base adapter asks it for footer
         * text and clicks.
         */
        setFooterListener(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Game, position: Int) {
        if (holder is VoucherViewHolder) {
            holder.binding.apply {
                gameName.text = highlightKeyword(item.displayName, keyword)
                // A null suffix is turned into an empty string so it can still be wrapped; the row
                // is hidden on the next line.
                tvGameVersionSuffix.text = highlightKeyword(item.versionSuffix ?: "", keyword)
                tvGameVersionSuffix.isGone = item.versionSuffix.isNullOrBlank()
            }
        }
    }

    override fun onFooterClick() {}

    override fun getFooterText(): String {
        return context.getString(R.string.no_more_a)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The context is cast to Activity to reach its layout inflater, so this adapter must be
        // built with an Activity context or this throws ClassCastException.
        val binding = DataBindingUtil.inflate<ItemGameNameBinding>((context as Activity).layoutInflater,
                R.layout.item_game_name, parent, false)
        return VoucherViewHolder(binding)
    }

    // 关键字高亮显示
    private fun highlightKeyword(text: String, key: String): SpannableString {
        val spannableString = SpannableString(text)
        // the keyword is matched literally, not as a regular expression
        val pattern = Pattern.compile(Pattern.quote(key))
        val matcher = pattern.matcher(spannableString)
        // Matches do not overlap, so key "aa" in "aaa" colours only the range 0 to 2.
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ff4751")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }
}
