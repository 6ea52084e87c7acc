/*
 * A view model for a rebate detail screen. It loads a rebate activity together with the game's
 * default sub-account and publishes the results through LiveData. refresh() uses an info/account
 * pair set in advance if both are present; otherwise it fetches the default sub-account first and
 * then the rebate config. Every RebateRefreshEvent on RxBus triggers refresh() again. setRebateId
 * and setGameId should be called before any fetch, because the network calls read those fields.
 */
package app.model

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.gh.zqzs.view.game.rebate.RebateActivite
import com.gh.zqzs.view.game.rebate.SubAccount
import com.gh.zqzs.view.game.rebate.detail.RebateActiviteInfo
import com.gh.zqzs.view.game.rebate.detail.UserPayCount

import app.base.BaseViewModel
import app.event.RxBus
import app.rebate2.RebateRefreshEvent
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiService
import app.network.ApiClient
import app.util.LogUtil

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class RebateDetailViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Together with rebateInfo, this is a preset pair that refresh() uses instead of the network
     * only when both are non-null. The pair is cleared after that first use.
     */
    private var subAccount: SubAccount? = null

    private var rebateInfo: RebateActiviteInfo? = null

    /**
     * Both ids default to empty strings and are sent as they are if the setters were never called.
     */
    private var rebateId: String = ""
    private var gameId = ""

    /**
     * refresh() and getUserPayCount set this to true at the start, then back to false on success
     * and on error.
     */
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val refreshLiveData: MutableLiveData<Pair<RebateActiviteInfo, SubAccount>> = MutableLiveData()
    /**
     * Holds the activity paired with whether the game's default sub-account has a non-empty id.
     */
    val payStatusLiveData: MutableLiveData<Pair<RebateActiviteInfo, Boolean>> = MutableLiveData()
    val payCountLiveData: MutableLiveData<UserPayCount> = MutableLiveData()

    /**
     * Every RebateRefreshEvent calls refresh(); the event's contents are ignored.
     */
    init {
        val disposable = RxBus.toObservable(RebateRefreshEvent::class.java)
            .subscribe { onRebateChanged(this, it) }
        disposable.autoDispose()
    }

    /**
     * The check runs on the io scheduler, so the result is posted with postValue. API failures
     * already become false inside checkDefaultSubAccount, so the error handler only logs failures
     * that happen after that point.
     */
    fun loadPayStatus(rebateActiviteInfo: RebateActiviteInfo) {
        val disposable = checkDefaultSubAccount()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { postPayStatus(this, rebateActiviteInfo, it) },
                { logError(it) }
            )
        disposable.autoDispose()
    }

    fun setSubAccount(subAccount: SubAccount?) {
        this.subAccount = subAccount
    }

    fun setRebateId(id: String) {
        this.rebateId = id
    }

    fun setGameId(id: String) {
        this.gameId = id
    }

    fun setRebateInfo(rebate: RebateActiviteInfo?) {
        this.rebateInfo = rebate
    }

    fun refresh() {
        // This uses setValue rather than postValue, so refresh() must run on the main thread.
        loadingLiveData
            .value = true

        val info = rebateInfo
        val account = subAccount
        // Example: after setRebateInfo(i) and setSubAccount(a), the first refresh emits (i, a)
        // with no network call. clearSelection then nulls both fields, so the second refresh calls
        // fetchRebateDetail.
        val source = if (info != null && account != null) {
            Single
                .just(Pair(info, account))
                .doOnSuccess { clearSelection(this, it) }
        } else {
            fetchRebateDetail(rebateId, gameId)
        }

        // Results are moved to the main thread so that onSuccess and showError can use setValue.
        val disposable = source
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<Pair<RebateActiviteInfo, SubAccount>>() {
                override fun onSuccess(data: Pair<RebateActiviteInfo, SubAccount>) {
                    refreshLiveData.value = data
                    loadingLiveData.value = false
                }


                // The loading flag is reset on failure too, so the indicator does not stay on.
                override fun showError(error: NetworkError) {
                    super.showError(error)
                    loadingLiveData.value = false
                }
            })

        disposable.autoDispose()
    }

    /**
     * This takes its ids as arguments instead of reading the fields. It runs on io and posts
     * results with postValue, so it can be called from any thread.
     */
    fun getUserPayCount(rebateId: String, gameId: String, subAccountId: String) {
        loadingLiveData.postValue(true)
        val disposable = ApiClient.appApi
            .getUserPayCount(rebateId, gameId, subAccountId)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ApiCallback<UserPayCount>() {

                override fun onSuccess(data: UserPayCount) {
                    payCountLiveData.postValue(data)
                    loadingLiveData.postValue(false)
                }

                override fun showError(error: NetworkError) {
                    super.showError(error)
                    loadingLiveData.postValue(false)
                }
            })
        disposable.autoDispose()
    }

    /**
     * A null or empty default sub-account id gives false. A failed request is replaced by
     * SubAccount(null, null), which also gives false.
     */
    private fun checkDefaultSubAccount(): Single<Boolean> {
        return ApiClient
            .appApi
            .getDefaultSubUserId(gameId)
            .onErrorReturnItem(SubAccount(null, null))
            .map { !it.id.isNullOrEmpty() }
    }

    companion object {

        /**
         * The sub-account lookup never fails the chain, because errors fall back to an empty
         * SubAccount. That account, or the fallback, is then used for the config request.
         * subscribeOn(io) covers the whole chain.
         */
        @JvmStatic
        fun fetchRebateDetail(
            rebateActiviteId: String,
            gameId: String
        ): Single<Pair<RebateActiviteInfo, SubAccount>> {
            return ApiClient
                .appApi
                .getDefaultSubUserId(gameId)
                .onErrorReturnItem(SubAccount(null, null))
                .flatMap { fetchActiviteBySubAccount(rebateActiviteId, gameId, it) }
                .subscribeOn(Schedulers.io())
        }

        /**
         * When the sub-account id is null or empty, an empty string is sent as the user id.
         */
        private fun fetchActiviteBySubAccount(
            rebateActiviteId: String,
            gameId: String,
            subAccount: SubAccount
        ): SingleSource<Pair<RebateActiviteInfo, SubAccount>> {
            val rebateApi: ApiService = ApiClient.appApi
            val userId = subAccount.id
            return rebateApi
                .getRebateConfig(rebateActiviteId, gameId, if (userId.isNullOrEmpty()) ""  else subAccount.id)
                .map { bindActivite(gameId, subAccount, it) }
        }

        /**
         * This copies config and gameId into the info object itself, so the info object alone
         * carries them to observers.
         */
        private fun bindActivite(
            gameId: String,
            subAccount: SubAccount,
            activite: RebateActivite
        ): Pair<RebateActiviteInfo, SubAccount> {
            activite.info.config = activite.config
            activite.info.gameId = gameId
            return Pair(activite.info, subAccount)
        }

        private fun onRebateChanged(model: RebateDetailViewModel, event: RebateRefreshEvent) {
            model.refresh()
        }

        private fun postPayStatus(
            viewModel: RebateDetailViewModel,
            activite: RebateActiviteInfo,
            status: Boolean
        ) {
            viewModel.payStatusLiveData.postValue(activite to status)
        }

        private fun logError(throwable: Throwable) {
            LogUtil.logError(Log.getStackTraceString(throwable))
        }

        /**
         * The result is unused. Clearing both fields makes the next refresh() fetch from the
         * network.
         */
        private fun clearSelection(
            viewModel: RebateDetailViewModel,
            result: Pair<RebateActiviteInfo, SubAccount>
        ) {
            viewModel.rebateInfo = null
            viewModel.subAccount = null
        }
    }
}
