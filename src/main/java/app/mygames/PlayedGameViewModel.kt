/*
 * Supplies the played-games list in pages of 20 from the user's played-games endpoint, with items
 * passed through unchanged. It also owns the download controller the adapter rows share. A
 * login-success event on RxBus reloads the list from the first page.
 */
package app.mygames

import android.app.Application
import app.data2.DownloadController
import app.list.BaseListViewModel
import app.model2.Game
import app.network.ApiClient
import com.gh.zqzs.App
import app.event.EventMessage
import app.event.RxBus
import io.reactivex.Single

class PlayedGameViewModel(application: Application) : BaseListViewModel<Game, Game>(application, 20) {

    val downloader: DownloadController = DownloadController(application, App.app.appComponent)

    init {
        disposables.add(RxBus.toObservable(EventMessage.EventAction.ACTION_LOGIN_SUCCESS, EventMessage::class.java).subscribe {
            loadInitial()
        })
    }

    override fun loadPage(page: Int): Single<List<Game>> {
        // The page size here matches the 20 given to the base class.
        return ApiClient.appApi.getUserGamesPlayed(page, 20)
    }

    override fun mapItems(listData: List<Game>): List<Game> {
        return listData
    }
}
