package app.article

import android.app.Application
import app.list.BaseListViewModel
import app.model2.Article
import app.network.ApiClient
import io.reactivex.Single

/** A game's articles, page by page, narrowed to one classify and to titles holding the keyword when these are set. */
class ArticleListViewModel(application: Application) : BaseListViewModel<Article, Article>(application, 20) {
    private var gameId = ""
    private var classify = ""
    private var keyword = ""

    fun setGameId(gameId: String) {
        this.gameId = gameId
    }

    fun setClassify(classify: String) {
        this.classify = classify
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun loadPage(page: Int): Single<List<Article>> =
        ApiClient.appApi.getGameArticles(gameId, page, pageSize, classify.ifEmpty { null }, keyword.ifEmpty { null })

    override fun mapItems(data: List<Article>): List<Article> = data
}
