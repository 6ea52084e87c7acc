/*
 * Pages a game's gift packs, 20 per page, using the game id given earlier to setGameInfo, and runs
 * the exchange of one pack. Results reach the UI through three LiveData exposed read-only: the
 * exchanged pack with its code, a point-shortfall signal, and refreshed user info. refreshPoint
 * saves fetched user info to SessionManager, and exchange's local point check reads points from
 * there.
 */
package app.gift

import account.session.SessionManager
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.list.BaseListViewModel
import app.model2.NetworkError
import app.model2.UserInfo
import app.network.ApiCallback
import app.network.ApiClient
import app.util.mapToRequestBody
import com.gh.zqzs.view.game.changeGame.record.GameInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** A game's gift packs bought with change-game points, and the exchange of one of them. */
class ExchangeDorsaniaViewModel(application: Application) :
    BaseListViewModel<ExchangeDorsania, ExchangeDorsania>(application, 20) {

    /**
     * Null until setGameInfo is called. While it is null, loadPage and exchange send an empty
     * string as the game id.
     */
    private var gameInfo: GameInfo? = null
    private val success = MutableLiveData<ExchangeDorsania>()
    private val notEnough = MutableLiveData<Unit>()
    private val points = MutableLiveData<UserInfo>()

    fun exchangeSuccess(): LiveData<ExchangeDorsania> = success
    fun pointNotEnough(): LiveData<Unit> = notEnough
    fun pointChanged(): LiveData<UserInfo> = points

    fun setGameInfo(gameInfo: GameInfo?) {
        this.gameInfo = gameInfo
    }

    /**
     * page and pageSize come from BaseListViewModel. The response is turned into a List for the
     * pager.
     */
    override fun loadPage(page: Int): Single<List<ExchangeDorsania>> =
        ApiClient.appApi.getChangeGameExchangeLibaos(gameInfo?.gameId ?: "", page, pageSize).map { it.toList() }

    override fun mapItems(data: List<ExchangeDorsania>): List<ExchangeDorsania> = data

    /** A pack dearer than the points the user holds is refused before asking the server. */
    fun exchange(dorsania: ExchangeDorsania) {
        // Checked against the user info held by SessionManager. For example, with 30 points held
        // and a pack costing 50, notEnough fires and no request is sent.
        if (SessionManager.getUserInfo().points < dorsania.changeGamePoint) {
            notEnough.value = Unit
            return
        }
        val body = mapOf("game_id" to (gameInfo?.gameId ?: ""), "dorsania_id" to dorsania.id).mapToRequestBody()
        ApiClient.appApi.exchangeDorsaniaForChange(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<String>() {
                override fun onSuccess(data: String) {
                    // The code is stored on the passed item itself, so any holder of that object
                    // sees it.
                    dorsania.giftCode = data
                    success.value = dorsania
                }

                override fun showError(error: NetworkError) {
                    // Server error 4000539 is treated like the local shortfall and raises
                    // notEnough. Any other error goes to the default handling.
                    if (error.code == 4000539) notEnough.value = Unit else super.showError(error)
                }
            }).addDisposable()
    }

    fun refreshPoint() {
        ApiClient.appApi.getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<UserInfo>() {
                override fun onSuccess(data: UserInfo) {
                    SessionManager.saveUserInfo(data)
                    points.value = data
                }

                // Errors are ignored, so both the saved user info and the points LiveData keep
                // their old values.
                override fun showError(error: NetworkError) {}
            }).addDisposable()
    }
}
