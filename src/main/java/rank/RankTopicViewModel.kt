/*
 * Loads the welfare rank topics and publishes them through topicsLiveData, and retries when a
 * Wi-Fi status event arrives while the device is connected and nothing has loaded yet. The loaded
 * flag links the two paths: onSuccess sets it and onWifiStatusChanged checks it, so after an error
 * the next such event sends another request. All subscriptions are added to compositeDisposable.
 */
package rank

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.model2.NetworkError
import app.model2.Topic
import app.network.ApiCallback
import app.network.ApiClient
import app.util.NetworkUtils
import app.list.LoadState
import app.event.EventMessage
import app.event.RxBus
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.base.BaseViewModel

class RankTopicViewModel(application: Application) : BaseViewModel(application) {

    private var loaded = false

    private val topicsLiveData = MutableLiveData<List<Topic>>()

    init {
        // This event subscription is added to compositeDisposable alongside the request
        // subscriptions.
        compositeDisposable.add(RxBus.toObservable(EventMessage.EventAction.ACTION_WIFI_STATUS,
                EventMessage::class.java).subscribe { onWifiStatusChanged(application, it) })
    }

    private fun onWifiStatusChanged(application: Application, message: EventMessage?) {
        // The message itself is not read; only current connectivity and the loaded flag decide
        // whether to send a request.
        if (NetworkUtils.isConnected(application) && !loaded) {
            loadRankTopics()
        }
    }

    /**
     * Each call starts a new request, even when one is already running or the topics are already
     * loaded.
     */
    fun loadRankTopics() {
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the LiveData value may be set directly.
        val disposable = ApiClient.appApi.getWelfareRanks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<List<Topic>>() {

                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        // Reports the failure as an ERROR state with an empty message and the
                        // UNKNOWN error type, and leaves loaded false.
                        loadState.value = LoadState(
                                LoadState.LoadStatus.ERROR, "",
                                LoadState.NetworkErrorType.UNKNOWN)
                    }

                    override fun onSuccess(data: List<Topic>) {
                        // Marked as loaded before the data is published, so later Wi-Fi events no
                        // longer trigger requests.
                        setLoaded(true)
                        getTopicsLiveData().value = data
                    }
                })
        compositeDisposable.add(disposable)
    }

    /**
     * Returns the mutable LiveData itself, so callers can also set its value.
     */
    fun getTopicsLiveData(): MutableLiveData<List<Topic>> {
        return topicsLiveData
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }
}
