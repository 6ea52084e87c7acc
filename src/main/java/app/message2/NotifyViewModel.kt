/*
 * Holds the notification red-dot flag and sends read or visit reports to the server. Each call
 * runs on the io scheduler and delivers its result on the main thread. Each subscription is added
 * to the base class's disposables. loadReadPoint is the only call that uses its response: it
 * publishes notify_read_point through readPoint. syncStatus and reportVisit ignore their
 * responses.
 */
package app.message2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.network.ApiCallback
import app.network.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject

class NotifyViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Stays null until loadReadPoint succeeds for the first time.
     */
    val readPoint = MutableLiveData<Boolean>()
    fun loadReadPoint() {
        disposables.add(ApiClient.appApi.getNotifysRedPoint()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        // The body can be read only once. getBoolean throws JSONException if
                        // notify_read_point is missing or isn't a boolean.
                        val body = JSONObject(data.string())
                        readPoint.value = body.getBoolean("notify_read_point")
                    }
                })
        )
    }

    /**
     * Calls markMessagesRead. Success needs no handling here.
     */
    fun syncStatus() {
        disposables.add(ApiClient.appApi.markMessagesRead()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                    }
                })
        )
    }

    /**
     * Calls markNotifysRead, which is a different endpoint from syncStatus.
     */
    fun reportVisit() {
        disposables.add(ApiClient.appApi.markNotifysRead()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                    }
                })
        )
    }
}
