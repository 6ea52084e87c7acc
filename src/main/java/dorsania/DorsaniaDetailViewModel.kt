/*
 * Drives a dorsania detail page. It loads the dorsania and its game from the API, claims the
 * dorsania, fetches its code, posts a game reservation, and hands download, install and launch to
 * a DownloadController. Results reach the view only through the LiveData fields, posted from
 * background threads. loadGameDetail must succeed before startDownload, installGame or launchGame
 * do anything, because those read the game it caches. claimDorsania may first re-check the default
 * sub account before receiveDorsania calls the API, and each successful receive broadcasts
 * DorsaniaRefreshType.Refresh on RxBus.
 */
package dorsania

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data2.DownloadController
import app.download.install.InstallGuideHelper
import app.error.showError
import app.error.toErrorInfo
import app.event.EventMessage
import app.event.RxBus
import app.model2.Game
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import app.network.JsonResponseHandler
import app.util.ApkInstaller
import app.util.ToastUtils
import app.util.getAppString
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.data.Dorsania
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.game.rebate.SubAccount
import gamedetail.InstallGuideBean
import java.util.HashMap
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * gameId and dorsaniaId start empty and must be set before any load.
 */
class DorsaniaDetailViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Performs the actual download, install and launch for the cached game.
     */
    private val downloadController =
        DownloadController(application, App.app.appComponent)

    /*礼包详情*/
    val dorsaniaLive = MutableLiveData<Dorsania>()

    /*领取礼包后的状态*/
    val receiveStatusLive = MutableLiveData<String>()

    /*礼包兑换码*/
    val dorsaniaCodeLive = MutableLiveData<String>() // 显示礼包码

    /*游戏详情*/
    val gameDetailLive = MutableLiveData<Game>()

    /*预定数量*/
    val reservedCountLive = MutableLiveData<Int>()

    /* dismiss dialog*/
    val dialogDismissLive = MutableLiveData<Unit>()

    // 是否已请求过安装引导数据
    private var hasRequestedInstallGuide = false
    /**
     * Receives at most one guide per view model, and only if findGuide matches one.
     */
    val installGuideLive = MutableLiveData<InstallGuideBean>()


    private var gameId = ""

    private var dorsaniaId = ""

    /*游戏详情*/
    private var gameDetail: Game? = null


    /**
     * Set from outside by setSubAccount and overwritten by each checkDefaultSubAccount result.
     */
    private var subAccount: SubAccount? = null

    /**
     * A successful login reloads the dorsania detail.
     */
    init {
        // The reload uses whatever gameId and dorsaniaId are set at the moment the event arrives.
        compositeDisposable.add(
            RxBus.toObservable(EventMessage.EventAction.ACTION_LOGIN_SUCCESS, EventMessage::class.java)
                .subscribe { loadDorsaniaDetail() }
        )
    }

    /**
     * 检查是否有默认角色
     */
    fun checkDefaultSubAccount(): Single<Boolean> {
        // Any API error becomes an empty SubAccount, so the result is false rather than an error;
        // the fetched account is cached as a side effect.
        return ApiClient.appApi
            .getDefaultSubUserId(gameId)
            .onErrorReturnItem(SubAccount(null, null))
            .map {
                this.subAccount = it
                // True only for a non-empty id: an id of null or "" yields false.
                it.id?.takeIf { it.isNotEmpty() } != null
            }
    }

    /*领取礼包*/
    private fun receiveDorsania(dorsaniaId: String) {
        val disposable = ApiClient.appApi
            .receiveDorsaniaCode(dorsaniaId)
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The code is posted whatever its value; only a code other than "0" also marks the
                // status "used".
                dorsaniaCodeLive.postValue(it)
                //领取成功后判断，即code不为0时
                if (it != "0") {
                    receiveStatusLive.postValue("used")
                }
                RxBus.post(DorsaniaRefreshType.Refresh)

            }) {
                it.showError()
                // After the usual error display, two specific error codes set the statuses
                // "have_receive" and "complete"; any other code changes no status.
                when (it.toErrorInfo().errorCode) {
                    4000168 -> receiveStatusLive.postValue("have_receive")
                    4000381 -> receiveStatusLive.postValue("complete")
                }
            }
        disposable.autoDispose()
    }

    fun startDownload(waitWifi: Boolean, pageTrack: PageTrack) {
        val game = gameDetail ?: return
        // Does nothing at all when no game has been loaded yet.
        downloadController.startDownload(game, pageTrack, waitWifi)
        // 首次点击时请求数据
        // 安装引导数据只请求一次
        if (!app.util.ApkInstaller.isGuideDisabled() && !hasRequestedInstallGuide) {
            // Set before the request, so a failed or unmatched fetch is not retried; its errors
            // are ignored.
            hasRequestedInstallGuide = true
            val disposable = ApiClient.appApi
                .getInstallGuideList()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    InstallGuideHelper.findGuide(it)?.let { guide ->
                        installGuideLive.postValue(guide)
                    }
                }, {})
            disposable.autoDispose()
        }

    }


    /**
     * 获取礼包码
     */
    fun getDorsaniaCode(dorsaniaId: String) {
        val disposable = ApiClient.appApi
            .getUserDorsaniaDetail(dorsaniaId)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ApiCallback<Dorsania>() {
                override fun onSuccess(data: Dorsania) {
                    // On failure onSuccess is not reached, so no code is posted.
                    dorsaniaCodeLive.postValue(data.code)
                }
            })

        compositeDisposable.add(disposable)
    }

    fun installGame() {
        val game = gameDetail ?: return
        downloadController.installDownloadedApk(game)
    }

    fun launchGame() {
        val game = gameDetail ?: return
        downloadController.launchGame(game)
    }


    /** Errors are shown only while the page is alive, not after the view model was cleared. */
    private fun canShowError() = !compositeDisposable.isDisposed

    fun loadGameDetail() {
        val disposable = ApiClient.appApi
            .getGameClient(gameId)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ApiCallback<Game>() {
                override fun showError(error: NetworkError) {
                    if (canShowError()) {
                        super.showError(error)
                    }
                }

                override fun onSuccess(data: Game) {
                    // The game is cached before it is posted, so an observer reacting to
                    // gameDetailLive can already call startDownload.
                    setGameDetail(data)
                    gameDetailLive.postValue(data)

                }
            })

        compositeDisposable.add(disposable)
    }

    fun loadDorsaniaDetail() {
        val disposable = ApiClient.appApi
            .getUserDorsania(gameId, dorsaniaId)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ApiCallback<Dorsania>() {
                override fun showError(error: NetworkError) {
                    if (canShowError()) {
                        super.showError(error)
                    }
                }

                override fun onSuccess(data: Dorsania) {
                    dorsaniaLive.postValue(data)
                    // Case-sensitive match: only a "used" dorsania has its code fetched.
                    if (data.status.equals("used", false)) {
                        // The code lookup uses data.id from the response, not the dorsaniaId
                        // field.
                        getDorsaniaCode(data.id)
                    }
                }
            })
        compositeDisposable.add(disposable)
    }


    //领取礼包
    fun claimDorsania(dorsaniaId: String) {
        // With no cached sub account, or one with an empty id, the claim goes straight to the API
        // without any sub-account check.
        if (subAccount == null || subAccount?.id.isNullOrEmpty()) {
            receiveDorsania(dorsaniaId)
            return
        }


        // Otherwise the default sub account is fetched again; if it is gone, the claim is dropped,
        // the list is told to refresh and the dialog is asked to dismiss.
        val disposable = checkDefaultSubAccount()
            .subscribeOn(Schedulers.io())
            .subscribe { isOk ->
                if (isOk) {
                    receiveDorsania(dorsaniaId)
                } else {
                    ToastUtils.toast(getAppString(R.string.dialog_select_sub_account_toast_no_default_sub_account))
                    RxBus.post(DorsaniaRefreshType.Refresh)
                    dialogDismissLive.postValue(Unit)
                }
            }
        disposable.autoDispose()

    }

    fun postReservation() {
        // The body is a JSON object with game_id and the version name ApkInstaller reports for
        // this application.
        val params = HashMap<String, String>().apply {
            put("game_id", gameId)
            put("version", ApkInstaller.getVersionName(getApplication()))

        }

        val disposable = ApiClient.appApi
            .postGameReservation(RequestBody.create(MediaType.parse("application/json"), JSONObject(params).toString()))
            .subscribeOn(Schedulers.io())
            .subscribe(object : JsonResponseHandler() {
                override fun showError(error: NetworkError) {
                    super.showError(error)
                    // A toast is shown in addition to the default error display.
                    ToastUtils.toastError(getAppString(R.string.subscribe_fail))
                }

                override fun onJson(data: JSONObject) {
                    // The new count comes from the reserved_count field of the response.
                    reservedCountLive.postValue(data.getInt("reserved_count"))

                }
            })

        compositeDisposable.add(disposable)


    }

    fun setGameDetail(game: Game) {
        this.gameDetail = game
    }

    fun setGameId(gameId: String) {
        this.gameId = gameId
    }

    fun setDorsaniaId(dorsaniaId: String) {
        this.dorsaniaId = dorsaniaId
    }

    /**
     * Stored as given, even with an empty id; claimDorsania treats an empty id as no sub account.
     */
    fun setSubAccount(subAccount: SubAccount?) {
        this.subAccount = subAccount
    }
}
