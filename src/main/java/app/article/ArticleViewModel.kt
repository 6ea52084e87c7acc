/*
 * Loads a game's article classifies each time loadClassifyList is called. The result, or a
 * LoadState of ERROR with the failure's message, is published through two read-only LiveData that
 * the page observes.
 */
package app.article

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.list.LoadState
import app.model2.ArticleClassify
import app.network.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The article classifies of a game, shown as the tabs of the article page. */
class ArticleViewModel(application: Application) : BaseViewModel(application) {
    private val classifyList = MutableLiveData<List<ArticleClassify>>()
    private val errorState = MutableLiveData<LoadState>()

    fun getClassifyList(): LiveData<List<ArticleClassify>> = classifyList

    fun getErrorState(): LiveData<LoadState> = errorState

    fun loadClassifyList(gameId: String) {
        // Runs the request on the IO scheduler and delivers on the main thread, where setting
        // LiveData values is allowed. The subscription joins the model's disposables, so it ends
        // when the model is cleared.
        addDisposable(ApiClient.appApi.getArticleClassifies(gameId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ classifyList.value = it }, { errorState.value = LoadState(LoadState.LoadStatus.ERROR, it.message) }))
    }
}
