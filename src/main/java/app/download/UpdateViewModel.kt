/*
 * Asks the server for the app's upgrade rule and publishes the first returned rule through
 * updateInfo for observers. The request is made only when checkNetwork() passes. It is started on
 * the app executor, runs on the IO scheduler and delivers on the main thread, and its disposable
 * is kept in compositeDisposable.
 */
package app.download

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.model2.NetworkError
import app.model2.UpdateRule
import app.network.ApiCallback
import app.network.ApiClient
import com.gh.zqzs.App
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class UpdateViewModel(application: Application) : BaseViewModel(application) {

    val updateInfo = MutableLiveData<UpdateRule>()

    fun checkUpdate() {
        if (checkNetwork()) {
            App.app.appComponent.executor.execute {
                compositeDisposable.add(
                        ApiClient.appApi.checkUpgradeBySetting()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : ApiCallback<List<UpdateRule>>() {
                                    override fun onSuccess(data: List<UpdateRule>) {
                                        // An empty list leaves updateInfo unchanged, and any rules
                                        // after the first are ignored.
                                        data.firstOrNull()?.let {
                                            updateInfo.value = it
                                        }
                                    }

                                    override fun showError(error: NetworkError) {
                                        // Errors reach the default handling only while the network
                                        // check still passes.
                                        if (checkNetwork()) {
                                            super.showError(error)
                                        }
                                    }
                                })
                )
            }
        }
    }
}
