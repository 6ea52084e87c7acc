/*
 * Backs the user-profile screens: field edits, avatar upload, password reset, server logout, and
 * two phone flows. One flow changes the mobile number in four steps; the other binds a number in
 * two. Every request subscribes on the io scheduler and delivers on the main thread, and results
 * reach the UI through single-shot live events. All phone steps report through phoneCodeResult,
 * tagged with a step code (11–14 for change, 1–2 for bind) and the number. Each step that requests
 * a code stores the returned service_token in serviceToken, and the caller passes it into the next
 * step.
 */
package profile

import account.session.SessionManager
import app.activity.ActivityStack
import android.app.Application
import app.login.AuthType
import app.model2.Login
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import app.util.ImageUploader
import app.util.IntentRouter2
import app.util.SingleLiveEvent
import app.util.ToastUtils
import app.util.getAppString
import app.util.mapToRequestBody
import app.base.BaseViewModel
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.User
import app.event.EventMessage
import app.event.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import app.resource.Resource

class UserProfileViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Carries loading, success or error for field edits, and the refreshed user after a password
     * change.
     */
    val userLiveData = SingleLiveEvent<Resource<User>>()
    /**
     * Emits loading first, then percentages from 1 to 99, then 100 once the upload succeeds, or an
     * error.
     */
    val uploadProgress = SingleLiveEvent<Resource<Int>>()
    val logoutEvent = SingleLiveEvent<Any>()
    /**
     * The first value of the pair is the step code and the second is the phone number, so one
     * observer can tell the steps apart.
     */
    val phoneCodeResult = SingleLiveEvent<Resource<Pair<Int, String>>>()
    /**
     * Null until a code-request step succeeds. The next step methods take the token as a parameter
     * rather than reading this field.
     */
    var serviceToken: String? = null

    init {
        disposables.add(RxBus.toObservable(EventMessage.EventAction.ACTION_LOGIN_SUCCESS,
                EventMessage::class.java)
                .subscribe {
                    // After a login, republishes the session's current user as a fresh success.
                    userLiveData.value = Resource.success(SessionManager.currentUser)
                })


        disposables.add(RxBus.toObservable(EventMessage.EventAction.ACTION_LOGOUT,
                EventMessage::class.java)
                .subscribe {
                    // The event carries no payload; setting null only signals observers.
                    logoutEvent.value = null
                })
    }

    /**
     * Step 1 of changing the mobile: sends the current number with step 1 and reports code 11 on
     * success.
     */
    fun requestSmsCode(phone: String) {
        val body = (HashMap<String, String>().also { hashMap ->
            hashMap["mobile"] = phone
        }).mapToRequestBody()
        disposables.add(ApiClient.sdkApi.modifyMobile(1, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        phoneCodeResult.value = Resource.error(error)
                    }

                    override fun onSuccess(data: ResponseBody) {
                        ToastUtils.showToast("短信验证码已发送")
                        // A ResponseBody can be read only once, and getString throws if
                        // service_token is missing from the JSON.
                        val response = JSONObject(data.string())
                        serviceToken = response.getString("service_token")
                        phoneCodeResult.value = Resource.success(11 to phone)
                    }
                }))
    }

    /**
     * Step 2: checks the SMS code against the token from step 1. Success reports code 12.
     */
    fun verifyPhoneCode(serviceToken: String, code: String, mobile: String) {
        val map = HashMap<String, String>()
        map["service_token"] = serviceToken
        map["code"] = code
        map["mobile"] = mobile
        disposables.add(ApiClient.sdkApi.modifyMobile(2, map.mapToRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        phoneCodeResult.value = Resource.error(error)
                    }

                    override fun onSuccess(data: ResponseBody) {
                        phoneCodeResult.value = Resource.success(12 to mobile)
                    }
                }))
    }

    /**
     * Step 3: asks for a code for the new number. It builds the JSON body directly rather than
     * through mapToRequestBody.
     */
    fun requestBindSmsCode(serviceToken: String, mobile: String) {
        val map = mutableMapOf<String, String>()
        map["service_token"] = serviceToken
        map["mobile"] = mobile
        val body = RequestBody.create(MediaType.parse("application/json"), JSONObject(map).toString())
        disposables.add(ApiClient.sdkApi.modifyMobile(3, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        phoneCodeResult.value = Resource.error(error)
                    }

                    override fun onSuccess(data: ResponseBody) {
                        ToastUtils.showToast("短信验证码已发送")
                        val response = JSONObject(data.string())
                        // The qualifier is needed because the serviceToken parameter shadows the
                        // property here. This assignment replaces the stored token with the one
                        // the next step needs.
                        this@UserProfileViewModel.serviceToken = response.getString("service_token")
                        phoneCodeResult.value = Resource.success(13 to mobile)
                    }
                }))
    }

    /**
     * Step 4: binds the new number using the step-3 token and the code. Success reports code 14.
     */
    fun bindPhone(serviceToken: String, code: String, mobile: String) {
        val map = mutableMapOf<String, String>()
        map["service_token"] = serviceToken
        map["code"] = code
        map["mobile"] = mobile
        val body = RequestBody.create(MediaType.parse("application/json"),
                JSONObject(map).toString())
        disposables.add(ApiClient.sdkApi.modifyMobile(4, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        phoneCodeResult.value = Resource.error(error)
                    }

                    override fun onSuccess(data: ResponseBody) {
                        ToastUtils.showToast("绑定成功")
                        phoneCodeResult.value = Resource.success(14 to mobile)
                    }
                }))

    }


    /**
     * Sets a new password without the old one, sending it as both the password and its
     * confirmation. On success it signs in again through updatePassword, so the session holds a
     * fresh login.
     */
    fun resetPassword(newPassword: String) {
        userLiveData.value = Resource.loading()
        val requestBody = (HashMap<String, String>().also {
            it["new_password"] = newPassword
            it["new_password_again"] = newPassword
        }).mapToRequestBody()
        disposables.add(ApiClient.sdkApi.modifyPasswordWithoutVerify(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        phoneCodeResult.value = Resource.error(error)
                    }

                    override fun onSuccess(data: ResponseBody) {
                        updatePassword(newPassword)
                    }
                }))
    }

    /**
     * Signs in with the current username and the new password. Success saves the login under the
     * USERNAME auth type and publishes the user.
     */
    fun updatePassword(newPassword: String) {
        val requestBody = (HashMap<String, String>().also {
            it["username"] = SessionManager.currentUser.username
            it["password"] = newPassword
        }).mapToRequestBody()
        disposables.add(ApiClient.sdkApi.login(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<Login>() {
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        phoneCodeResult.value = Resource.error(error)
                        // If this sign-in fails, the session is cleared and the login screen is
                        // opened from the top activity. The user then signs in by hand.
                        SessionManager.logout()
                        ToastUtils.showToast(getAppString(R.string.invalid_token_and_retry_login))
                        IntentRouter2.openLogin(ActivityStack.getInstance().topActivity)
                    }

                    override fun onSuccess(data: Login) {
                        ToastUtils.showToast("密码设置成功")
                        SessionManager.saveLogin(data, AuthType.USERNAME)
                        userLiveData.value = Resource.success(data.user)
                    }
                }))
    }

    /**
     * On success the uploaded URL is saved as the ICON field, which sets userLiveData to loading,
     * and then 100 is reported.
     */
    fun uploadAvatar(imgPath: String) {
        uploadProgress.value = Resource.loading()
        disposables.add(ImageUploader.upload(ImageUploader.UploadType.avatar,
                imgPath, object : ImageUploader.UploadListener {
            override fun onSuccess(url: String) {
                updateProfileField(ProfileField.ICON to url)
                uploadProgress.value = Resource.success(100)
            }

            override fun onProgress(totalBytes: Long, uploadedBytes: Long) {
                // For example, 512 of 2048 bytes gives 25. With a totalBytes of 0 the result is NaN
                // or Infinity, which converts to 0 or Int.MAX_VALUE, so nothing is emitted.
                val progress = (uploadedBytes.toFloat() / totalBytes * 100).toInt()
                // Restricting to 1..99 keeps 100 for onSuccess and avoids a 0 right after loading.
                if (progress in 1..99) {
                    uploadProgress.value = Resource.success(progress)
                }
            }

            override fun onError(error: NetworkError) {
                uploadProgress.value = Resource.error(error)
            }
        }))

    }

    /**
     * Sends a single-key body. For example, NICK_NAME to "abc" becomes {"nickname": "abc"}.
     * ProfileUpdateCallback applies the same pair to the local user once the server accepts it.
     */
    fun updateProfileField(modifyContent: Pair<ProfileField, String>) {
        val map = HashMap<String, String>().also {
            it[modifyContent.first.type] = modifyContent.second
        }
        userLiveData.value = Resource.loading()
        disposables.add(ApiClient.sdkApi.updateUser(map.mapToRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProfileUpdateCallback(modifyContent, this)))
    }

    /**
     * Fire-and-forget: a success is ignored, and only the base callback's default error handling
     * applies.
     */
    fun logoutFromServer() {
        disposables.add(ApiClient.sdkApi.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IgnoreResultCallback()))
    }

    /**
     * Step 1 of binding a number: requests a code with step 1, stores the returned token and
     * reports code 1.
     */
    fun sendSmsCode(phone: String) {
        val requestBody = (HashMap<String, String>().also {
            it["mobile"] = phone
        }).mapToRequestBody()
        disposables.add(ApiClient.sdkApi.bindMobile(1, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        phoneCodeResult.value = Resource.error(error)
                    }

                    override fun onSuccess(data: ResponseBody) {
                        ToastUtils.showToast("短信验证码已发送")
                        val response = JSONObject(data.string())
                        serviceToken = response.getString("service_token")
                        phoneCodeResult.value = Resource.success(1 to phone)
                    }
                })
        )
    }

    /**
     * Step 2 sends only the token and the code. The phone is used just to tag the result with code
     * 2.
     */
    fun bindPhoneByCode(serviceToken: String, code: String, phone: String) {
        val map = HashMap<String, String>()
        map["service_token"] = serviceToken
        map["code"] = code
        val requestBody = map.mapToRequestBody()
        disposables.add(ApiClient.sdkApi.bindMobile(2, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        phoneCodeResult.value = Resource.error(error)
                    }

                    override fun onSuccess(data: ResponseBody) {
                        ToastUtils.showToast("绑定成功")
                        phoneCodeResult.value = Resource.success(2 to phone)
                    }
                })
        )
    }

    /**
     * Treats the input as seconds since the epoch, hence the times 1000, and formats it as
     * year-month-day in the device's default time zone. Input that isn't a number, such as "abc",
     * fails toLong and is returned unchanged.
     */
    fun formatBirthday(birthday: String): String {
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            return sdf.format(Date(birthday.toLong() * 1000))
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
        return birthday
    }

    /**
     * Any value other than the two exact lowercase strings, including an empty one, gets the
     * fallback label.
     */
    fun genderText(gender: String): String {
        return when {
            gender == "male" -> "男"
            gender == "female" -> "女"
            else -> "未选择"
        }
    }

    /**
     * Ignores the User the server returns. It copies the value that was sent into
     * SessionManager.currentUser, changing that object in place.
     */
    class ProfileUpdateCallback(private val modifyContent: Pair<ProfileField, String>,
                                private val viewModel: UserProfileViewModel)
        : ApiCallback<User>() {
        override fun showError(error: NetworkError) {
            super.showError(error)
            viewModel.userLiveData.value = Resource.error(error)
        }

        override fun onSuccess(data: User) {
            val user = SessionManager.currentUser
            when (modifyContent.first) {
                ProfileField.NICK_NAME -> user.nickname = modifyContent.second
                ProfileField.QQ -> user.qq = modifyContent.second
                ProfileField.GENDER -> user.gender = modifyContent.second
                ProfileField.BIRTHDAY -> user.birthday = modifyContent.second
                ProfileField.ICON -> user.icon = modifyContent.second
            }
            // Re-saves the session with the existing account info and the edited user under the
            // TOKEN auth type, so the change persists locally.
            SessionManager.saveLogin(Login(SessionManager.accountInfo, user),
                    AuthType.TOKEN)
            viewModel.userLiveData.value = Resource.success(user)
        }
    }

    /**
     * Used where only the request matters; its success does nothing.
     */
    class IgnoreResultCallback : ApiCallback<ResponseBody>() {
        override fun onSuccess(data: ResponseBody) {
            // 忽略
        }
    }

    companion object {

    }


}
