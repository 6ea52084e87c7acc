/*
 * Binds articles to item_article rows and highlights the keyword from setKeyword in each title.
 * setKeyword does not refresh rows, so rows already bound keep their old highlight until they are
 * bound again.
 */
package app.article

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemArticleBinding
import app.list.BaseListAdapter
import app.model2.Article
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R

/** Article rows; the searched keyword is highlighted in each title, and a row opens its article. */
class ArticleListAdapter : BaseListAdapter<Article>() {
    private var keyword = ""

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    class ArticleViewHolder(val binding: ItemArticleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ArticleViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_article, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Article, position: Int) {
        if (holder is ArticleViewHolder) {
            holder.binding.data = item
            val title = item.title ?: ""
            // Splits the title on the keyword, then joins it back with the keyword wrapped in a
            // red font tag. Each piece is HTML-encoded so the title's own markup shows as text.
            // For title "Boss guide" and keyword "Boss", the pieces "" and " guide" become a red
            // "Boss" followed by " guide". Matching is case-sensitive. An empty keyword skips
            // this, since splitting on it would break the title at every character.
            holder.binding.titleText.text = if (keyword.isEmpty()) title
                else Html.fromHtml(title.split(keyword).joinToString("<font color=\"#ff3333\">${TextUtils.htmlEncode(keyword)}</font>") { TextUtils.htmlEncode(it) })
            holder.binding.root.setOnClickListener { IntentRouter2.openArticleDetail(it.context, item.id) }
        }
    }
}
