/*
 * Backs a user profile screen. It loads a user's social info, follows or unfollows, saves a
 * background picture URL, uploads an image file, and mirrors a notice bus event into switchState
 * and enabled. Every request is added to disposables and delivers into LiveData on the main
 * thread. messageEvent carries an Int code with a payload: 1 after the background is saved and 9
 * with the uploaded URL. It sends 2 for one error code in loadUserInfo, and 3 or 10 with the error
 * description when an upload or a background update fails.
 */
package personalhome

import account.session.SessionManager
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.event.EventMessage
import app.event.RxBus
import app.list.LoadState
import app.model2.ImageUploadResult
import app.model2.NetworkError
import app.model2.UserInfo
import app.network.ApiCallback
import app.network.ApiClient
import app.network.UploadProgressBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File
import java.math.BigDecimal
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.SingleSource
import okhttp3.ResponseBody

/** 管理个人信息请求、更换背景图、上传图片、关注/取消关注等 */
class UserProfileViewModel(application: Application) : BaseViewModel(application) {
    val userInfoData = MutableLiveData<UserInfo>()
    val switchState = MutableLiveData<Boolean>()
    /**
     * Holds the follow state after the last call: true after a follow succeeds or an unfollow
     * fails, and false in the opposite cases.
     */
    val followStatus = MutableLiveData<Boolean>()
    val messageEvent = MutableLiveData<Pair<Int, *>>() // 多用途事件

    // 来自通知事件的第二个值
    private var enabled = false

    fun getIsEnabled(): Boolean = enabled

    /**
     * The bus subscription starts at construction, and event.data is cast to Pair unchecked, so a
     * payload that is not a Pair makes this throw.
     */
    init {
            disposables.add(
                RxBus.toObservable(EventMessage.EventAction.ACTION_UPDATE_NOTICE_SIZE, EventMessage::class.java)
                    .subscribe { event ->
                        val value = event.data as Pair<Boolean, Boolean>
                        // No observeOn is applied to the bus stream, so postValue is used, since
                        // delivery may happen off the main thread.
                        switchState.postValue(value.first)
                        enabled = value.second
                    }
            )
        }

        /**
         *
         * 加载用户信息
         */
        fun loadUserInfo(userId: String) {
            disposables.add(
                /** 获取个人信息 */
                ApiClient.appApi.getUserSocial(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ApiCallback<UserInfo>() {
                        override fun onSuccess(data: UserInfo) {
                            // observeOn(mainThread) makes setting value directly valid here.
                            userInfoData.value = data
                        }

                        override fun showError(error: NetworkError) {
                            super.showError(error)
                            // Logged-out users get only the base error handling. For logged-in
                            // users, code 4000056 posts code 2 and any other error sets loadState
                            // to ERROR.
                            if (SessionManager.isLoggedIn()) {
                                if (error.code == 4000056) {
                                    messageEvent.value = Pair(2, "Admin Reset")
                                } else {
                                    loadState.postValue(LoadState(LoadState.LoadStatus.ERROR, "", LoadState.NetworkErrorType.UNKNOWN))
                                }
                            }
                        }
                    })
            )
        }
    /** 关注用户 */
    fun followUser(userId: String) {
        disposables.add(ApiClient.appApi.followUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        followStatus.value = true
                    }

                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        // A failed follow reports false, so observers show the user as not
                        // followed.
                        followStatus.value = false
                    }
                })
        )
    }

    fun unfollowUser(userId: String) {
        disposables.add(
            ApiClient.appApi.unfollowUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        followStatus.value = false
                    }

                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        followStatus.value = true
                    }
                })
        )
    }


    fun updateBackgroundPicture(url: String) {
        val json = JSONObject()
        json.put("background_picture", url)
        // The body is a JSON object with the single key background_picture set to url.
        val requestBody: RequestBody = RequestBody.create(
            MediaType.parse("application/json"),
            json.toString()
        )
        disposables.add(
            ApiClient.appApi.updateUserSocial(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {

                        messageEvent.value = Pair(1, 1)
                    }

                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        messageEvent.value = Pair(10, error.desc)
                    }
                })
        )
    }

    private fun createUploadPart(
        file: File,
        fileBody: UploadProgressBody,
        uploadChannel: String
    ): SingleSource<ImageUploadResult> {
        // The multipart part is named file, carries the file's name and streams through
        // UploadProgressBody; the request goes through appLongApi rather than appApi.
        val filePart = MultipartBody.Part.createFormData("file", file.name, fileBody)
        return ApiClient.appLongApi.uploadUserImages(filePart, uploadChannel)
    }

    /**
     * Of the two subscribeOn calls, RxJava uses the one nearest the source, so the File and the
     * part are built on the computation scheduler; results arrive on the main thread.
     */
    fun uploadImage(imgPath: String, uploadChannel: String){
        disposables.add(
            Single.just(imgPath)
                .subscribeOn(
                    Schedulers.computation()
                ).flatMap { s ->
                val file = File(imgPath)
                val fileBody = UploadProgressBody(file)
                createUploadPart(file, fileBody, uploadChannel)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(object : ApiCallback<ImageUploadResult>() {
                    override fun onSuccess(data: ImageUploadResult) {
                        messageEvent.value = Pair(9, data.url)
                    }

                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        messageEvent.value = Pair(3, error.desc)
                    }
                })
        )
    }

    /**
     * Counts below 10000, including zero and negatives, are shown as plain digits. Larger counts
     * become tens of thousands with one decimal and a w suffix: 12345 gives 1.2w, 12500 rounds
     * half up to 1.3w, and 10000 gives 1w.
     */
    fun formatCount(number: Int): String {
        return if (number == 0) {
            "0"
        } else if (number < 10000) {
            number.toString()
        } else {
            val value = BigDecimal(number.toDouble() / 10000F.toDouble()).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
            // A rounded value ending in .0 loses its decimal, so 99999 rounds to 10.0 and gives
            // 10w, while 105000 keeps 10.5w.
            if (value.toString().last() == '0' && value.toString().contains(".")) {
                "${value.toString().split(".")[0]}w"
            } else {
                "${BigDecimal(number.toDouble() / 10000F.toDouble()).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()}w"
            }
        }
    }
}
