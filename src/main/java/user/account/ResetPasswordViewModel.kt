/*
 * Changes or resets the password, then signs in again with the new one so that the stored session
 * matches. resetPassword (the phone-token route) and changePassword (the old-password route) both
 * store the new password in newPassword before calling the server. On success, both call
 * loginWithPassword, which reads that value. resetResult becomes true only after the re-login is
 * saved, and request errors set it to false. A failed re-login instead logs the user out and opens
 * the login screen.
 */
package user.account

import app.activity.ActivityStack
import android.app.Application
import account.session.SessionManager
import androidx.lifecycle.MutableLiveData
import app.login.AuthType
import app.model2.Login
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import app.util.IntentRouter2
import app.util.ToastUtils
import app.util.getAppString
import app.util.mapToRequestBody
import app.base.BaseViewModel
import com.beieryouxi.zqshouyou.R
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ResetPasswordViewModel(application: Application) : BaseViewModel(application) {

    val resetResult = MutableLiveData<Boolean>()

    /**
     * Shared between the request methods and loginWithPassword. It holds the value from the latest
     * call.
     */
    private var newPassword = ""

    fun resetPassword(serviceToken: String, confirmPassword: String, password: String) {
        // Skipped entirely when there is no network, and resetResult then stays unchanged.
        if (checkNetwork())
        {
            newPassword = confirmPassword
            val requestMap = HashMap<String, String>().apply {
                put("service_token", serviceToken)
                put("password", confirmPassword)
                // confirmPassword is sent as password and becomes newPassword, while password is
                // sent as password_again.
                put("password_again", password)
            }
            val requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                JSONObject(requestMap).toString()
            )
            compositeDisposable.add(ApiClient.sdkApi.modifyPasswordUseMobile(3, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        resetResult.postValue(false)
                    }
                    override fun onSuccess(data: ResponseBody) {
                        loginWithPassword()
                    }
                }))
        }
    }fun changePassword(oldPassword: String, confirmPassword: String) {
        newPassword = confirmPassword
        val map = mutableMapOf<String, String>().apply {
            put("original_password", oldPassword)
            put("new_password", confirmPassword)
            // confirmPassword fills both new-password fields, so the two always match.
            put("new_password_again", confirmPassword)
        }
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(map).toString()
        )
        compositeDisposable.add(ApiClient.sdkApi.modifyPassword(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ResponseBody>() {
                override fun showError(error: NetworkError) {
                    super.showError(error)
                    resetResult.postValue(false)
                }

                override fun onSuccess(data: ResponseBody) {
                    // string() consumes the body, which can be read only once. Re-login follows
                    // only when msg is OK; otherwise resetResult gets no value.
                    val response = JSONObject(data.string());
                    if (response.getString("msg") == "OK") {
                        loginWithPassword()
                    }
                }
            }))
    }

    fun loginWithPassword() {
        val params = HashMap<String, String>().apply {
            // Signs in with the current session's username and the newly set password.
            put("username", SessionManager.currentUser.username)
            put("password", newPassword)
        }

        compositeDisposable.add(ApiClient.sdkApi.login(params.mapToRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ saveUserAndNotify(this, it) }, this@ResetPasswordViewModel::onReloginError))
    }

    private fun saveUserAndNotify(viewModel: ResetPasswordViewModel, login: Login) {
        // Saves the new login as a username sign-in before telling observers that the reset
        // succeeded.
        SessionManager.saveLogin(login, AuthType.USERNAME)
        viewModel.resetResult.value = true
    }

    /**
     * The stored session is dropped and the login screen opens from the top activity, so
     * resetResult gets no value on this path.
     */
    private fun onReloginError(e: Throwable) {
        e.printStackTrace()
        SessionManager.logout()
        ToastUtils.show(getAppString(R.string.invalid_token_and_retry_login))
        IntentRouter2.openLogin(ActivityStack.getInstance().topActivity)
    }
}
