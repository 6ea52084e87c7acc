/*
 * Exposes native features to a page inside a web view through @JavascriptInterface methods:
 * closing or navigating screens, launching or downloading games, creating launcher shortcuts,
 * proxying GET and POST requests, logging events, saving images and running payments. Methods that
 * take a CompletionHandler answer the page later by calling complete, usually from an RxJava chain
 * or a payment callback; the others return a value directly or only act. The one mutable field,
 * isAppLaunched, is written by launchApp and read by postLog, so enter_game logs reflect the most
 * recent launchApp call. Each network chain keeps its own Disposable, and its observer disposes it
 * once the page has its answer.
 */
package com.gh.zqzs.common.js

import app.util.IntentRouter2
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.fragment.app.Fragment
import com.alipay.sdk.app.PayTask
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.common.util.media.ImageFormat
import com.gh.zqzs.common.util.media.MediaSaver
import com.gh.zqzs.common.view.ToolbarActivity
import com.gh.zqzs.common.view.WebViewFragment
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.MainActivity
import com.gh.zqzs.view.imageviewer.ImageViewerActivity
import com.ipaynow.plugin.api.IpaynowPlugin
import com.ipaynow.plugin.manager.route.dto.ResponseParams
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult
import app.network.ApiCallback
import app.network.ApiService
import app.network.JsonResponseHandler
import app.model2.Game
import app.model2.NetworkError
import app.model2.Voucher
import app.mine.MeFragment
import app.data2.DownloadStatus
import app.util.ApkInstaller
import app.util.AppRouter
import app.util.DeviceInfo
import app.util.DialogHelper
import app.util.DisplayUtils
import app.util.EventTracker
import app.util.JsonUtils
import app.util.LogUtil
import app.util.PrefsUtils
import app.util.QqUtils
import app.util.ToastUtils
import app.util.EventTracker2
import app.util.apiRepository
import app.util.getAppString
import app.util.mapToRequestBody
import app.util.startIntent
import account.session.SessionManager
import download.DownloadController
import download.DownloadManager
import home.HomeFragment
import app.event.EventMessage
import app.event.RxBus
import analytics.BaiduLogger
import app.activity.ActivityStack
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Extends GameJsBridge with web-page features; pay overrides the parent only for the preorder case
 * and otherwise delegates to super.pay.
 */
class WebJsBridge(fragment: Fragment) : GameJsBridge(fragment) {

    /**
     * True when launchApp last found a launch intent, false when it fell back to the game detail
     * page; postLog turns it into enter_way. It starts false, so an enter_game log sent before any
     * launchApp call reports the download path.
     */
    private var isAppLaunched = false
    //支付成功status
    private val successStatus = "SUCCESS"

    //支付失败status
    private val notPayStatus = "NOTPAY"

    //用户正在支付
    private val userPayingStatus = "USERPAYING"

    //交易错误
    private val payErrorStatus = "PAYERROR"

    //交易挂起
    private val pendingStatus = "PENDING"

    //未安装微信
    private val notInstalledStatus = "NOT_INSTALLED"

    /**
     * Finishes the host activity; the argument is ignored.
     */
    @JavascriptInterface
    fun close(arg: Any) {
        activity.finish()
    }

    /**
     * The argument must be a JSONObject with game_url, game_name and game_icon; a wrong type or a
     * missing key throws out of the method. On API 26 and later the icon is downloaded and the
     * shortcut is pinned through ShortcutManager. Older versions broadcast the launcher install
     * action with the default app icon, not the downloaded one.
     */
    @JavascriptInterface
    fun createShortcut(arg: Any) {
        val json = arg as JSONObject
        val gameUrl = json.getString("game_url")
        val gameName = json.getString("game_name")
        val gameIcon = json.getString("game_icon")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // downloadBitmap runs on the io scheduler; pinShortcut or the error toast then runs on
            // the main thread because of observeOn.
            Single.create<Bitmap> { emitter: SingleEmitter<Bitmap> -> downloadBitmap(gameIcon, emitter) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ bitmap -> pinShortcut(gameUrl, gameName, bitmap) }) { e -> showShortcutError(e) }
        } else {
            val shortcutIntent = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
            // duplicate=false asks the launcher not to add a second shortcut with the same name.
            shortcutIntent.putExtra("duplicate", false)
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, gameName)
            val iconRes = Intent.ShortcutIconResource.fromContext(activity, android.R.mipmap.sym_def_app_icon)
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes)
            // The shortcut target reopens MainActivity with intent_type intent_h5_shortcut and the
            // URL under key_data, the same extras pinShortcut sets, so both API paths reach the
            // same handling.
            val intent = Intent()
            intent.setClass(activity, MainActivity::class.java)
            intent.putExtra("intent_type", "intent_h5_shortcut")
            intent.putExtra("key_data", gameUrl)
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
            activity.sendBroadcast(shortcutIntent)
        }
    }

    /**
     * Parses the argument's text into a Game and copies its display fields onto game.apk, so
     * download and install code has them. If the package is installed, it is launched and
     * activity_game_start is reported. If no download entity exists, the game is enqueued. A
     * DOWNLOADED entity is installed, and any other status only shows a toast. Every failure,
     * including a null game or apk hitting !!, is printed and dropped.
     */
    @JavascriptInterface
    fun downloadGame(any: Any) {
        try {
            val game = JsonUtils.fromJson(any.toString(), Game::class.java)
            val apk = game!!.apk
            apk!!.icon = game.icon
            apk.cornerMark = game.cornerMark
            apk.originalIcon = game.originalIcon
            apk.gameName = game.gameName
            apk.gameId = game.gameId
            if (ApkInstaller.isInstalled(apk.packageName)) {
                ApkInstaller.launchApp(activity, apk.packageName)
                EventTracker.getInstance().reportEvent("activity_game_start",
                        "game_id", game.gameId,
                        "game_name", game.gameName)
            } else {
                val entity = DownloadManager.findEntity(game.gameId)
                if (entity == null) {
                    // JavascriptInterface calls arrive on a WebView background thread, so
                    // enqueueing and its toast are moved to the UI thread.
                    activity.runOnUiThread { this.startGameDownload(game) }
                } else {
                    if (entity.status == DownloadStatus.DOWNLOADED) {
                        // The file path is a plain concatenation, so dirPath must already end with
                        // a separator.
                        ApkInstaller.installDownloadedApk(App.app, entity.dirPath + entity.fileName)
                    } else {
                        ToastUtils.show(activity.getString(R.string.downloading))
                    }
                }
                // Reported for all three not-installed branches, including when the APK is only
                // installed from disk or is still downloading.
                EventTracker.getInstance().reportEvent("activity_download",
                        "game_id", game.gameId,
                        "game_name", game.gameName)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards the raw argument text on RxBus under ACTION_GET_NOVICE_REWARD; subscribers
     * interpret it.
     */
    @JavascriptInterface
    fun finishStage(any: Any) {
        RxBus.post(EventMessage.EventAction.ACTION_GET_NOVICE_REWARD, any.toString())
    }

    /**
     * Issues a GET to the argument's url. The page receives a JSONObject: code 200 with the
     * response text as body on success, or the NetworkError code with the serialized error on
     * failure. Only JSONException is caught, so an argument that is not a JSONObject throws
     * ClassCastException.
     */
    @JavascriptInterface
    operator fun get(arg: Any, handler: CompletionHandler<JSONObject>) {
        try {
            val json = arg as JSONObject
            val url = json.getString("url")

            // lateinit lets the observer's lambda capture this variable before subscribe returns
            // the Disposable that fills it, so the observer can dispose its own subscription after
            // answering.
            lateinit var disposable: Disposable
            disposable = apiRepository
                    .getByUrl(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(GetRequestObserver(handler) {
                        disposable.dispose()
                    })

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun getAppChannel(msg: Any): String {
        return App.channel
    }

    @JavascriptInterface
    fun getAppVersion(msg: Any): String {
        return "5.5.4"
    }

    @JavascriptInterface
    fun getMeta(arg: Any, handler: CompletionHandler<String>) {
        // Completes at once with the string from DeviceInfo.buildMetaJson().
        handler.complete(DeviceInfo.buildMetaJson())
    }

    @JavascriptInterface
    fun getMinorProtectSwitch(arg: Any, handler: CompletionHandler<Boolean>) {
        // Answers from a stored preference flag, not from a live check.
        handler.complete(PrefsUtils.getBoolean2("sp_key_minor_protect_switch"))
    }

    @JavascriptInterface
    fun getToolbarHeight(any: Any): Int {
        // Converts HomeFragment.toolbarHeight from pixels to dp before returning it.
        return DisplayUtils.pxToDip(HomeFragment.toolbarHeight)
    }

    @JavascriptInterface
    fun goToSetting(arg: Any) {
        // Opens the system app-details screen for the package literal in the uri; the argument is
        // ignored.
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.parse("package:com.beieryouxi.zqshouyou")
        activity.startActivity(intent)
    }

    @JavascriptInterface
    fun isInstallWeChat(any: Any): Boolean {
        // Checks only whether the package is installed, not whether it can be launched.
        return ApkInstaller.isInstalled("com.tencent.mm")
    }

    @JavascriptInterface
    fun isLogged(arg: Any, handler: CompletionHandler<Boolean>) {
        handler.complete(SessionManager.isLoggedIn())
    }

    @JavascriptInterface
    fun isRunInEmulator(arg: Any): Boolean {
        // Reads a stored preference flag; no emulator detection runs here.
        return PrefsUtils.getBoolean2("sp_key_is_run_in_simulator")
    }

    /**
     * When package_name has a launch intent, the app starts and isAppLaunched becomes true.
     * Otherwise isAppLaunched becomes false and the game detail page opens. auto_download picks
     * the variant that also starts the download, tracked with page_name. Without it, the track is
     * built from game_name: game_name "A" gives PageTrack("网址[A]"). close_web_page additionally
     * finishes this activity. Any exception is printed and dropped.
     */
    @JavascriptInterface
    fun launchApp(any: Any) {
        try {
            val json = any as JSONObject
            val manager = activity.applicationContext.packageManager
            val intent = manager.getLaunchIntentForPackage(json.optString("package_name"))
            if (intent != null) {
                isAppLaunched = true
                activity.startActivity(intent)
            } else {
                isAppLaunched = false
                if (json.optBoolean("auto_download")) {
                    IntentRouter2.openGameDetailAndDownload(activity, json.optString("game_id"), PageTrack(json.optString("page_name")))
                } else {
                    IntentRouter2.openGameDetail(activity, json.optString("game_id"), PageTrack("网址[" + json.optString("game_name") + "]"))
                }
                if (json.optBoolean("close_web_page")) {
                    // 当前webView所在的activity finish掉
                    activity.finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JavascriptInterface
    fun openMyPageWithMask(any: Any) {
        // Sets the flag before navigating, so it is already set when the "me" tab resumes.
        MeFragment.needRefreshOnResume = true
        IntentRouter2.openMain(activity, "me")
    }

    @JavascriptInterface
    fun openWeChat(any: Any) {
        try {
            val manager = activity.applicationContext.packageManager
            val intent = manager.getLaunchIntentForPackage("com.tencent.mm")
            if (intent != null) {
                activity.startActivity(intent)
            } else {
                ToastUtils.show(getAppString(R.string.cannot_find_wechat))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JavascriptInterface
    fun openWebImage(arg: Any) {
        val list = ArrayList<String>()
        val imgSrc = arg as String
        if (imgSrc.startsWith("data:image")) {
            list.add("base64")
            ImageViewerActivity.setBase64Image(imgSrc)
        } else {
            list.add(imgSrc)
        }
        IntentRouter2.openImageViewer(activity, list, 0, "web图片")
    }

    @JavascriptInterface
    override fun pay(arg: Any, handler: CompletionHandler<String>) {
        try {
            val json = arg as JSONObject
            // optString returns an empty string for an absent key, so a missing key or an empty
            // value both select the preorder path.
            if (json.optString("pay_type").isEmpty() || json.optString("pay_info").isEmpty()) { // 支付所需参数在该js api上
                val type = json.getString("type")
                val orderId = json.getString("orderId")
                val map = mapOf("pay_type" to type)

                // The preorder subscription stays alive until a settle function has answered the
                // page, and that function then disposes it.
                lateinit var disposable: Disposable
                disposable = apiRepository
                        .preOrderAccount(orderId, map.mapToRequestBody())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(object : JsonResponseHandler() {
                            override fun onJson(data: JSONObject) {
                                val data2 = data.getString("data")
                                val payType = data.getString("paytype")
                                // payV2 blocks until it returns its result map, so it gets its own
                                // thread. nowpay_wechat is started on the main thread by posting
                                // to the decor view. Any other paytype starts no payment.
                                if (payType == "alipay") {
                                    Thread { settleAlipay(data2, handler, disposable)  }.start()
                                } else if (payType == "nowpay_wechat"){
                                    activity.window.decorView.post {
                                        settleNowPay(data2, handler, disposable) }
                                }
                            }

                            // Maps resultStatus: 9000 gives SUCCESS and also claims vouchers, 4000
                            // gives PAYERROR, 6004 gives PENDING and 8000 gives USERPAYING. Any
                            // other value, including a missing key, gives NOTPAY. It answers the
                            // page, then disposes the preorder subscription.
                            fun settleAlipay(payInfo: String, handler: CompletionHandler<String>, disposable: Disposable) {
                                val alipay = PayTask(activity)
                                val result = alipay.payV2(payInfo, true)
                                var status = notPayStatus
                                if ("9000" == result["resultStatus"]) {
                                    status = successStatus
                                    claimAllVouchers(apiRepository)
                                } else if ("4000" == result["resultStatus"]) {
                                    status = payErrorStatus
                                } else if ("6004" == result["resultStatus"]) {
                                    status = pendingStatus
                                } else if ("8000" == result["resultStatus"]) {
                                    status = userPayingStatus
                                }
                                handler.complete(status)
                                disposable.dispose()
                            }

                            // Registers the result receiver before launchIpaynow, so the callback
                            // is in place when the plugin reports. respCode 00 gives SUCCESS plus
                            // a voucher claim, 01 gives NOT_INSTALLED, and anything else gives
                            // NOTPAY. A plugin error, or a false return from launchIpaynow,
                            // answers PAYERROR. All three exits dispose the preorder subscription.
                            fun settleNowPay(payInfo: String, handler: CompletionHandler<String>, disposable: Disposable) {
                                IpaynowPlugin.getInstance().setCustomLoading(JsBridge.PayLoadingView())
                                        .setCallResultReceiver(object : ReceivePayResult {
                                            override fun onIpaynowTransResult(responseParams: ResponseParams) {
                                                var status = notPayStatus
                                                val respCode = responseParams.respCode
                                                val tradeState = responseParams.errorCode
                                                val message = responseParams.respMsg
                                                if (null != respCode) {
                                                    LogUtil.logDebug("respCode = $respCode")
                                                }
                                                if (null != tradeState) {
                                                    // This logs errorCode under the label respCode.
                                                    LogUtil.logDebug("respCode = $tradeState")
                                                }
                                                if (null != message) {
                                                    LogUtil.logDebug("respMsg = $message")
                                                }
                                                if ("00" == respCode) {
                                                    status = successStatus
                                                    claimAllVouchers(apiRepository)
                                                } else if ("01" == respCode) {
                                                    status = notInstalledStatus
                                                }
                                                handler.complete(status)
                                                disposable.dispose()
                                            }

                                            override fun onPluginError(throwable: Throwable?) {
                                                LogUtil.logError("now pay onPluginError => $throwable")
                                                handler.complete(payErrorStatus)
                                                disposable.dispose()
                                            }
                                        })
                                if (!launchIpaynow(payInfo)) {
                                    handler.complete(payErrorStatus)
                                    disposable.dispose()
                                }
                            }

                            // The page receives the numeric code followed directly by desc; code
                            // 400 with desc "bad" becomes "400bad".
                            override fun showError(error: NetworkError) {
                                super.showError(error)
                                handler.complete(error.code.toString() + error.desc)
                            }
                        })
            } else {
                super.pay(arg, handler)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun post(arg: Any, handler: CompletionHandler<JSONObject>) {
        try {
            val json = arg as JSONObject
            val url = json.getString("url")
            var paramStr = ""
            if (json.has("params")) {
                paramStr = json.getString("params")
            }
            val singleSource: Single<ResponseBody>
            // TextUtils.isEmpty treats both an absent and an empty params value as no body.
            if (TextUtils.isEmpty(paramStr)) {
                singleSource = apiRepository.postByUrl(url)
            } else {
                // The params text is sent as-is; it is not parsed or checked as JSON here.
                val payload = RequestBody.create(MediaType.parse("application/json"), paramStr)
                singleSource = apiRepository.sendJsonRequest(url, payload)
            }

            lateinit var disposable: Disposable
            disposable = singleSource
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(PostRequestObserver(handler) {
                        disposable.dispose()
                    })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun postBaiduLog(arg: Any) {
        BaiduLogger.trackEvent("PURCHASE", arg.toString().toFloat())
    }

    @JavascriptInterface
    fun postLog(arg: Any) {
        try {
            val json = JSONObject(arg.toString())
            json.put("is_login", if (SessionManager.isLoggedIn()) "true" else "false")
            if (json.optString("event") == "enter_game") {
                json.put("enter_way", if (isAppLaunched) "调起游戏" else "跳转下载")
            }

            EventTracker.getInstance().reportAction(json.optString("event"), json)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun postTextToClipBoard(text: Any) {
        val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is a fixed string; only the text comes from the page.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", text.toString()))
    }

    @JavascriptInterface
    @SuppressLint("CheckResult")
    fun saveImage(base64: Any, handler: CompletionHandler<String>) {
        Single.create<Unit> { emitter: SingleEmitter<Unit> -> saveBase64Image(base64, emitter) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> onSaveImageSuccess(handler, result) }) { e -> onSaveImageError(handler, e) }
    }

    @JavascriptInterface
    fun setToolbarColor(color: Any) {
        (activity as? ToolbarActivity)?.setStatusBarColor(color.toString())
    }

    @JavascriptInterface
    fun showCancelableToast(msg: Any) {
        ToastUtils.showCancelable(msg.toString())
    }

    @JavascriptInterface
    fun showPageDialog(page: Any) {
        DialogHelper.showPopupAnnouncement(activity, null, { popUp ->
            AppRouter.route(activity, popUp.rightButtonType, popUp.rightButtonHref, popUp.popUpName, popUp.showType, popUp.rightButtonHref, popUp.popUpName, PageTrack("页面弹窗"))
        }, page.toString())
    }

    @JavascriptInterface
    fun startActivityForType(arg: Any, handler: CompletionHandler<String>) {
        try {
            // After the cast in the when subject, arg is smart-cast to JSONObject inside every
            // branch.
            when ((arg as JSONObject).getString("type")) {
                "phone" -> {
                    val number = arg.getString("number")
                    activity.startActivity(Intent("android.intent.action.DIAL", Uri.parse("tel:$number")))
                    EventTracker2.trackEvent("customer_service_page_click", "点击按钮联系客服", "电话")
                    handler.complete("done")
                }
                "qq" -> {
                    if (QqUtils.isQqInstalled(activity)) {
                        val uri = arg.getString("uri")
                        activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(uri)))
                        EventTracker2.trackEvent("customer_service_page_click", "点击按钮联系客服", "QQ")
                        handler.complete("done")
                    } else {
                        handler.complete("qq_not_install")
                    }
                }
                "socialPage" -> {
                    WebViewFragment.paying = true
                    IntentRouter2.openPersonalHomepage(activity, arg.getString("userId"), PageTrack("(客服中心点击事件)"))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun startPage(page: Any) {
        val data = Bundle()
        if (page == "intent_personal_center") {
            data.putBoolean("key_switch", true)
        } else if (page == "intent_login") {
            data.putString("page", WebViewFragment.pageTitle)
        }
        activity.startIntent(page.toString(), data)
    }

    @JavascriptInterface
    fun startWebPage(page: Any) {
        IntentRouter2.openBrowser(activity, "https://app-static.example/web/entrance/" + page)
    }

    @JavascriptInterface
    fun startWebPageByUrl(url: Any) {
        IntentRouter2.openBrowser(activity, url.toString())
    }

    @JavascriptInterface
    fun toast(msg: Any) {
        ToastUtils.show(msg.toString())
    }

    @JavascriptInterface
    fun transferPay(arg: Any, handler: CompletionHandler<String>) {
        val json = arg as JSONObject
        val data = json.getString("data")
        val payType = json.getString("pay_type")
        if (payType == "alipay") {
            Thread { payWithAlipay(data, handler) }.start()
        } else if (payType == "nowpay_wechat") {
            activity.window.decorView.post { payWithNowPayWechat(data, handler) }
        }
    }

    @JavascriptInterface
    fun upLoadMta(arg: Any) {
        try {
            when (arg.toString()) {
                "game" ->
                    EventTracker2.trackEvent("customer_service_page_click", "常见问题Tab", "游戏")
                "rebate-launch" ->
                    EventTracker2.trackEvent("customer_service_page_click", "常见问题Tab", "返利（启动）")
                "rebate" ->
                    EventTracker2.trackEvent("customer_service_page_click", "常见问题Tab", "返利")
                "recharge" ->
                    EventTracker2.trackEvent("customer_service_page_click", "常见问题Tab", "充值")
                "account" ->
                    EventTracker2.trackEvent("customer_service_page_click", "常见问题Tab", "账号")
                "vip_12" ->
                    EventTracker2.trackEvent("vip_page_click", "点击档次", "12个月")
                "vip_6" ->
                    EventTracker2.trackEvent("vip_page_click", "点击档次", "6个月")
                "vip_3" ->
                    EventTracker2.trackEvent("vip_page_click", "点击档次", "3个月")
                "vip_1" ->
                    EventTracker2.trackEvent("vip_page_click", "点击档次", "1个月")
                "wechat_pay" ->
                    EventTracker2.trackEvent("vip_page_click", "点击支付方式", "微信支付")
                "ali_pay" ->
                    EventTracker2.trackEvent("vip_page_click", "点击支付方式", "支付宝支付")
                "open" ->
                    EventTracker2.trackEvent("vip_page_click", "立即开通", "次数")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun upLoadUmengEvent(event: Any) {
        val json = event as JSONObject
        EventTracker2.trackEvent(json.getString("id"), json.getString("key"), json.getString("value"))
    }

    /**
     * Opens a plain HttpURLConnection to the icon URL and hands the decoded stream to the emitter.
     * Only IOException is turned into onError.
     */
    private fun downloadBitmap(gameIcon: String, emitter: SingleEmitter<Bitmap>) {
        try {
            val httpConnection = URL(gameIcon).openConnection() as HttpURLConnection
            httpConnection.connect()
            val inputStream = httpConnection.inputStream
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            emitter.onSuccess(bitmap)
        } catch (e: IOException) {
            e.printStackTrace()
            emitter.onError(e)
        }

    }

    /**
     * gameName serves as both the shortcut id and its label, so shortcuts for games with the same
     * name share one id. Nothing happens where pinning is not supported. key_landscape records
     * whether this activity's requested orientation is currently landscape.
     */
    private fun pinShortcut(gameUrl: String, gameName: String, bitmap: Bitmap) {
        val shortcutManager = activity.getSystemService("shortcut") as ShortcutManager
        if (shortcutManager.isRequestPinShortcutSupported) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.putExtra("intent_type", "intent_h5_shortcut")
            intent.putExtra("key_data", gameUrl)
            intent.putExtra("key_landscape", activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            val pinShortcutInfo = ShortcutInfo.Builder(activity, gameName)
                    .setIcon(Icon.createWithBitmap(bitmap))
                    .setShortLabel(gameName)
                    .setIntent(intent)
                    .build()
            shortcutManager.requestPinShortcut(pinShortcutInfo, null)
        }
    }

    /**
     * The throwable is ignored; every failure shows the same toast.
     */
    private fun showShortcutError(e: Throwable) {
        ToastUtils.show("创建快捷方式失败")
    }

    /**
     * Enqueues with a track built from the game name: a game named "A" gets "网址[A]". It then shows
     * the downloading toast and calls fetchInstallGuide.
     */
    private fun startGameDownload(game: Game) {
        DownloadController.enqueueGame(game, false, PageTrack("网址[" + game.gameName + "]"))
        ToastUtils.show(activity.getString(R.string.downloading))
        fetchInstallGuide()
    }

    /**
     * Turns either outcome into a JSONObject with code and body. Success uses 200 and the response
     * text, read once through string(). Errors use the NetworkError code with the whole error
     * serialized by JsonUtils. disposeAction runs after the handler has been completed.
     */
    private class GetRequestObserver internal constructor(
            private val handler: CompletionHandler<JSONObject>,
            private val disposeAction: () -> Unit
    ) : ApiCallback<ResponseBody>() {
        override fun showError(error: NetworkError) {
            val json = JSONObject()
            json.put("code", error.code)
            json.put("body", JsonUtils.toJson(error))
            handler.complete(json)
            disposeAction()
        }

        override fun onSuccess(data: ResponseBody) {
            val json = JSONObject()
            json.put("code", 200)
            json.put("body", data.string())
            handler.complete(json)
            disposeAction()
        }
    }

    /**
     * Builds the same result shape as GetRequestObserver; used by post.
     */
    private class PostRequestObserver internal constructor(
            private val handler: CompletionHandler<JSONObject>,
            private val disposeAction: () -> Unit
    ) : ApiCallback<ResponseBody>() {
        override fun showError(error: NetworkError) {
            val json = JSONObject()
            json.put("code", error.code)
            json.put("body", JsonUtils.toJson(error))
            handler.complete(json)
            disposeAction()
        }

        override fun onSuccess(data: ResponseBody) {
            val json = JSONObject()
            json.put("code", 200)
            json.put("body", data.string())
            handler.complete(json)
            disposeAction()
        }
    }

    /**
     * Shows the voucher popup on the top activity only when at least one voucher came back. It
     * disposes on both outcomes, and disposes before delegating an error to the base class.
     */
    private class ClaimedVouchersObserver internal constructor(private val disposeAction: () -> Unit) : ApiCallback<List<Voucher>>() {
        override fun showError(error: NetworkError) {
            disposeAction()
            super.showError(error)
        }

        override fun onSuccess(data: List<Voucher>) {
            if (data.isNotEmpty()) {
                DialogHelper.showVoucherPopup(ActivityStack.getInstance().topActivity, data, null)
            }
            disposeAction()
        }
    }

    /**
     * Called only after a SUCCESS result on the pay path. The result is observed on the main
     * thread because the observer may show a dialog.
     */
    private fun claimAllVouchers(api: ApiService) {
        lateinit var disposable: Disposable
        disposable = api.claimAllUserVouchers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ClaimedVouchersObserver { disposable.dispose() })
    }

    /**
     * The argument must be base64 text, and Base64.DEFAULT decodes all of it. A false return from
     * MediaSaver.save becomes an IOException carrying picture_save_failure. Every exception,
     * including a failed cast or bad base64, is logged and sent to onError.
     */
    private fun saveBase64Image(base64: Any, emitter: SingleEmitter<Unit>) {
        try {
            val data = Base64.decode(base64 as String, Base64.DEFAULT)
            val format = ImageFormat.detect(data)
            // unknown formats are saved as JPEG
            var saved = MediaSaver.save(if (format == ImageFormat.Unknown) ImageFormat.JPEG else format) { it.write(data) }
            if (saved) {
                emitter.onSuccess(Unit)
            } else {
                emitter.onError(IOException(getAppString(R.string.picture_save_failure)))
            }
        } catch (e: Exception) {
            LogUtil.logError(e)
            emitter.onError(e)
        }

    }

    /**
     * Shows a save_success toast and answers "success"; the emitted Unit is not used.
     */
    private fun onSaveImageSuccess(handler: CompletionHandler<String>, _result: Any) {
        ToastUtils.show(getAppString(R.string.save_success))
        handler.complete("success")
    }

    /**
     * Prints the error, shows a long toast and answers "failure"; the page gets no detail about
     * the cause.
     */
    private fun onSaveImageError(handler: CompletionHandler<String>, e: Throwable) {
        e.printStackTrace()
        // 弹出提示
        ToastUtils.showLong(getAppString(R.string.save_image_fail_and_screenshot_by_yourself))
        handler.complete("failure")
    }

    /**
     * Uses the same resultStatus mapping as settleAlipay, but claims no vouchers and has nothing
     * to dispose. It blocks inside payV2, which is why transferPay runs it on its own thread.
     */
    private fun payWithAlipay(payInfo: String, handler: CompletionHandler<String>) {
        val alipay = PayTask(activity)
        val result = alipay.payV2(payInfo, true)
        var status = notPayStatus
        if ("9000" == result["resultStatus"]) {
            status = successStatus
        } else if ("4000" == result["resultStatus"]) {
            status = payErrorStatus
        } else if ("6004" == result["resultStatus"]) {
            status = pendingStatus
        } else if ("8000" == result["resultStatus"]) {
            status = userPayingStatus
        }
        handler.complete(status)
    }

    /**
     * Registers the receiver first, then launches. A false return from launchIpaynow answers
     * PAYERROR at once. Otherwise respCode 00 gives SUCCESS, 01 gives NOT_INSTALLED, and anything
     * else gives NOTPAY.
     */
    private fun payWithNowPayWechat(payInfo: String, handler: CompletionHandler<String>) {
        IpaynowPlugin.getInstance().setCustomLoading(JsBridge.PayLoadingView())
                .setCallResultReceiver(object : ReceivePayResult {
                    override fun onIpaynowTransResult(responseParams: ResponseParams) {
                        val respCode = responseParams.respCode
                        val tradeState = responseParams.errorCode
                        val message = responseParams.respMsg
                        if (null != respCode) {
                            LogUtil.logDebug("respCode = $respCode")
                        }
                        if (null != tradeState) {
                            LogUtil.logDebug("respCode = $tradeState")
                        }
                        if (null != message) {
                            LogUtil.logDebug("respMsg = $message")
                        }
                        var status = notPayStatus
                        if ("00" == respCode) {
                            status = successStatus
                        } else if ("01" == respCode) {
                            status = notInstalledStatus
                        }
                        handler.complete(status)
                    }

                    override fun onPluginError(throwable: Throwable?) {
                        // A plugin error answers PAYERROR whatever the throwable, which may be
                        // null.
                        LogUtil.logError("now pay onPluginError => " + throwable.toString())
                        handler.complete(payErrorStatus)
                    }
                })
        if (!launchIpaynow(payInfo)) handler.complete(payErrorStatus)
    }
}
