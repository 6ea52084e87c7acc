/*
 * Decides whether the app runs in "armour mode" and stores the decision under sp_key_armour_mode.
 * checkArmourMode takes one of three paths: a stored normal flag, a server request when online, or
 * an offline fallback. Every path ends by setting modeState to true, so observers learn that the
 * decision is made and read the mode from preferences. Separate requests also copy image and
 * exchange settings from the server into preferences.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.util.NetworkUtils
import app.base.BaseViewModel
import app.model2.AppSetting
import app.model2.ZqzsInfo
import app.network.ApiCallback
import app.network.ApiClient
import app.util.ApkInstaller
import app.util.LogUtil
import app.util.PrefsUtils
import com.gh.zqzs.App
import okhttp3.ResponseBody
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ArmourModeViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Only ever set to true. It signals that sp_key_armour_mode is ready, not what the mode is.
     */
    val modeState = MutableLiveData<Boolean>()
    private val modeResult = MutableLiveData<Any>()

    fun loadArmourMode() {
        checkArmourMode()
    }

    fun fetchConfig() {
        compositeDisposable.add(
            ApiClient.appApi.getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onConfigResponse(it)
                }, {
                    onConfigError(it)
                })
        )
    }

    private fun onConfigResponse(resp: ResponseBody) {
    }

    private fun onConfigError(e: Throwable) {
    }

    class ConfigCallback : ApiCallback<AppSetting>() {
        /**
         * Stores the JPEG and GIF settings, which may be null. The close-exchange flag is true
         * only when scoreExchangeSwitch is exactly "off"; any other value, null included, stores
         * false.
         */
        override fun onSuccess(data: AppSetting) {
            PrefsUtils.putString2("sp_key_jpeg_set", data.imageSetting?.jpeg)
            PrefsUtils.putString2("sp_key_gif_set", data.imageSetting?.gif)
            PrefsUtils.putBoolean2("sp_key_close_exchange_switch", data.scoreExchangeSwitch == "off")
        }
    }

    fun fetchDisplaySettings() {
        // Without a network connection, no request is sent and preferences stay unchanged.
        if (NetworkUtils.isNetworkConnected(getApplication())) {
            compositeDisposable.add(
                ApiClient.appApi.getAppSetting()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ConfigCallback())
            )
        }
    }

    fun checkArmourMode() {
        // Once the server has reported normal mode, sp_key_has_normal stays set. Later checks then
        // switch armour mode off without calling the network.
        if (PrefsUtils.getBoolean2("sp_key_has_normal")) {
            PrefsUtils.putBoolean2("sp_key_armour_mode", false)
            modeState.value = true
        } else if (NetworkUtils.isNetworkConnected(getApplication())) {
            // Sends the installed version name and the channel so the server can decide the mode.
            val disposable = ApiClient.appApi
                .postAppButtonStatus(
                    ZqzsInfo(
                        ApkInstaller.getVersionName(getApplication<Application>()),
                        App.channel
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onArmourModeResponse(it)
                }, {
                    onArmourModeError(it)
                })
            compositeDisposable.add(disposable)
        } else {
            LogUtil.logDebug("mode_nonet")
            // Offline, the stored normal flag decides. Without it, armour mode is switched on.
            if (PrefsUtils.getBoolean2("sp_key_has_normal")) {
                PrefsUtils.putBoolean2("sp_key_armour_mode", false)
            } else {
                PrefsUtils.putBoolean2("sp_key_armour_mode", true)
            }
            modeState.value = true
        }
    }

    private fun onArmourModeResponse(resp: ResponseBody) {
        LogUtil.logDebug("mode = $resp")

        // An OkHttp body can be read only once, so it is read into a string before parsing. A
        // non-empty body that is not JSON makes JSONObject throw.
        val body = resp.string()
        // Only the exact value "armour" turns the mode on. A blank body, a missing key (optString
        // gives "") or any other value marks the app normal and sets the stored flag, so later
        // checks skip the request.
        if (!body.isBlank() && "armour" == JSONObject(body).optString("armour_mode")) {
            PrefsUtils.putBoolean2("sp_key_armour_mode", true)
        } else {
            PrefsUtils.putBoolean2("sp_key_armour_mode", false)
            PrefsUtils.putBoolean2("sp_key_has_normal", true)
        }
        modeState.value = true
    }

    /**
     * On failure it applies the same fallback as the offline branch: the normal flag, if stored,
     * keeps armour mode off; otherwise armour mode is on.
     */
    private fun onArmourModeError(e: Throwable) {
        e.printStackTrace()
        LogUtil.logDebug("mode_error = $e")
        if (PrefsUtils.getBoolean2("sp_key_has_normal")) {
            PrefsUtils.putBoolean2("sp_key_armour_mode", false)
        } else {
            PrefsUtils.putBoolean2("sp_key_armour_mode", true)
        }
        modeState.value = true
    }
}
