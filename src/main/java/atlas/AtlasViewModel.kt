/*
 * Loads the atlas for the current keyword in two stages. The header request runs first, and only
 * when it succeeds is the header posted to result and the paged item list started. Items are
 * fetched 20 per page with the same keyword and passed through unchanged, so keyword must be set
 * before loading starts.
 */
package atlas

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import app.list.BaseListViewModel
import app.model2.Atlas
import app.model2.AtlasContent
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class AtlasViewModel(application: Application) : BaseListViewModel<AtlasContent, AtlasContent>(application, 20) {

    private val resultLiveData = MutableLiveData<Atlas>()
    val result: MutableLiveData<Atlas>
        get() = resultLiveData

    /**
     * Sent with both the header request and every page request.
     */
    var keyword = ""

    override fun loadInitial() {
        // The atlas header is requested first. Only on success does super.loadInitial start
        // paging; an error is posted as the list's load state, so the page shows it.
        disposables.add(ApiClient.appApi
                .getAtlas(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onPageLoaded(it)
                }, {
                    it.printStackTrace()
                    dataSource.loadMoreState.value = dataSource.errorState(it)
                }))
    }

    private fun onPageLoaded(atlas: Atlas) {
        // postValue hands the header to observers asynchronously; paging is started right after
        // without waiting for them.
        resultLiveData.postValue(atlas)
        super.loadInitial()
    }

    override fun loadPage(page: Int): Single<List<AtlasContent>> {
        return ApiClient.appApi.getAtlasContents(keyword, page, 20)
    }

    override fun mapItems(listData: List<AtlasContent>): List<AtlasContent> {
        return listData
    }
}
