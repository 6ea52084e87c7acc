/*
 * Sends a name and ID-card number to the identity-binding API and reports the outcome through
 * resultLiveData as a code paired with the response JSON. On success it copies gender and birthday
 * from the response onto the current session user, posts code 0, then calls keepAlive. keepAlive
 * sends the stored refresh token with the keep_alive action and saves the returned login as a
 * token login. If renewal fails, the session is logged out, a toast asks for a new login, and the
 * login screen opens on the top activity.
 */
package account

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.activity.ActivityStack
import app.base.BaseViewModel
import app.login.AuthType
import app.model2.NetworkError
import app.model2.Login
import app.network.ApiCallback
import app.network.ApiClient
import app.util.ToastUtils
import app.util.getAppString
import app.util.IntentRouter2
import account.session.SessionManager
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.User
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import java.util.HashMap
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class RealNameViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Observers get 0 with the parsed response after a successful bind, or 10 with null after a
     * network error.
     */
    val resultLiveData: MutableLiveData<Pair<Int, JSONObject?>>

    init {
        this.resultLiveData = MutableLiveData()
    }

    fun verifyIdentity(name: String, idNumber: String) {
        val jsonBody = JSONObject().put("name", name).put("id_card", idNumber).toString()
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            jsonBody
        )
        // The request runs on the io scheduler and its callbacks on the main thread, so setValue
        // can be used in them; the subscription is held in the inherited disposables.
        this.disposables.add(
            ApiClient.sdkApi.bindId(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: ApiCallback<ResponseBody>() {
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        resultLiveData.setValue(Pair(10, null))
                    }

                    override fun onSuccess(response: ResponseBody) {
                        // response.string() reads the whole body. getString throws JSONException
                        // when gender or birthday is missing, and in that case no result is posted
                        // and keepAlive is not called.
                        val jsonResponse = JSONObject(response.string())
                        val user: User = SessionManager.currentUser
                        user.gender = jsonResponse.getString("gender")
                        user.birthday = jsonResponse.getString("birthday")
                        resultLiveData.setValue(Pair(0, jsonResponse))
                        // The token is renewed only after a successful bind, and only after the
                        // result has been posted.
                        keepAlive()
                    }
                })
        )
    }

    fun keepAlive() {
        val params = HashMap<String?, String>()
        params.put(
            "refresh_token",
            SessionManager.accountInfo.refreshToken.value
        )
        params.put("action", "keep_alive")
        val requestBody = RequestBody.create(
            MediaType.parse("application/json"),
            JSONObject(params).toString()
        )
        this.disposables.add(
            ApiClient.sdkApi.renewUser(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { login: Login -> this.saveToken(login) },
                    { e: Throwable? -> this.handleTokenError(e) }
                )
        )
    }

    private fun saveToken(loginData: Login) {
        SessionManager.saveLogin(loginData, AuthType.TOKEN)
    }

    /**
     * Any renewal failure ends the session. The steps run in this order: log out, show the toast,
     * then open the login screen.
     */
    private fun handleTokenError(error: Throwable?) {
        error!!.printStackTrace()
        SessionManager.logout()
        ToastUtils.showToast(getAppString(R.string.invalid_token_and_retry_login))
        IntentRouter2.openLogin(ActivityStack.getInstance().topActivity)
    }
}
