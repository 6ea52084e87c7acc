/*
 * Backs the rebate application form, exposing everything through LiveData. It loads a map of game
 * server name to role names, a default contact QQ, and sends both the application and a new
 * default QQ. The server-role map is fetched once by getRebateGameServerRoles and kept in
 * gameServerRoles, and later server and role lookups reuse it while it is non-empty. Requests set
 * loading to true before they start and back to false on success or error. The outcome of an
 * application is also posted on RxBus as a RebateRefreshEvent.
 */
package app.rebate2

import account.session.SessionManager
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.event.RxBus
import app.login.AuthType
import app.model2.Login
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import profile.ProfileField
import app.util.LogUtil
import app.util.mapToRequestBody
import com.gh.zqzs.data.User
import com.gh.zqzs.view.game.rebate.detail.RebateActiviteInfo
import com.gh.zqzs.view.rebate.PostApplyRebate
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 申请返利 ViewModel
 */
class RebateApplyViewModel(application: Application) : BaseViewModel(application) {
    /** 加载中标识 */
    val loading = MutableLiveData<Boolean>()
    /**
     * Only ever set to true, and only after the application request succeeds; a failure leaves it
     * untouched.
     */
    val applySuccess = MutableLiveData<Boolean>()

    /** 服务器名称列表 */
    val gameServerNames = MutableLiveData<Collection<String>>()
    /** 角色名称列表 */
    val roleNames = MutableLiveData<Collection<String>>()
    /** 联系方式默认值 */
    val defaultQq = MutableLiveData<String>()

    /** gameServerName to roleNames */
    private var gameServerRoles: Map<String, List<String>>? = null

    /**
     * 加载游戏服务器名称及默认联系 QQ。
     */
    fun loadDefaultData(rebateInfo: RebateActiviteInfo) {
        // This call posts server names only when the data is unusable, as an empty list; valid
        // names are posted later through loadGameServerNamesFor.
        loadGameServerNames(rebateInfo.rebateId, rebateInfo.gameId.orEmpty(), rebateInfo.subAccountId.orEmpty())
        // A null gameId or subAccountId is sent as an empty string, and this request does not
        // change loading.
        ApiClient.appApi.getRebateApplyOrderDate(rebateInfo.rebateId, rebateInfo.gameId.orEmpty(), rebateInfo.subAccountId.orEmpty())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<String>() {
                override fun onSuccess(data: String) {
                    defaultQq.postValue(data)
                }
            })
            .autoDispose()
    }
    /**
     * There is no observeOn here, so results may arrive off the main thread, and postValue is used
     * because it may be called from any thread.
     */
    fun postApplyRebate(applyRebate: PostApplyRebate){
        loading.postValue(true)
        ApiClient.appApi.applyRebate(applyRebate)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ApiCallback<Unit>() {
                override fun showError(error: NetworkError) {
                    super.showError(error)
                    // Failure is broadcast as well, so listeners such as the history list refresh
                    // whether or not the application went through.
                    RxBus.post(RebateRefreshEvent.ApplyFailed)
                    loading.postValue(false)
                }
                override fun onSuccess(data: Unit) {
                    RxBus.post(RebateRefreshEvent.ApplySuccess)
                    applySuccess.postValue(true)
                    loading.postValue(false)
                }
            })
            .autoDispose()
    }
    /**
     * 保存默认联系方式
     */
    fun saveDefaultContactQq(qq: String) {
        loading.postValue(true)
        ApiClient.sdkApi.updateUser(HashMap<String, String>().also {
            it[ProfileField.QQ.type] = qq
        }.mapToRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SaveContactQqCallback(qq, this))
            .autoDispose()
    }

    /**
     * 当前服务器名称下没有有效角色时，清空角色名称列表
     */
    fun updateRoleNames(gameServerName: String) {
        // Example: with the map {"S1": [""]}, asking for "S1" gives a single blank role and posts
        // an empty list. An unknown server name also posts an empty list. A server with real roles
        // posts nothing here.
        val roleNames = gameServerRoles?.get(gameServerName) ?: emptyList()
        // Because && binds tighter than ||, this reads as "a single blank entry, or no entries".
        if (roleNames.size == 1 && roleNames.last().isBlank() || roleNames.isEmpty()) {
            this.roleNames.postValue(emptyList())
        }
    }

    /**
     * 根据请求的参数加载游戏服务器名称，如果游戏服数据有问题，则将其设置为空的 [List]。
     */
    private fun loadGameServerNames(rebateId: String, gameId: String, subAccountId: String) {
        getRebateGameServerRoles(rebateId, gameId, subAccountId) { gsr ->
            if (gsr.keys.isEmpty() || gsr.keys.size == 1 && gsr.keys.first().isBlank()) {
                gameServerNames.postValue(emptyList())
            }
        }
    }

    /**
     * 根据请求的参数请求返利用户可用游戏服务器角色名称信息，如果之前数据不为空，则直接使用。
     */
    private fun getRebateGameServerRoles(
        rebateId: String,
        gameId: String,
        subAccountId: String,
        onSuccess: (Map<String, List<String>>) -> Unit
    ) {
        val gsr = gameServerRoles
        // An empty cached map does not count as cached, so the request is sent again.
        if (gsr != null && gsr.isNotEmpty()) {
            onSuccess(gsr)
            return
        }
        loading.postValue(true)
        ApiClient.appApi.getRebateServerRoleMap(rebateId, gameId, subAccountId)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ApiCallback<Map<String, List<String>>?>() {
                override fun showError(error: NetworkError) {
                    super.showError(error)
                    loading.postValue(false)
                }

                override fun onSuccess(data: Map<String, List<String>>?) {
                    // A null response is stored as null, so the next call fetches again, and
                    // callers receive an empty map in its place. On error the callback is never
                    // invoked.
                    gameServerRoles = data
                    loading.postValue(false)
                    onSuccess.invoke(data.orEmpty())
                }
            })
            .autoDispose()
    }

    fun loadGameServerNamesFor(rebateId: String, gameId: String, subAccountId: String) {
        getRebateGameServerRoles(rebateId, gameId, subAccountId) { gsr ->
            gameServerNames.postValue(gsr.keys)
        }
    }

    /**
     * 根据请求的参数请求返利用户可用游戏角色名称信息，如果之前数据不为空，则直接使用。
     */
    fun loadRoleNames(rebateId: String, gameId: String, subAccountId: String, gameServerName: String) {
        // An empty server name posts an empty role list without touching the map or the network.
        if (gameServerName.isEmpty()) {
            roleNames.postValue(emptyList())
        } else {
            // A server name missing from the map yields an empty role list.
            getRebateGameServerRoles(rebateId, gameId, subAccountId) { gsr ->
                roleNames.postValue(gsr[gameServerName] ?: emptyList())
            }
        }
    }

    /**
     * Handles the profile update sent by saveContactQq. It holds the view model only to clear its
     * loading flag.
     */
    class SaveContactQqCallback(
        private val qq: String,
        private val viewModel: RebateApplyViewModel
    ) : ApiCallback<User>() {
        override fun showError(error: NetworkError) {
            super.showError(error)
            viewModel.loading.postValue(false)
            LogUtil.logError("error: $error")
        }

        override fun onSuccess(ignore: User) {
            // The returned User is ignored. The current session user is changed in place to carry
            // the new qq, wrapped with the existing accountInfo, and saved with AuthType.TOKEN.
            val login = SessionManager.run {
                Login(accountInfo, currentUser.also {
                    it.qq = qq
                })
            }
            SessionManager.saveLogin(login, AuthType.TOKEN)
            viewModel.loading.postValue(false)
        }
    }
}
