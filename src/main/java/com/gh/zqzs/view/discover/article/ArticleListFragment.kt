/*
 * Shows a paged list of one game's articles, filtered by a classify and a keyword, using the
 * BaseListFragment machinery. The keyword is held in this fragment until the view model exists.
 * createListViewModel then hands the stored game id, classify and keyword to ArticleListViewModel,
 * and createListAdapter gives the same keyword to the adapter. After that, updateKeyword pushes
 * each new keyword to both and refreshes.
 */
package com.gh.zqzs.view.discover.article

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import app.article.ArticleListAdapter
import app.article.ArticleListViewModel
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Article
import app.util.DisplayUtils

@Route(path = "intent_article_list")
class ArticleListFragment : BaseListFragment<Article, Article>() {

    private var viewModel: ArticleListViewModel? = null
    private lateinit var adapter: ArticleListAdapter
    private var keyword: String = ""

    override fun createListViewModel(): BaseListViewModel<Article, Article> {
        return ViewModelProvider(this).get(ArticleListViewModel::class.java).also {
            viewModel = it
            it.setGameId(arguments?.getString("key_id") ?: "")
            it.setClassify(arguments?.getString("key_data") ?: "")
            it.setKeyword(keyword)
        }
    }

    override fun createListAdapter(): BaseListAdapter<Article> {
        adapter = ArticleListAdapter()
        adapter.setKeyword(keyword)
        return adapter
    }

    override fun onDataLoaded() {
        adapter.notifyDataSetChanged()
    }

    /**
     * While viewModel is still null, only the stored field changes; once it exists, the keyword
     * also reaches the adapter and a refresh is started.
     */
    fun updateKeyword(keyword: String) {
        this.keyword = keyword
        viewModel?.also {
            it.setKeyword(keyword)
            adapter.setKeyword(keyword)
            it.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackground))
        recyclerView.setPadding(0, DisplayUtils.dpToPx(5f), 0, 0)
    }
}
