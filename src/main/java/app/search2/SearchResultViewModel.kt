/*
 * Loads pages of games with a page size of 20. A blank keyword gives one page of welfare search
 * results converted to Game, with null text fields turned into "". Otherwise it fetches the
 * topic's games for the requested page.
 */
package app.search2

import android.app.Application
import app.list.BaseListViewModel
import app.model2.Game
import app.network.ApiClient
import io.reactivex.Single

class SearchResultViewModel(application: Application) :
    BaseListViewModel<Game, Game>(application, 20) {

    var keyword: String = ""

    /**
     * Items are passed through unchanged because the API already returns Game.
     */
    override fun mapItems(listData: List<Game>): List<Game> = listData

    override fun loadPage(page: Int): Single<List<Game>> {
        return if (keyword.isBlank()) {
            // keyword 为空时只有第一页有数据
            if (page != 1) return Single.just(emptyList())
            ApiClient.appApi.searchWelfare("game")
                .map { searchItems ->
                    searchItems.map { item ->
                        Game(
                            id = item.gameId ?: "",
                            name = item.name ?: "",
                            showName = item.showName ?: "",
                            versionSuffix = item.versionSuffix ?: "",
                            icon = item.icon ?: "",
                            originalIcon = item.originalIcon,
                            cornerMark = item.cornerMark,
                        )
                    }
                }
        } else {
            // The 20 here matches the page size passed to the base class; keep the two equal.
            ApiClient.appApi.getTopicGames(keyword, null, page, 20)
        }
    }

}
