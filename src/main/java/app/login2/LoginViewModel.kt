/*
 * Requests an authorization code for a game and posts the outcome as a Resource in resultLiveData.
 * requestLogin posts loading and then sends client_id and client_key to the SDK API.
 * LoginRequestCallback posts success with the returned code or an error, both through whenReady of
 * a DelayedAction(500) created when the request starts. The factory passes the application, game
 * id and client key to the constructor.
 */
package app.login2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.model2.NetworkError
import app.network.ApiClient
import app.network.JsonResponseHandler
import app.resource.Resource
import app.util.DelayedAction
import app.util.mapToRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class LoginViewModel(
    application: Application,
    private val mGameId: String,
    private val mClientKey: String
) : BaseViewModel(application) {
    
    private val resultLiveData = MutableLiveData<Resource<String>>()
    /**
     * Returns the same mutable instance, so the nested callback posts results through it.
     */
    val result: MutableLiveData<Resource<String>> get() = resultLiveData
    
    fun requestLogin() {
        // postValue lets this be called from any thread, and the loading state is queued before
        // the request starts.
        resultLiveData.postValue(Resource.loading())
        val delayedAction = DelayedAction(500)
        val params = HashMap<String, String>()
        // The game id is sent under the client_id key.
        params["client_id"] = mGameId
        params["client_key"] = mClientKey
        compositeDisposable.add(ApiClient.sdkApi.getAuthCode(params.mapToRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoginRequestCallback(delayedAction, this)))
    }
    
    class LoginRequestCallback(
        private val delayedAction: DelayedAction,
        private val viewModel: LoginViewModel
    ) : JsonResponseHandler() {
        
        override fun showError(error: NetworkError) {
            // The base error handling runs before the error result is queued.
            super.showError(error)
            delayedAction.whenReady {
                val result = Resource.error<String>(error)
                viewModel.result.postValue(result)
            }
        }
        
        override fun onJson(json: JSONObject) {
            delayedAction.whenReady {
                // getString throws JSONException if the response has no "code" field.
                val result = Resource.success(json.getString("code"))
                viewModel.result.postValue(result)
            }
        }
    }
    
    class LoginViewModelFactory(
        private val mApplication: Application,
        private val mGameId: String,
        private val mClientKey: String
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return LoginViewModel(mApplication, mGameId, mClientKey) as T
        }
    }
}
