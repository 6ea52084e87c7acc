/*
 * Loads one topic by id and publishes it through topicDetailLiveData, reporting failures on the
 * base class's loadState. The request runs on the io scheduler and its results arrive on the main
 * thread, where LiveData values can be set directly.
 */
package app.topic

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.list.LoadState
import app.model2.NetworkError
import app.model2.Topic
import app.network.ApiCallback
import app.network.ApiClient
import app.util.NetworkUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class TopicDetailViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Must be set before loadDetail is called; the empty default is sent as it is.
     */
    var topicId = ""
    val topicDetailLiveData = MutableLiveData<Topic>()

    /**
     * Each call adds another subscription. A failure sets loadState to either no-network
     * or the error description.
     */
    fun loadDetail() {
        compositeDisposable.add(ApiClient.appApi.getTopic(topicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<Topic>() {
                override fun showError(error: NetworkError) {
                    super.showError(error)
                    // Network availability is checked at the time of the failure to decide which
                    // state to show.
                    if (!NetworkUtils.isNetworkAvailable(getApplication<Application>())) {
                        loadState.value = LoadState.noNetwork()
                    } else {
                        loadState.value = LoadState(LoadState.LoadStatus.ERROR, error.desc)
                    }
                }

                override fun onSuccess(data: Topic) {
                    topicDetailLiveData.value = data
                }
            }))
    }
}
