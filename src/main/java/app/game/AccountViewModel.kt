/*
 * Backs the account recovery and binding screens. Each load or request method starts one Rx call
 * on the io scheduler, switches to the main thread and publishes the result into one of the public
 * LiveData fields. Game icons, floating icons and the recycle explanation each have their own
 * LiveData. bindAccount reports through statusLiveData, while the phone and SMS requests share
 * resultLiveData, tagged with an Int code. sendVerificationCode must run before
 * loginByServiceToken, because the service_token it publishes under code 6 is the token the second
 * call sends back.
 */
package app.game

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.model2.CopyWritings
import app.model2.CopyWritingType
import app.model2.FloatIcon
import app.model2.GameIcon
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import app.resource.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Matcher
import java.util.regex.Pattern
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject

class AccountViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Holds an Int code plus text, and the code tells observers which request answered: 4 after
     * the SMS code is sent, 6 with a service token, 7 after the mobile is bound, 10 with an error
     * code.
     */
    val resultLiveData: MutableLiveData<Pair<Int, String>> = MutableLiveData()

    val statusLiveData: MutableLiveData<Resource<String>> = MutableLiveData()

    /**
     * Serves as the initial value and as the fallback when no RECYCLE_EXPLAIN entry arrives, so
     * copyWritings never holds null.
     */
    private val emptyCopyWriting = CopyWritings(CopyWritingType.UNKNOWN,"")

    val copyWritings = MutableLiveData<CopyWritings>(emptyCopyWriting)

    val tipsLiveData = MutableLiveData<List<GameIcon>>()

    val floatIcons = MutableLiveData<List<FloatIcon>>()

    fun loadFloatIcons(link: String, gameId: String, lanneliaId: String) {
        // The empty error handler drops failures, so floatIcons keeps its previous value.
        ApiClient.appApi.getFloatingIcons("com.example.gamebox", link, gameId, lanneliaId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ floatIcons.value = it }, { })
            .autoDispose()
    }

    fun loadTipsData(){
        ApiClient.appApi.getNoScorePayLoginGames()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<List<GameIcon>>() {
                override fun onSuccess(data: List<GameIcon>) {
                    tipsLiveData.value = data
                }
            }).autoDispose()
    }

    fun loadCopyWritings(){
        ApiClient.appApi.getCopywritings("recycle")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<List<CopyWritings>>(){
                override fun onSuccess(data: List<CopyWritings>) {
                    // Keeps only the first RECYCLE_EXPLAIN entry, and a list without one resets
                    // the text to emptyCopyWriting.
                    copyWritings.value = data.find {
                        it.type == CopyWritingType.RECYCLE_EXPLAIN
                    } ?: emptyCopyWriting
                }
            }).autoDispose()
    }

    fun filterText(str:String,type:Int):String{
        val matcher: Matcher? = when(type){
            0->{
                val pattern: Pattern = Pattern.compile("[^a-z0-9\u4E00-\u9FA5]")
                pattern.matcher(str)
            }
            1->{
                val pattern: Pattern = Pattern.compile("[^0-9]")
                pattern.matcher(str)
            }
            2->{
                val pattern: Pattern = Pattern.compile("[\u4e00-\u9fa5]")
                pattern.matcher(str)
            }
            else -> null
        }
        return matcher!!.replaceAll("")
    }

    fun bindAccount(game_id:String,sub_user_id:String,sub_user_number:String,code:String,sub_user_type:String){
        // Loading is published before the request so observers can show progress, and the callback
        // later replaces it with success or error.
        statusLiveData.postValue(Resource.loading())
        val body = hashMapOf<String,String>()
        body["game_id"] = game_id
        body["sub_user_id"] = sub_user_id
        body["sub_user_number"] = sub_user_number
        body["role_server"] = ""
        body["code"] = code
        body["sub_user_type"] = sub_user_type
        // JSONObject escapes each value, so the map becomes a flat JSON object of strings.
        val data = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject(body).toString())
        compositeDisposable.add(ApiClient.appApi.createRecycleAccount(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ResponseBody>() {
                override fun showError(error: NetworkError) {
                    super.showError(error)
                    statusLiveData.postValue(Resource.error(error))
                }

                override fun onSuccess(data: ResponseBody) {
                    statusLiveData.postValue(Resource.success(""))
                }
            }))
    }

    fun sendVerificationCode(phoneNumber:String){
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"), "{\"mobile\":\"$phoneNumber\"}"
        )
        // This is step 1 of mobile binding: bindMobile with 1 requests a code for the number, and
        // the reply's service_token is published under code 6.
        compositeDisposable.add(ApiClient.sdkApi.bindMobile(1,body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ResponseBody>(){
                override fun showError(error: NetworkError) {
                    super.showError(error)
                    // Both phone steps report failure the same way, with code 10 and the error
                    // code as text.
                    resultLiveData.value = Pair(10,"${error.code}")
                }

                override fun onSuccess(data: ResponseBody) {
                    val json = JSONObject(data.string())
                    resultLiveData.value = Pair(6,json.getString("service_token"))
                }
            }))

    }

    fun loginByServiceToken(serviceToken:String,code:String){
        // code goes out as a JSON string, so leading zeros are kept.
        val body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JSONObject().put("service_token", serviceToken).put("code", code).toString()
        )
        // This is step 2: bindMobile with 2 sends the token from step 1 together with the code the
        // user entered.
        compositeDisposable.add(ApiClient.sdkApi.bindMobile(2,body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ResponseBody>(){
                override fun showError(error: NetworkError) {
                    super.showError(error)
                    resultLiveData.value = Pair(10,"${error.code}")
                }

                override fun onSuccess(data: ResponseBody) {
                    resultLiveData.value = Pair(7,"绑定成功")
                }
            }))
    }

    fun requestSmsCode(){
        // Only success is published; on failure only the base ApiCallback handling runs and
        // resultLiveData is left unchanged.
        compositeDisposable.add(ApiClient.appApi.sendRecycleAccountCode()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ResponseBody>(){
                override fun onSuccess(data: ResponseBody) {
                    resultLiveData.value = Pair(4,"短信验证码已发送")
                }
            }))
    }

}
