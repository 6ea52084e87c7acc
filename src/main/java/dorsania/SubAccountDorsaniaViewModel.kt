/*
 * Loads a game's dorsania grouped by type and flattens the groups into one list, with each type
 * constant followed by its items. loadDatas first resolves a sub account, either the cached one or
 * the game's default from the API. It then requests the grouped dorsania and publishes the list
 * and load state on the main thread. The sub account is exposed through its own LiveData, which
 * each setSubAccount call updates.
 */
package dorsania

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.base.BaseViewModel
import app.list.LoadState
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import com.gh.zqzs.data.Dorsania
import com.gh.zqzs.view.game.rebate.SubAccount
import java.util.ArrayList
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class SubAccountDorsaniaViewModel(application: Application) : BaseViewModel(application) {

    private var subAccount: SubAccount? = null

    private var gameId: String = ""

    private val subAccountLive = MutableLiveData<SubAccount>()

    private val statusLive = MutableLiveData<LoadState>()

    private val listLive = MutableLiveData<List<Any>>()

    fun setGameId(gameId: String) {
        this.gameId = gameId
    }

    fun setSubAccount(subAccount: SubAccount?) {
        // An account whose id is null or empty is stored as null, so SubAccount(null, null) or an
        // id of "" leaves no account and posts null.
        this.subAccount = subAccount.takeIf { !it?.id.isNullOrEmpty() }
        subAccountLive.postValue(this.subAccount)
    }

    fun getSubAccount(): SubAccount? {
        return subAccount
    }

    fun getListLive(): MutableLiveData<List<Any>> {
        return listLive
    }

    fun getStatusLive(): MutableLiveData<LoadState> {
        return statusLive
    }

    fun observeSubAccount(owner: LifecycleOwner, observer: Observer<SubAccount>) {
        subAccountLive.observe(owner, observer)
    }

    private fun buildSubAccountSingle(): Single<SubAccount> {
        val cached = subAccount
        // A cached account skips the network request.
        return cached?.let {
            Single.just(it)
        } ?: ApiClient.appApi
            .getDefaultSubUserId(gameId)
            .onErrorReturnItem(SubAccount(null, null))
            .map {
                // The fetched result passes through setSubAccount, but the chain emits it
                // unchanged, so an empty account from a failed fetch still lets the dorsania
                // request run.
                setSubAccount(it)
                it
            }
    }

    fun loadDatas() {
        // Set with value rather than postValue, so loadDatas must be called on the main thread.
        statusLive.value = LoadState(LoadState.LoadStatus.LOADING)

        // The resolved account is not passed on; flatMap only makes the dorsania request wait
        // until the account is resolved.
        val disposable = buildSubAccountSingle()
            .flatMap { ApiClient.appApi.getGameLibaosGrouped(gameId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<Map<DorsaniaType, List<Dorsania>>>() {
                override fun showError(error: NetworkError) {
                    super.showError(error)
                    statusLive.value = LoadState(LoadState.LoadStatus.ERROR, error.desc)
                }

                override fun onSuccess(data: Map<DorsaniaType, List<Dorsania>>) {
                    // Groups go in a fixed order: for data with Normal [a, b] and an empty Vip,
                    // the list is [Normal, a, b].
                    val list = ArrayList<Any>()
                    list.addGroup(data, DorsaniaType.Normal)
                    list.addGroup(data, DorsaniaType.Recharge)
                    list.addGroup(data, DorsaniaType.Vip)
                    list.addGroup(data, DorsaniaType.Unknown)

                    listLive.value = list
                    statusLive.value = LoadState(LoadState.LoadStatus.SUCCESS)
                }

                private fun MutableList<Any>.addGroup(
                    src: Map<DorsaniaType, List<Dorsania>>,
                    key: DorsaniaType
                ) {
                    // A missing or empty group adds neither the type nor any items.
                    src[key]?.takeIf { it.isNotEmpty() }?.run {
                        add(key)
                        addAll(this)
                    }
                }
            })

        disposable.autoDispose()
    }
}
