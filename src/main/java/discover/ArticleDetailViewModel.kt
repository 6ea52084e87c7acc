/*
 * Loads the game linked to an article. setArticleId must come before loadArticle, because
 * loadArticle requests the stored id. The response is fetched on the io scheduler and handled on
 * the main thread, where it updates either article or networkState.
 */
package discover

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.list.LoadState
import app.model2.Game
import app.network.ApiClient
import app.util.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** An article page: its game (null when the article names none) and the state of a failed load. */
class ArticleDetailViewModel(application: Application) : BaseViewModel(application) {
    /**
     * On success it gets the response's game, which may be null.
     */
    val article = MutableLiveData<Game?>()
    /**
     * Set only when a load fails.
     */
    val networkState = MutableLiveData<LoadState>()
    private var articleId = ""

    fun setArticleId(articleId: String) {
        this.articleId = articleId
    }

    fun loadArticle() {
        addDisposable(ApiClient.appApi.getArticleWebView(articleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ article.value = it.game }, {
                // A failure is split by connectivity: with a network it becomes ERROR with the
                // throwable's message and type UNKNOWN, and without one it becomes
                // LoadState.noNetwork().
                networkState.value = if (NetworkUtils.isNetworkAvailable(getApplication())) {
                    LoadState(LoadState.LoadStatus.ERROR, it.message, LoadState.NetworkErrorType.UNKNOWN)
                } else {
                    LoadState.noNetwork()
                }
            }))
    }
}
