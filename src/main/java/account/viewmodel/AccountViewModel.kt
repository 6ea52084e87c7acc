/*
 * Exposes sign-in mission and account data to the UI through LiveData fields, each filled by one
 * API call. Every request runs on the IO scheduler and delivers on the main thread, so setValue is
 * called on the main thread, and each subscription is added to compositeDisposable. The rule list
 * loads by itself after every ACTION_LOGIN_SUCCESS, which SessionManager posts only after it has
 * stored the new token. loadRules and checkStatus do nothing while SessionManager reports no
 * login, so their LiveData keep their last values.
 */
package account.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import account.session.SessionManager
import app.base.BaseViewModel
import app.event.EventBus
import app.event.EventMessage
import io.reactivex.schedulers.Schedulers
import app.model2.Calendar
import app.model2.NetworkError
import app.model2.SignIn
import app.model2.SignInMissionDetail
import app.model2.SignInMissionReward
import app.network.ApiCallback
import app.network.ApiClient
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers

class AccountViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Filled by loadRules; ruleErrorCode gets the error code when that request fails.
     */
    val rulesLiveDate = MutableLiveData<List<SignIn>>()
    val ruleErrorCode = MutableLiveData<Int>()
    val recordsLiveDate = MutableLiveData<List<Calendar>>()
    val userDetailLiveDate = MutableLiveData<SignInMissionDetail>()
    val loginLiveDate = MutableLiveData<SignInMissionReward>()

    val descLiveDate = MutableLiveData<String>()
    /**
     * Receives the NetworkError code only from submitLoginKind failures.
     */
    val errorLiveDate = MutableLiveData<Int>()

    /**
     * True when checkMultipleRun fails and false when it succeeds, so observers read an API error
     * as the flagged state.
     */
    val operationDate = MutableLiveData<Boolean>()

    init {
        // Triggered after each login success, so the rules are fetched with the token that has
        // just been saved.
        compositeDisposable.add(EventBus.RxBus.toObservable(EventMessage.EventAction.ACTION_LOGIN_SUCCESS, EventMessage::class.java)
            .subscribe {
                loadRules()
            })
    }

    // 加载登录记录
    fun loadLoginRecords() {
        compositeDisposable.add(ApiClient.appApi.getSignUpList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<List<Calendar>>() {
                override fun onSuccess(data: List<Calendar>) {
                    recordsLiveDate.setValue(data)
                }
            }))
    }

    // 提交登录记录
    fun submitLoginKind(kind: String) {
        // The request body is a JSON object with one "kind" field, e.g. kind "daily" gives
        // {"kind":"daily"}.
        val jsonString = JSONObject().put("kind", kind).toString()
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)

        compositeDisposable.add(ApiClient.appApi.finishSignUpMission(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<SignInMissionReward>() {
                override fun showError(error: NetworkError) {
                    super.showError(error)
                    errorLiveDate.setValue(error.code)
                }

                override fun onSuccess(data: SignInMissionReward) {
                    loginLiveDate.setValue(data)
                }
            }))
    }

    // 加载登录记录描述
    fun loadDescription() {
        compositeDisposable.add(ApiClient.appApi.getSignUpDesc()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    // ResponseBody.string() reads the whole body and can be read only once; the
                    // text must be a JSON object with a "desc" string, which getString requires.
                    val jsonObject = JSONObject(data.string())
                    descLiveDate.setValue(jsonObject.getString("desc"))
                }
            }))
    }

    // 提交账号规则
    fun submitRule(rule: String) {
        // These two pairs become the JSON body, e.g. rule "r1" gives
        // {"type":"account","rule":"r1"}.
        val postData = mutableMapOf<String, String>().apply {
            put("type", "account")
            put("rule", rule)
        }

        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject(postData).toString())
        compositeDisposable.add(ApiClient.appApi.postRiskLogs(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    onRuleSubmitted(response)
                },
                { error ->
                    onRuleSubmitFailed(error)
                }
            ))
    }

    private fun onRuleSubmitted(response: ResponseBody) {

    }

    private fun onRuleSubmitFailed(error: Throwable) {

    }

    // 加载账号规则
    fun loadRules() {
        // The guard skips the call without a token, so a failed request never sets ruleErrorCode
        // in that case.
        if (SessionManager.isLoggedIn()) {
            compositeDisposable.add(ApiClient.appApi.signUp()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<List<SignIn>>() {
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        ruleErrorCode.setValue(error.code)
                    }

                    override fun onSuccess(data: List<SignIn>) {
                        rulesLiveDate.setValue(data)
                    }
                }))
        }
    }

    // 检查账号状态
    fun checkStatus() {
        if (SessionManager.isLoggedIn()) {
            compositeDisposable.add(ApiClient.appApi.checkMultipleRun()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: ApiCallback<ResponseBody>() {
                    override fun showError(error: NetworkError) {
                        // The flag is set before the base error handling runs, so observers get
                        // true even if super.showError shows something to the user.
                        operationDate.setValue(true)
                        super.showError(error)
                    }

                    override fun onSuccess(data: ResponseBody) {
                        operationDate.setValue(false)
                    }
                }))
        }
    }

    // 加载用户详情
    fun loadUserDetail() {
        // Unlike loadRules, this call is not guarded by the login check.
        compositeDisposable.add(ApiClient.appApi.getSignUpMissions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<SignInMissionDetail>() {
                override fun onSuccess(data: SignInMissionDetail) {
                    userDetailLiveDate.setValue(data)
                }
            }))
    }
}
