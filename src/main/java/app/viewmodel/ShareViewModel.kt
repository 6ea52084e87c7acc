/*
 * Loads invite data into LiveData and reports shares, each request running on the io scheduler,
 * delivered on the main thread, and added to compositeDisposable.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.model2.InviteCode
import app.model2.InviteInfo
import app.network.ApiCallback
import app.network.ApiClient
import app.util.jsonToRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject

/** The invite page: the invite info, the user's invite code, and the report of each share. */
class ShareViewModel(application: Application) : BaseViewModel(application) {

    private val inviteInfo = MutableLiveData<InviteInfo>()
    private val inviteCode = MutableLiveData<InviteCode>()

    fun inviteInfoLiveData(): MutableLiveData<InviteInfo> = inviteInfo

    fun inviteCodeLiveData(): MutableLiveData<InviteCode> = inviteCode

    fun loadInviteInfo() {
        compositeDisposable.add(ApiClient.appApi.getInviteInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<InviteInfo>() {
                override fun onSuccess(t: InviteInfo) {
                    // postValue, though already on the main thread, queues the value instead of
                    // setting it at once, so observers see it on a later main-loop pass.
                    inviteInfo.postValue(t)
                }
            }))
    }

    /**
     * Same path as loadInviteInfo, for the user's code.
     */
    fun loadInviteCode() {
        compositeDisposable.add(ApiClient.appApi.getInviteCode()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<InviteCode>() {
                override fun onSuccess(t: InviteCode) {
                    inviteCode.postValue(t)
                }
            }))
    }

    /** Tells the server the user shared through [channel] (the daily share mission counts it). */
    fun reportShare(channel: String) {
        // The body is a one-field JSON object, for example a channel of wechat gives
        // {"channel":"wechat"}.
        val json = JSONObject()
        json.put("channel", channel)
        compositeDisposable.add(ApiClient.appApi.postDailyShare(json.jsonToRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ResponseBody>() {
                // The response body is ignored; only success is overridden, so failures take
                // ApiCallback's own handling.
                override fun onSuccess(t: ResponseBody) {}
            }))
    }
}
