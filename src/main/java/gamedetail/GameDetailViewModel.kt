/*
 * Backs a game detail screen by sending one API request per load method, mostly on the IO
 * scheduler, and delivering each result to the UI through a LiveData field. loadGameDetail fetches
 * the Game once and keeps it in gameDetail, then starts the dorsania, rebate and comment-count
 * loads. The install, launch and download calls do nothing until gameDetail is set. Most requests
 * read gameId, so it must be assigned before they are called. Subscriptions are added to
 * compositeDisposable or passed to autoDispose, and an RxBus download-size event only posts true
 * to refreshLiveData.
 */
package gamedetail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data2.DownloadController
import app.download.install.InstallGuideHelper
import app.event.EventMessage
import app.event.RxBus
import app.list.LoadState
import app.model2.Game
import app.model2.DorsaniaStatusInfo
import app.model2.NetworkError
import app.model2.VoucherAmount
import app.network.ApiCallback
import app.network.ApiClient
import app.network.JsonResponseHandler
import app.util.ApkInstaller
import app.util.ToastUtils
import app.util.getAppString
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.game.gamedetail.RebateActivitesStatusInfo
import com.gh.zqzs.view.game.rebate.SubAccount
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class GameDetailViewModel(application: Application) : BaseViewModel(application) {


    /**
     * Receives true whenever a download-size update event arrives; the event's contents are not
     * passed on.
     */
    var refreshLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set to true after collectGame succeeds or checkCollection finds a match, and to false after
     * cancelCollection or an empty result.
     */
    var collectedLiveData = MutableLiveData<Boolean>()
    /**
     * Holds display text rather than a number, capped at "999+".
     */
    var commentCountLiveData = MutableLiveData<String>()
    var gameDetailLiveData = MutableLiveData<Game>()
    var dorsaniaCountLiveData = MutableLiveData<DorsaniaStatusInfo>()
    /**
     * Holds reserved_count from a successful reservation response.
     */
    var reservedCountLiveData = MutableLiveData<Int>()
    val voucherAmountLiveData = MutableLiveData<VoucherAmount>()
    var h5DisplayLiveData = MutableLiveData<String>()

    var installGuideLiveData = MutableLiveData<InstallGuideBean>()
    var rebateStatusLiveData = MutableLiveData<RebateActivitesStatusInfo>()
    /**
     * Only loadGameDetail failures post here, always with ERROR status and an empty message.
     */
    var networkStateLiveData = MutableLiveData<LoadState>()

    /**
     * Null until loadGameDetail succeeds. While it is null, loadGameDetail may retry, and
     * installGame, launchGame and the download part of startDownload do nothing.
     */
    var gameDetail: Game? = null
    /**
     * Makes startDownload request the install guide at most once per model.
     */
    private var installGuideRequested = false

    private val downloadController = DownloadController(application, App.app.appComponent)


    /**
     * Starts empty; assign it before calling the load methods that read it.
     */
    var gameId: String = ""

    private var gameName: String = ""


    /**
     * The subscription is added to compositeDisposable so it ends when the model's disposables are
     * cleared.
     */
    init {
        val disposable = RxBus.toObservable(EventMessage.EventAction.ACTION_UPDATE_DOWNLOAD_SIZE,
                EventMessage::class.java).subscribe {
            onDownloadSizeUpdated(it)
        }
        compositeDisposable.add(disposable)
    }

    /**
     * When findGuide returns null, nothing is posted and installGuideLiveData keeps any earlier
     * value.
     */
    private fun postInstallGuide(list: List<InstallGuideBean>) {
        val guide = InstallGuideHelper.findGuide(list) ?: return
        installGuideLiveData.postValue(guide)
    }

    /**
     * Receives SubAccount(null, null) when the default sub-account lookup failed, so the id sent
     * may be null.
     */
    private fun fetchRebateStatus(defaultSub: SubAccount) =
            ApiClient.appApi.getRebateEnter(gameId, defaultSub.id)

    /**
     * Reads the total from the X-Total-Count response header instead of the body; a missing header
     * shows "0".
     */
    fun loadCommentCount() {
        val disposable = ApiClient.appApi.getGameCommentCount(gameId)
                .subscribeOn(Schedulers.io())
                .subscribe(object : ApiCallback<Response<Void>>() {
                    override fun onSuccess(`object`: Response<Void>) {
                        val totalStr = `object`.headers()["X-Total-Count"]
                        if (totalStr != null) {
                            // For example, a header of "1500" posts "999+" and "42" posts "42".
                            val total = Integer.valueOf(totalStr)
                            if (total > 999) {
                                commentCountLiveData.postValue("999+")
                            } else {
                                commentCountLiveData.postValue(total.toString())
                            }
                        } else {
                            commentCountLiveData.postValue("0")
                        }

                    }


                })
        compositeDisposable.add(disposable)
    }


    /**
     * Uses sdkApi rather than appApi, and posts only the h5_display field of the JSON response.
     */
    fun loadH5Display() {
        val disposable = ApiClient.sdkApi.getGame(gameId)
                .subscribeOn(Schedulers.io())
                .subscribe(object : JsonResponseHandler() {
                    override fun onJson(jb: JSONObject) {
                        h5DisplayLiveData.postValue(jb.optString("h5_display"))
                    }


                })
        compositeDisposable.add(disposable)
    }

    fun loadDorsaniaCount() {
        val disposable = ApiClient.appApi.getGameDorsaniaStatus(gameId)
                .subscribeOn(Schedulers.io())
                .subscribe(object : ApiCallback<DorsaniaStatusInfo>() {
                    override fun onSuccess(`object`: DorsaniaStatusInfo) {
                        dorsaniaCountLiveData.postValue(`object`)
                    }


                })
        compositeDisposable.add(disposable)
    }

    /**
     * Two chained requests. A failed default sub-account lookup is replaced with an empty
     * SubAccount, so the rebate request still runs.
     */
    fun loadRebateActivities() {
        val disposable = ApiClient.appApi.getDefaultSubUserId(gameId)
                .onErrorReturnItem(SubAccount(null, null))
                .flatMap { subAccount ->
                    return@flatMap fetchRebateStatus(subAccount)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<RebateActivitesStatusInfo>() {
                    override fun onSuccess(`object`: RebateActivitesStatusInfo) {
                        rebateStatusLiveData.postValue(`object`)
                    }
                })
        disposable.autoDispose()
    }

    /**
     * Observes on the main thread, which is why the result is assigned with value instead of
     * postValue.
     */
    fun loadVoucherAmount() {
        val disposable = ApiClient.appApi.getCurrencyManualVouchersTotal(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<VoucherAmount>() {
                    override fun onSuccess(`object`: VoucherAmount) {
                        voucherAmountLiveData.value = `object`
                    }

                })
        compositeDisposable.add(disposable)
    }


    /**
     * Does nothing while gameDetail is null.
     */
    fun installGame() {
        gameDetail?.let {
            downloadController.installDownloadedApk(it)
        }
    }

    fun launchGame() {
        gameDetail?.let {
            downloadController.launchGame(it)
        }

    }

    /**
     * The early return limits this to one fetch per model; after a success the detail is never
     * fetched again.
     */
    fun loadGameDetail() {
        if (gameDetail != null) {
            return
        }

        val disposable = ApiClient.appApi.getGameClient(gameId)
                .subscribeOn(Schedulers.io())
                .subscribe(object : ApiCallback<Game>() {
                    // Calls super first, then posts a load state only while compositeDisposable is
                    // not disposed. Code 7777 maps to CONNECT_TIMEOUT and every other code maps to
                    // UNKNOWN.
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        if (isActive()) {
                            if (error.code == 7777) {
                                networkStateLiveData.postValue(LoadState(LoadState.LoadStatus.ERROR, "", LoadState.NetworkErrorType.CONNECT_TIMEOUT))
                            } else {
                                networkStateLiveData.postValue(LoadState(LoadState.LoadStatus.ERROR, "", LoadState.NetworkErrorType.UNKNOWN))
                            }
                        }
                    }

                    // Stores the game before posting it, then starts the dependent loads, so they
                    // run only once the detail has arrived. A null comment also triggers
                    // loadCommentCount, because null differs from "hide".
                    override fun onSuccess(`object`: Game) {
                        gameDetail = `object`
                        gameDetailLiveData.postValue(gameDetail)
                        loadDorsaniaCount()
                        loadRebateActivities()
                        // Skip the comment count when comments are hidden
                        if ("hide" != `object`.comment?.status) {
                            loadCommentCount()
                        }
                    }

                })
        compositeDisposable.add(disposable)
    }

    /**
     * Sends the JSON body {"game_id": gameId}. On success it posts true and shows a toast.
     */
    fun collectGame() {
        val map = HashMap<String, String>()
        map.put("game_id", gameId)
        val requestBody = RequestBody.create(MediaType.parse("application/json"),
                JSONObject(map).toString())
        val disposable = ApiClient.appApi.addGameCollection(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun onSuccess(`object`: ResponseBody) {
                        collectedLiveData.postValue(true)
                        ToastUtils.show(getAppString(R.string.collection_success))
                    }


                })
        compositeDisposable.add(disposable)

    }

    /**
     * Mirrors collectGame but calls the cancel endpoint and posts false.
     */
    fun cancelCollection() {
        val map = HashMap<String, String>()
        map.put("game_id", gameId)
        val requestBody = RequestBody.create(MediaType.parse("application/json"),
                JSONObject(map).toString())
        val disposable = ApiClient.appApi.cancelGameCollection(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun onSuccess(`object`: ResponseBody) {
                        collectedLiveData.postValue(false)
                        ToastUtils.show("取消收藏")
                    }

                })
        compositeDisposable.add(disposable)
    }


    /**
     * The parameter shadows the gameId property, so the caller's value is used. A non-empty result
     * list counts as collected.
     */
    fun checkCollection(gameId: String) {
        val disposable = ApiClient.appApi.getUserGameCollections(gameId)
                .subscribeOn(Schedulers.io())
                .subscribe(object : ApiCallback<List<Game>>() {
                    override fun onSuccess(`object`: List<Game>) {
                        collectedLiveData.postValue(`object`.size != 0)
                    }


                })
        compositeDisposable.add(disposable)
    }

    /**
     * The response is discarded through SilentSubscriber.
     */
    fun recordH5Click() {
        val disposable = ApiClient.appApi.recordH5Click()
                .subscribeOn(Schedulers.io())
                .subscribe(SilentSubscriber())
        compositeDisposable.add(disposable)
    }

    /**
     * Sends game_id together with the installed app's version name. On failure it runs the base
     * error handling, then calls onFail, then shows a toast.
     */
    fun reserveGame(onFail: () -> Unit) {
        val map = HashMap<String, String>()
        map.put("game_id", gameId)
        val version = ApkInstaller.getVersionName(getApplication())
        map.put("version", version)

        val requestBody = RequestBody.create(MediaType.parse("application/json"),
                JSONObject(map).toString())
        val disposable = ApiClient.appApi.postGameReservation(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(object : JsonResponseHandler() {
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        onFail()
                        ToastUtils.show(getAppString(R.string.subscribe_fail))

                    }

                    override fun onJson(jb: JSONObject) {
                        // getInt needs reserved_count to be present as an integer in the JSON.
                        val count = jb.getInt("reserved_count")
                        reservedCountLiveData.postValue(count)

                    }


                })
        compositeDisposable.add(disposable)
    }


    /**
     * The install guide is requested at most once per model and is skipped while ApkInstaller
     * reports an install in progress. The download itself starts whenever gameDetail is set.
     */
    fun startDownload(waitWifi: Boolean, pageTrack: PageTrack) {
        if (!ApkInstaller.isInstalling() && !installGuideRequested) {
            // The flag is set before the request, so a failed request is not retried and its error
            // is ignored.
            installGuideRequested = true
            val disposable = ApiClient.appApi.getInstallGuideList()
                    .subscribeOn(Schedulers.io())
                    .subscribe({ postInstallGuide(it) }, {
                        // errors are ignored
                    })
            disposable.autoDispose()
        }
        gameDetail?.let {
            downloadController.startDownload(it, pageTrack, waitWifi)
        }

    }

    /**
     * Stays true until compositeDisposable is disposed; loadGameDetail's error handler checks it
     * before posting.
     */
    private fun isActive() = !compositeDisposable.isDisposed

    /**
     * The message is ignored; every size update just triggers a refresh.
     */
    private fun onDownloadSizeUpdated(message: EventMessage) {
        triggerRefresh()
    }


    private fun triggerRefresh() {
        refreshLiveData.postValue(true)
    }

    // Subscriber whose result is not used
    private class SilentSubscriber : ApiCallback<ResponseBody>() {
        override fun onSuccess(`object`: ResponseBody) {
        }
    }
}
