/*
 * Drives the change-game screen: paging comes from BaseListViewModel through loadPage, which reads
 * the current keyword, while the rule text, exchange outcome, code refresh and point balance each
 * reach the UI through their own LiveData.
 */
package changegame

import account.session.SessionManager
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.list.BaseListViewModel
import app.model2.CopyWritingType
import app.model2.CopyWritings
import app.model2.NetworkError
import app.model2.UserInfo
import app.network.ApiCallback
import app.network.ApiClient
import app.util.mapToRequestBody
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The user's games with the sub accounts whose points can be exchanged, filtered by game name; the
 * exchange of the selected accounts, confirmed by an SMS code.
 */
class ChangeGamePointViewModel(application: Application) :
    BaseListViewModel<ChangeGameSubUser, ChangeGameSubUser>(application, 20) {

    /**
     * Read at each page load, so a new keyword takes effect only on the next load; the setter
     * alone fetches nothing.
     */
    private var keyword = ""
    private val ruleHtml = MutableLiveData<String>()
    private val refresh = MutableLiveData<Unit>()
    private val exchangeResult = MutableLiveData<SubUserExchangeResult>()
    private val pointBalance = MutableLiveData<UserInfo>()

    fun ruleHtmlLiveData(): LiveData<String> = ruleHtml
    fun refreshLiveData(): LiveData<Unit> = refresh
    fun exchangeResultLiveData(): LiveData<SubUserExchangeResult> = exchangeResult
    fun pointBalanceLiveData(): LiveData<UserInfo> = pointBalance

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    /**
     * Each page is filtered by the keyword with pageSize items, and the API result is turned into
     * a List with toList.
     */
    override fun loadPage(page: Int): Single<List<ChangeGameSubUser>> =
        ApiClient.appApi.getChangeGameSubUsers(keyword, page, pageSize).map { it.toList() }

    /**
     * Items pass through unchanged, since the API already returns ChangeGameSubUser.
     */
    override fun mapItems(data: List<ChangeGameSubUser>): List<ChangeGameSubUser> = data

    /** The short exchange rule shown above the list. */
    fun loadData() {
        ApiClient.appApi.getCopywritings("change-game")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<List<CopyWritings>>() {
                override fun onSuccess(data: List<CopyWritings>) {
                    // Picks the first copywriting of the simple-rule type; with none, an empty
                    // string is set so observers still get a value.
                    ruleHtml.value = data.find { it.type == CopyWritingType.CHANGE_GAME_SIMPLE_RULE }?.content ?: ""
                }

                // Left empty, so a failed rule load sets nothing.
                override fun showError(error: NetworkError) {}
            }).addDisposable()
    }

    /** A refused code asks the code dialog to refresh; otherwise the result is posted. */
    fun exchange(subAccounts: List<SubAccount>, verifyCode: String) {
        // The body maps the selected ids and the code, e.g. ids 3 and 7 with code 1234 give
        // sub_user_ids [3, 7] and code 1234.
        val body = mapOf("sub_user_ids" to subAccounts.map { it.id }, "code" to verifyCode).mapToRequestBody()
        ApiClient.appApi.exchangeSubUser(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<SubUserExchangeResult>() {
                override fun onSuccess(data: SubUserExchangeResult) {
                    exchangeResult.value = data
                }

                override fun showError(error: NetworkError) {
                    // The inherited error handling runs first, then refresh fires so the code
                    // dialog can refresh; any error triggers it.
                    super.showError(error)
                    refresh.value = Unit
                }
            }).addDisposable()
    }

    fun refreshPointBalance() {
        ApiClient.appApi.getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<UserInfo>() {
                override fun onSuccess(data: UserInfo) {
                    // The fresh user info is saved to the session before the balance is set, so
                    // later SessionManager reads match the screen.
                    SessionManager.saveUserInfo(data)
                    pointBalance.value = data
                }

                override fun showError(error: NetworkError) {}
            }).addDisposable()
    }
}
