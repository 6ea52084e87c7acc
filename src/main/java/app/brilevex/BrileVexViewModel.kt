/*
 * Runs the network calls of the selling flow and reports every outcome through one LiveData of
 * (code, payload) pairs. Mobile binding takes two steps. sendSmsCode gives a service token, code
 * 6, and verifyCode must then be called with that token and the user's code. The other calls send
 * the sell code, publish the listing and upload images. Each request runs on a background
 * scheduler, is observed on the main thread so the LiveData value is set there, and is added to
 * the inherited compositeDisposable.
 */
package app.brilevex

import android.app.Application
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.model2.ImageUploadResult
import app.model2.NetworkError
import app.model2.BrileVexRequest
import app.network.ApiCallback
import app.network.ApiClient
import app.network.UploadProgressBody
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.File
import java.util.regex.Matcher
import java.util.regex.Pattern

class BrileVexViewModel(application: Application) : BaseViewModel(application) {
    /**
     * The first value is a result code: 3 upload failed with (path, error.code), 4 publish failed,
     * 5 published, 6 SMS sent with a service token, 7 code verified, 8 sell code sent, 9 upload
     * done with (path, url), 10 bind step failed. The other failure codes carry error.code as the
     * second value.
     */
    val resultLiveData: MutableLiveData<Pair<Int, *>> = MutableLiveData()
    /**
     * Goes up once for each image upload that finishes, whether it succeeded or failed. Comparing
     * it with the number of uploads started shows when all of them are done.
     */
    var submittedCount = 0


    fun sendSmsCode(phoneNumber: String) {

        val json = JSONObject().put("mobile", phoneNumber).toString()
        // Both bind steps use the same endpoint: 1 selects sending the SMS, and 2 selects
        // verifying the code.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        compositeDisposable.add(
            ApiClient.sdkApi.bindMobile(1, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {

                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        resultLiveData.value = Pair(10, error.code)
                    }


                    override fun onSuccess(data: ResponseBody) {
                        // The body is read once and must be JSON with a service_token string.
                        // getString throws JSONException when that key is missing.
                        val token = JSONObject(data.string()).getString("service_token")
                        resultLiveData.value = Pair(6, token)
                    }
                })
        )


    }

    fun verifyCode(serviceToken: String, code: String) {
        // code goes out as a JSON string, so leading zeros are kept.
        val json =
            JSONObject().put("service_token", serviceToken).put("code", code).toString()
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        compositeDisposable.add(
            ApiClient.sdkApi.bindMobile(2, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {

                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        resultLiveData.value = Pair(10, error.code)
                    }


                    override fun onSuccess(data: ResponseBody) {
                        resultLiveData.value = Pair(7, "绑定成功")

                    }
                })
        )
    }

    /**
     * The type must be 0, 1 or 2. Any other value leaves m null, and m!! then throws
     * NullPointerException. Each match is removed. For example, type 0 turns "Ab_c1!" into "bc1"
     * because the capital letter is removed too, and type 1 turns "a1b2" into "12". The pattern is
     * compiled again on every call.
     */
    fun filterInput(str: String, type: Int): String {
        val p: Pattern
        var m: Matcher? = null
        when (type) {
            0 -> {
                val regEx = "[^a-z0-9\u4E00-\u9FA5]"//只保留小写字母、数字和汉字
                // 清除掉所有特殊字符
                p = Pattern.compile(regEx)
                m = p.matcher(str)
            }

            1 -> {
                val regEx = "[^0-9]" //只允许数字
                p = Pattern.compile(regEx)
                m = p.matcher(str)
            }

            2 -> {
                val regEx = "[\u4e00-\u9fa5]" //去掉汉字
                p = Pattern.compile(regEx)
                m = p.matcher(str)
            }
        }
        return m!!.replaceAll("")
    }


    /**
     * There is no showError override here, so a failure is left to the default ApiCallback
     * handling and posts nothing to resultLiveData.
     */
    fun requestSmsCode() {
        compositeDisposable.add(
            ApiClient.appApi.sendBrileVexCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {

                    override fun onSuccess(data: ResponseBody) {
                        resultLiveData.value = Pair(8, "短信验证码已发送")

                    }
                })
        )


    }

    fun publishBrileVex(brileVexEntity: BrileVexRequest) {
        compositeDisposable.add(
            ApiClient.appApi.createBrileVex(brileVexEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {

                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        resultLiveData.value = Pair(4, error.code)
                    }


                    override fun onSuccess(data: ResponseBody) {
                        resultLiveData.value = Pair(5, "发布成功")

                    }
                })
        )


    }

    fun uploadImage(
        imgPath: String,
        progressTv: TextView,
        removeIv: ImageView,
        view: View
    ) {
        // The emitted imgPath is not used to build the file. The file comes from the progress
        // view's tag, while imgPath is only used to key the results.
        compositeDisposable.add(
            Single.just(imgPath)
                .subscribeOn(Schedulers.computation())
                .flatMap { path: String ->
                    // the file path to upload is kept in the progress view's tag
                    val file = File(progressTv.tag.toString())
                    // The progress text, the remove icon and the view are handed to the upload
                    // body along with the file.
                    val requestFile = UploadProgressBody(file, progressTv, removeIv, view)
                    val body =
                        MultipartBody.Part.createFormData("file", file.name, requestFile)
                    ApiClient.appLongApi
                        .uploadAccountImages(body)
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ImageUploadResult>() {
                    // Results carry imgPath, so an observer of several uploads can match each URL
                    // or error code to its image.
                    override fun onSuccess(result: ImageUploadResult) {
                        submittedCount++
                        resultLiveData.setValue(Pair(9, Pair(imgPath, result.url)))
                    }

                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        submittedCount++
                        resultLiveData.setValue(Pair(3, Pair(imgPath, error.code)))
                    }
                })
        )
    }
}
