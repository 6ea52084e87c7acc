/*
 * Loads Dorsania pages, passing 20 to the base class as the page size. The filter set by the
 * fragment before loading picks the endpoint: "game" queries by gameType, and every other value
 * queries by time. A login-success event refreshes only the list whose filter is empty.
 */
package app.dorsania

import android.app.Application
import io.reactivex.Single
import app.event.EventMessage
import app.event.RxBus
import app.list.BaseListViewModel
import app.network.ApiClient
import com.gh.zqzs.data.Dorsania

class DorsaniaViewModel(application: Application) : BaseListViewModel<Dorsania, Dorsania>(application, 20) {

    init {
        disposables.add(
                RxBus.toObservable(EventMessage.EventAction.ACTION_LOGIN_SUCCESS, EventMessage::class.java).subscribe(
                        { s: EventMessage -> onLoginSuccess(s) }))


    }

    private fun onLoginSuccess(message: EventMessage?) {
        reloadDefault()
    }


    /**
     * After login, only the unfiltered list refreshes; "time" and "game" lists are left as they
     * are.
     */
    private fun reloadDefault() {
        if (filter == "") {
            refresh2()
        }
    }

    private var filter = ""

    /**
     * Replaced by search text, which may be empty.
     */
    private var gameType = "all"



    fun setGameType(gameTypes: String) {
         gameType = gameTypes

    }

    fun setFilter(filter: String) {
        this.filter = filter
    }

    override fun loadPage(page: Int): Single<List<Dorsania>> {
        if (filter == "time") {
            return ApiClient.appApi.getDorsaniaCenterByTime(page, pageSize)
        } else if (filter == "game") {
            return ApiClient.appApi.getDorsaniaCenterGames(if (gameType.isNotEmpty()) gameType else "", page, pageSize)
        }else {
            return ApiClient.appApi.getDorsaniaCenterByTime(page, pageSize)
        }
    }

    /**
     * Items pass through unchanged, since both type parameters are Dorsania.
     */
    override fun mapItems(listData: List<Dorsania>): List<Dorsania> {
        return listData
    }
}
