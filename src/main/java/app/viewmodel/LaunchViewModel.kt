/*
 * Handles launch-time reporting and the sign-in prompt state. A login-success event subscribed in
 * init triggers fetchSignConfig. handleSignStatus stores the device sign status and posts a code
 * to signState. queryDeviceSign later reads that stored status, so its result depends on
 * fetchSignConfig having completed first. The other methods send one-off reports whose responses
 * are only logged or stored in preferences.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import account.session.SessionManager
import app.base.BaseViewModel
import app.event.EventBus
import app.event.EventMessage
import app.model2.NetworkError
import app.model2.TodaySignUp
import app.network.ApiCallback
import app.network.ApiClient
import app.network.JsonResponseHandler
import app.util.LogUtil
import app.util.PrefsUtils
import com.gh.zqzs.App
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.MediaType

class LaunchViewModel(application: Application) :
    BaseViewModel(application) {

    /**
     * Posted codes: 1 when status is "on" and device_sign_status is "off"; 2 when today's sign-up
     * has no status and device sign is not on; 3 in all other cases.
     */
    val signState = MutableLiveData<Int>()

    init {
        // The event subscription sits in disposables alongside the request subscriptions.
        disposables.add(
            EventBus.RxBus.toObservable(EventMessage.EventAction.ACTION_LOGIN_SUCCESS, EventMessage::class.java).subscribe {
                onLoginSuccess(it)
            }
        )
    }

    /**
     * Stays false until handleSignStatus parses a response, so an earlier queryDeviceSign treats
     * device sign as off.
     */
    private var deviceSignOn = false
    fun isDeviceSignOn() = deviceSignOn

    fun reportStartup() {
        // Skipped for signed-out users. With no observeOn, the callback runs on an io thread.
        if (!SessionManager.isLoggedIn()) {
            return
        }
        disposables.add(
            ApiClient.appApi
                .openApp()
                .subscribeOn(Schedulers.io())
                .subscribe(ActiveCallback())
        )
    }

    fun reportFirstLaunch(firstLaunch: Boolean) {
        val paramsMap = HashMap<String, String>()
        paramsMap["is_first_launch"] = firstLaunch.toString()
        // The map holds strings, so the body is {"is_first_launch":"true"} with a quoted value,
        // not a JSON boolean.
        val params = RequestBody.create(MediaType.parse("application/json"), JSONObject(paramsMap).toString())
        disposables.add(
            ApiClient.appApi
                .sendJsonRequest("active-register", params)
                .subscribeOn(Schedulers.io())
                .subscribe(StartupCallback())
        )
    }

    private fun onLoginSuccess(event: EventMessage) {
        fetchSignConfig()
    }

    private fun onSignError(e: Throwable) {
    }

    private fun handleSignStatus(resp: ResponseBody) {
        // Both keys must be present, because getString throws JSONException if either is missing.
        // For example, status "on" with device_sign_status "off" sets deviceSignOn false and posts
        // 1. A device_sign_status of "on" posts 3.
        val json = JSONObject(resp.string())
        deviceSignOn = json.getString("device_sign_status") == "on"

        if (json.getString("status") == "on" && json.getString("device_sign_status") == "off") {
            // postValue is used, so the value reaches observers through the main thread whichever
            // thread runs this.
            signState.postValue(1)
        } else {
            signState.postValue(3)
        }
    }

    class ActiveCallback : ApiCallback<ResponseBody>() {
        override fun onSuccess(data: ResponseBody) {
        }
    }

    class StartupCallback : ApiCallback<ResponseBody>() {
        override fun onSuccess(data: ResponseBody) {
        }
    }

    /**
     * reportActive uses this callback; reportFirstLaunch uses StartupCallback.
     */
    class FirstLaunchCallback : ApiCallback<ResponseBody>() {

        override fun showError(message: NetworkError) {
            LogUtil.logDebug("上传第一次启动失败 $message")
        }

        override fun onSuccess(data: ResponseBody) {
            LogUtil.logDebug("上传第一次启动成功")
        }
    }

    class MinorProtectCallback : JsonResponseHandler() {
        override fun onJson(data: JSONObject) {
            // A missing or non-boolean "minor_protect" stores false.
            PrefsUtils.putBoolean2("sp_key_minor_protect_switch", data.optBoolean("minor_protect"))
        }
    }

    fun fetchSignConfig() {
        disposables.add(
            ApiClient.appApi.getDevicesSignUpStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleSignStatus(it)
                }, {
                    onSignError(it)
                })
        )
    }

    fun queryDeviceSign() {
        // Like reportStartup, this does nothing for signed-out users, so signState is not posted.
        if (!SessionManager.isLoggedIn()) {
            return
        }
        disposables.add(
            ApiClient.appApi
                .getTodaySignUp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<TodaySignUp>() {
                    override fun onSuccess(data: TodaySignUp) {
                        // The result depends on deviceSignOn as set by an earlier fetchSignConfig
                        // response.
                        if (!data.status && !isDeviceSignOn()) {
                            signState.postValue(2)
                        } else {
                            signState.postValue(3)
                        }
                    }
                })
        )
    }

    fun reportChannel() {
        val paramsMap = HashMap<String, String>()
        paramsMap["channel"] = App.channel
        // Sends {"channel": <App.channel>} to the SDK API. MinorProtectCallback stores the
        // returned minor-protection flag.
        val params = RequestBody.create(MediaType.parse("application/json"), JSONObject(paramsMap).toString())
        disposables.add(
            ApiClient.sdkApi
                .checkGameSettings(params)
                .subscribeOn(Schedulers.io())
                .subscribe(MinorProtectCallback())
        )
    }

    fun reportActive() {
        // Uploads the "active" action. FirstLaunchCallback only logs whether it succeeded or
        // failed.
        disposables.add(
            ApiClient.appApi.uploadAction("active")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FirstLaunchCallback())
        )
    }
}
