/*
 * Loads a game's rebate activities for one sub account and hands them to the UI through LiveData.
 * loadDatas2 posts LOADING and then resolves the sub account: it uses the cached selectedAccount,
 * or else fetches the game's default account. It fetches the rebate map for that account id and
 * flattens it into headers, each followed by its activities, in a fixed type order. It then posts
 * the list and SUCCESS, or ERROR on failure. gameId and gameName should be set before any call,
 * because the requests and each activity's info use them. setSelectedAccount keeps the cache and
 * selectedAccountLiveData in step, and checkDefaultSubAccount2 separately posts whether a default
 * account exists, paired with a given activity info.
 */
package app.rebate

import android.app.Application
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.base.BaseViewModel
import com.gh.zqzs.view.game.rebate.RebateActivite
import com.gh.zqzs.view.game.rebate.SubAccount
import com.gh.zqzs.view.game.rebate.detail.RebateActiviteInfo
import app.model2.NetworkError
import app.list.LoadState
import app.model.RebateType
import app.network.ApiCallback
import app.network.ApiClient
import io.reactivex.Single
import app.util.LogUtil
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class RebateViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Cache read by getSubAccount; written only through setSelectedAccount, so an account with an
     * empty id is never kept and null means none.
     */
    private var selectedAccount: SubAccount? = null
    /**
     * Used as the query id in both API calls and copied into every loaded activity's info.
     */
    var gameId: String = ""
    var gameName: String = ""

    private val selectedAccountLiveData = MutableLiveData<SubAccount?>()
    val stateLiveData = MutableLiveData<LoadState>()
    val activitiesLiveData = MutableLiveData<List<Any>>()
    /**
     * Pairs an activity info with whether a default sub account exists, as posted by
     * checkDefaultSubAccount2.
     */
    val rebateLiveData = MutableLiveData<Pair<RebateActiviteInfo, Boolean>>()

    /**
     * Returns the cached sub account, or loads the default one for [gameId] and caches it
     */
    private fun getSubAccount(): Single<SubAccount> {
        // Copied into a local val so the null check can smart-cast the mutable property.
        val account = selectedAccount
        return if (account != null) {
            Single.just(account)
        } else {
            // A failed request becomes an empty SubAccount, so loading still goes on;
            // setSelectedAccount then clears the cache because the id is empty, and the next call
            // asks the API again.
            ApiClient.appApi.getDefaultSubUserId(gameId)
                    .onErrorReturnItem(SubAccount(null, null))
                    .map { subAccount ->
                        setSelectedAccount(subAccount)
                        return@map subAccount
                    }
        }
    }

    /**
     * 如果有小号，判断有无在[gameId]玩过
     */
    private fun hasValidSubAccount(): Single<Boolean> {
        // Always asks the API, without using the cache; a request error turns into an empty
        // SubAccount and so yields false instead of an error.
        return ApiClient.appApi.getDefaultSubUserId(gameId)
                .onErrorReturnItem(SubAccount(null, null))
                .map {
                    return@map !it.id.isNullOrEmpty()
                }
    }

    fun getSelectedAccount(): SubAccount? {
        return selectedAccount
    }

    fun setSelectedAccount(selectedAccount: SubAccount?) {
        // Covers a null account and also an account whose id is null or empty, e.g.
        // SubAccount(null, null) clears the cache.
        if (selectedAccount?.id.isNullOrEmpty()) {
            this.selectedAccount = null
        } else {
            this.selectedAccount = selectedAccount
        }
        // postValue is used because this can run on the io thread inside getSubAccount's map;
        // observers receive null after a clear.
        selectedAccountLiveData.postValue(this.selectedAccount)
    }

    fun checkDefaultSubAccount2(rebateActiviteInfo: RebateActiviteInfo) {
        val subscription = hasValidSubAccount()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Posted from the io thread; postValue delivers the value to observers on the
                    // main thread.
                    rebateLiveData.postValue(rebateActiviteInfo to it)
                }, {
                    LogUtil.logError(Log.getStackTraceString(it))
                })

        addDisposable(subscription)
    }

    fun observeSelectedAccount(owner: LifecycleOwner, observer: Observer<SubAccount?>) {
        selectedAccountLiveData.observe(owner, observer)
    }

    fun loadDatas2() {
        // Posted before the request starts, so the UI can show loading until SUCCESS or ERROR
        // replaces it.
        stateLiveData.postValue(LoadState(LoadState.LoadStatus.LOADING))
        val subscription = getSubAccount()
                .flatMap {
                    // A missing id is sent as an empty string, which is the case after a failed
                    // default lookup.
                    ApiClient.appApi.getRebateList(gameId, it.id.orEmpty())
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<Map<RebateType, List<RebateActivite>>?>() {

                    // Appends one header and then its activities, copying gameName and gameId into
                    // each activity's info; a type that is missing or has an empty list adds
                    // nothing, so no empty header appears.
                    private fun addGroup(data: Map<RebateType, List<RebateActivite>>, datas: MutableList<Any>, rebateViewModel: RebateViewModel, rebateType: RebateType) {
                        val list = data[rebateType]
                        if (!list.isNullOrEmpty()) {
                            list.forEach { activite ->
                                activite.info.gameName = rebateViewModel.gameName
                                activite.info.gameId = rebateViewModel.gameId
                            }
                            datas.add(rebateType)
                            datas.addAll(list)
                        }
                    }

                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        stateLiveData.postValue(LoadState(LoadState.LoadStatus.ERROR, error.desc))
                    }

                    override fun onSuccess(result: Map<RebateType, List<RebateActivite>>?) {
                        // A null result is treated as an empty map, which gives an empty list that
                        // is still posted with SUCCESS.
                        val data = result.orEmpty()
                        val datas = ArrayList<Any>()
                        // This fixed call order sets the on-screen group order whatever the map's
                        // own order; map keys not named in these calls are not shown.
                        addGroup(data, datas, this@RebateViewModel, RebateType.SingleDaySingleRecharge)
                        addGroup(data, datas, this@RebateViewModel, RebateType.SingleDayTotalRecharge)
                        addGroup(data, datas, this@RebateViewModel, RebateType.TimeLimitTotalRecharge)
                        addGroup(data, datas, this@RebateViewModel, RebateType.LongTimeTotalRecharge)
                        addGroup(data, datas, this@RebateViewModel, RebateType.Unknown)
                        activitiesLiveData.postValue(datas)
                        stateLiveData.postValue(LoadState(LoadState.LoadStatus.SUCCESS))
                    }
                })
        addDisposable(subscription)
    }
}
