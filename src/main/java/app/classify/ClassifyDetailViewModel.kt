/*
 * Fetches the tab data for one category and publishes it through mData for observers.
 * loadNewClassify runs the request on the IO scheduler, delivers results on the main thread, and
 * adds the subscription to compositeDisposable so it is tied to the view model's lifetime.
 */
package app.classify

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import com.gh.zqzs.data.NewClassify
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ClassifyDetailViewModel(application: Application) : BaseViewModel(application) {

    val mData = MutableLiveData<NewClassify>()

    fun loadNewClassify(classifyId: String) {
        compositeDisposable.add(ApiClient.appApi.getCategoryTabs(classifyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<NewClassify>() {
                    override fun onSuccess(data: NewClassify) {
                        // postValue queues the value for the main thread instead of setting it at
                        // once, even though this callback already runs there.
                        mData.postValue(data)
                    }

                    override fun showError(error: NetworkError) {
                        super.showError(error)
                    }
                }))
    }
}
