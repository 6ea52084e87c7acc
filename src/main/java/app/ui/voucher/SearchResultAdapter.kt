/*
 * Shows game search results in a RecyclerView and paints every literal occurrence of the current
 * keyword inside each game name with a red foreground span. setKeyword only stores the term, which
 * onBindViewHolder reads on each bind, so it must be set before rows bind and does not itself
 * redraw anything. Holders are inflated through the parent's context, which must be an Activity or
 * the cast throws.
 */
package app.ui.voucher

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSearchResultBinding
import app.list.BaseListAdapter
import app.model2.SimplifyGameEntity
import java.util.regex.Pattern

class SearchResultAdapter: BaseListAdapter<SimplifyGameEntity>() {
    private var keyword = ""
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SimplifyGameEntity, position: Int) {
        if (holder is SearchResultViewHolder) {
            holder.binding.tvGameName.text = highlightKeyword(item.gameName, keyword)
        }
    }

    private fun highlightKeyword(originalString: String, keyword: String): SpannableString {
        val spannableString = SpannableString(originalString)
        // the keyword is matched literally, not as a regular expression
        val matcher = Pattern.compile(Pattern.quote(keyword)).matcher(spannableString)
        // Each non-overlapping match gets its own span; for keyword "ab" in "abcab", characters
        // 0–2 and 3–5 are coloured.
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ff2929")),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSearchResultBinding.inflate(
            (parent.context as Activity).layoutInflater, parent, false
        )
        return SearchResultViewHolder(binding)
    }

    class SearchResultViewHolder(val binding: ItemSearchResultBinding) : RecyclerView.ViewHolder(binding.root) {

    }
}
