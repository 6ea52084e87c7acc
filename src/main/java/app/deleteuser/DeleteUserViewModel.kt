/*
 * Runs the server's precondition check for account deletion and reports it as a Resource through a
 * single-shot event: loading first, then success with the DeleteUserCheck or error with the
 * NetworkError. The request runs on an IO thread and its result arrives on the main thread. The
 * subscription is tracked by compositeDisposable.
 */
package app.deleteuser

import android.app.Application
import app.resource.Resource
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import app.util.SingleLiveEvent
import app.base.BaseViewModel
import com.gh.zqzs.data.DeleteUserCheck
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class DeleteUserViewModel(application: Application) : BaseViewModel(application) {

    private val checkResult = SingleLiveEvent<Resource<DeleteUserCheck>>()

    fun checkDeleteUser() {
        checkResult.postValue(Resource.loading())
        compositeDisposable.add(ApiClient.sdkApi.checkDeleteUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<DeleteUserCheck>() {
                override fun showError(error: NetworkError) {
                    super.showError(error)
                    // The error reaches DeleteUserFragment, which re-enables its submit button on
                    // ERROR.
                    checkResult.value = Resource.error(error)
                }

                override fun onSuccess(it: DeleteUserCheck) {
                    checkResult.value = Resource.success(it)
                }

            })
        )
    }

    fun getCheckResult(): SingleLiveEvent<Resource<DeleteUserCheck>> {
        return checkResult
    }
}
