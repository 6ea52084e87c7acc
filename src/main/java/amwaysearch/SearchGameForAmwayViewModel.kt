package amwaysearch

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.list.BaseListViewModel
import app.model2.Game
import app.network.ApiClient
import app.util.PrefsUtils
import search.SearchListItemData

/**
 * Searches games by name for the amway (recommendation) page. The keyword history is the
 * comma-separated "search_history" preference the fragment reads.
 */
class SearchGameForAmwayViewModel(application: Application) : BaseListViewModel<Game, SearchListItemData>(application, 20) {

    private var keyword = ""

    var isSuggestion = false
        private set

    val searchResults = MutableLiveData<List<Game>>()

    /** Renders the page once with no results, so the history shows. */
    fun initialize() {
        searchResults.value = emptyList()
    }

    fun searchKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun setSuggestion(suggestion: Boolean) {
        isSuggestion = suggestion
    }

    /** Saves the keyword at the front of the history, keeping at most 8 entries. */
    fun saveSearchHistory(keyword: String) {
        if (keyword.isEmpty()) return
        val history = PrefsUtils.getString2("search_history").split(",").filter { it.isNotEmpty() && it != keyword }
        PrefsUtils.putString2("search_history", (listOf(keyword) + history).take(8).joinToString("") { "$it," })
    }

    fun clearHistory() {
        PrefsUtils.putString2("search_history", "")
    }

    // Nothing is searched before a keyword is given.
    override fun loadInitial() {
        if (keyword.isNotBlank()) super.loadInitial()
    }

    override fun loadPage(page: Int) = ApiClient.appApi.searchGames(keyword, page, pageSize)

    override fun publishList(listData: List<Game>) {
        super.publishList(listData)
        searchResults.postValue(listData)
    }

    override fun mapItems(data: List<Game>): List<SearchListItemData> = data.map { SearchListItemData(normalGame = it) }
}
