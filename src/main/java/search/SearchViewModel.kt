/*
 * Holds search state and loads the search screen's data: paged game results for the current
 * keyword, hot tags and hot search tabs posted to LiveData, and a comma-separated history kept in
 * preferences. Callers set keyword and isLiteMode before a page loads, since loadPage queries with
 * keyword and mapItems reads both. The adapter reads searchType and keyword back for click labels
 * and calls saveSearchHistory.
 */
package search

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.data2.DownloadController
import app.list.BaseListViewModel
import app.model2.Game
import app.model2.NetworkError
import app.model2.Search
import app.model2.Topic
import app.network.ApiCallback
import app.network.ApiClient
import app.util.PrefsUtils
import com.gh.zqzs.App
import io.reactivex.schedulers.Schedulers

/**
 * 20 is the page size, matching the size passed to searchGames.
 */
class SearchViewModel(application: Application) : BaseListViewModel<Game, SearchListItemData>(application, 20) {

    companion object

    var isLiteMode = false

    var searchType = SearchType.DEFAULT

    var keyword = ""

    private val downloadController = DownloadController(application, App.app.appComponent)

    val hotTagsLiveData = MutableLiveData<List<Search>>()

    val hotSearchTabsLiveData = MutableLiveData<List<Topic>>()

    /**
     * Nothing loads up front; results come only through loadPage.
     */
    override fun loadInitial() {}

    override fun loadPage(page: Int) = ApiClient.appApi.searchGames(keyword, page, 20)

    // in lite mode only the first three results are shown as full game items
    override fun mapItems(listData: List<Game>): List<SearchListItemData> {
        val result = ArrayList<SearchListItemData>()
        if (isLiteMode) {
            // Example in lite mode with 5 games: indexes 0 to 2 become normalGame items, 3 and 4
            // become liteGame items carrying the keyword for highlighting.
            listData.forEachIndexed { i, game ->
                if (i < 3) {
                    result.add(SearchListItemData(normalGame = game))
                } else {
                    result.add(SearchListItemData(liteGame = game, keyword = keyword))
                }
            }
        } else {
            for (game in listData) {
                result.add(SearchListItemData(normalGame = game))
            }
        }
        return result
    }

    fun clearSearchHistory() {
        // Later saves then build the history from an empty string.
        PrefsUtils.putString2("search_history", "")
    }

    fun loadHotSearchTabs() {
        // Subscribed on the io scheduler with no observeOn, so results go out through postValue.
        val disposable = ApiClient.appApi.getWelfareRanks()
                .subscribeOn(Schedulers.io())
                .subscribe(object : ApiCallback<List<Topic>>() {
                    override fun onSuccess(data: List<Topic>) {
                        hotSearchTabsLiveData.postValue(data)
                    }

                    override fun showError(error: NetworkError) {
                    }
                })
        disposable.addDisposable()
    }

    fun loadHotTags() {
        val disposable = ApiClient.appApi.searchWelfare("tag")
                .subscribeOn(Schedulers.io())
                .subscribe(object : ApiCallback<List<Search>>() {
                    override fun onSuccess(data: List<Search>) {
                        hotTagsLiveData.postValue(data)
                    }
                })
        disposable.addDisposable()
    }

    // history is a comma-separated list; the entry is moved to the front and the oldest one is dropped when full
    fun saveSearchHistory(history: String) {
        if (TextUtils.isEmpty(history)) {
            return
        }
        val historyStr = StringBuilder(PrefsUtils.getString2("search_history"))
        // Only an occurrence at the start or after a comma, and followed directly by a comma,
        // counts as the entry. It is removed together with its comma.
        if (historyStr.contains("$history,")) {
            // Example: saving abc into xabc,abc, first finds index 1, which follows x, so the
            // search moves to 5, which sits between commas, and abc, is removed, leaving xabc,.
            var index = historyStr.indexOf(history)
            while (index != -1) {
                if ((index == 0 || historyStr[index - 1] == ',') && historyStr[index + history.length] == ',') {
                    historyStr.delete(index, index + history.length + 1)
                    break
                }
                index = historyStr.indexOf(history, index + 1)
            }
        }
        historyStr.insert(0, "$history,")
        // The string always ends with a comma, so split yields one trailing empty element.
        val historyArr = historyStr.split(",")
        // Because of that element, size above 9 means more than 8 entries; the last real entry, at
        // size minus 2, is cut with its comma. Example: 8 stored entries plus a new one split into
        // 10 parts, so the oldest goes and 8 remain.
        if (historyArr.size > 9) {
            historyStr.delete(historyStr.lastIndexOf(historyArr[historyArr.size - 2]), historyStr.lastIndex + 1)
        }
        PrefsUtils.putString2("search_history", historyStr.toString())
    }
}
