/*
 * Drives the voucher exchange screen: a paged list of games with their voucher offers, an exchange
 * request and a reload of the user's info. exchangeVoucher posts the game and voucher ids and
 * reports back through toastEvent, a direct toast or exchangeState. tapRefresh reloads the list
 * and then the user info, which is saved to SessionManager and pushed to userInfo. Results are
 * observed on the main thread, so each LiveData is updated with setValue.
 */
package changegame2

import account.session.SessionManager
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.list.BaseListViewModel
import app.model2.Game
import app.model2.NetworkError
import app.model2.UserInfo
import app.model2.Voucher
import app.network.ApiCallback
import app.network.ApiClient
import app.util.ToastUtils
import app.util.getAppString
import app.util.mapToRequestBody
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.util.autoDispose
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class GameVoucherExchangeViewModel(application: Application) : BaseListViewModel<ChangeGameVoucher, ChangeGameVoucher>(application, 20) {
    /**
     * Fires with no payload for one specific error code; the observer decides what to show.
     */
    val toastEvent = MutableLiveData<Unit>()
    val exchangeState = MutableLiveData<ExchangeState>()

    // 刷新用户自己的信息
    val userInfo = MutableLiveData<UserInfo>()


    override fun loadPage(page: Int) = ApiClient.appApi.getChangeGameV8ExchangeCenters(page, pageSize)

    /**
     * List items and page items have the same type, so pages pass through unchanged.
     */
    override fun mapItems(listData: List<ChangeGameVoucher>) = listData


    fun exchangeVoucher(game: Game, voucher: ChangeGameVoucherInfo) {
        val requestMap = mapOf<String, Any>(
            "game_id" to game.gameId,
            "voucher_id" to voucher._id
        )

        ApiClient.appApi.exchangeVoucher(
            requestMap.mapToRequestBody()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<List<Voucher>>() {
                override fun showError(error: NetworkError) {
                    // The two listed codes bypass the base error handling and post no Failure, so
                    // exchangeState keeps its previous value for them.
                    when (error.code) {
                        4000539 -> {
                            toastEvent.setValue(Unit)
                        }

                        4000492 -> {
                            ToastUtils.show(getAppString(R.string.fragment_change_game_v8_exchange_toast_vip_level_low))
                        }

                        else -> {
                            super.showError(error)
                            // Only errors outside the listed codes get the default handling and a
                            // Failure state.
                            exchangeState.setValue(ExchangeState.Failure())
                        }

                    }

                }

                override fun onSuccess(data: List<Voucher>) {
                    // Only the first returned voucher is used; an empty list counts as a failure
                    // and shows a toast.
                    val exchangedVoucher = data.firstOrNull()
                    exchangedVoucher?.let {
                        exchangeState.setValue(ExchangeState.Success(game, voucher, it))
                    } ?: kotlin.run {
                        ToastUtils.show(getAppString(R.string.fragment_change_game_v8_exchange_toast_exchange_failed))
                        exchangeState.setValue(ExchangeState.Failure())
                    }
                }

            }).autoDispose(this)
    }

    /** The refresh after an exchange also reloads the user's points. */
    override fun tapRefresh() {
        super.tapRefresh()
        loadUserInfo()
    }

    /*** 获取用户信息
     */
    fun loadUserInfo() {
        ApiClient.appApi.getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<UserInfo>() {
                override fun onSuccess(data: UserInfo) {
                    // Saved before the LiveData update, so observers that read SessionManager
                    // already see the new data.
                    SessionManager.saveUserInfo(data)
                    userInfo.setValue(data)
                }

                // Errors are swallowed: the saved session and userInfo keep their previous values.
                override fun showError(error: NetworkError) {

                }

            }).addDisposable()
    }

    /**
     * Success pairs the requested game and offer with the voucher the server returned; Failure
     * carries nothing and, not being a data class, each instance is distinct.
     */
    sealed class ExchangeState {
        data class Success(
            val game: Game,
            val voucherInfo: ChangeGameVoucherInfo,
            val voucher: Voucher
        ) : ExchangeState()

        class Failure : ExchangeState()
    }
}
