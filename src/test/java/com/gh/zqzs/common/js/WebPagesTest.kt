package com.gh.zqzs.common.js

import account.session.SessionManager
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.login.AuthType
import app.network.ApiClient
import app.ui.PageHost
import app.util.IntentRouter2
import app.util.mapToRequestBody
import com.gh.zqzs.common.download_refactor.FileDownloadService
import com.gh.zqzs.common.view.FullScreenActivity
import com.gh.zqzs.view.LoginProxyActivity
import com.gh.zqzs.view.MainActivity
import download.DownloadManager
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import testing.DeviceNetwork
import testing.Wait.idleUntil
import java.net.URL

/** Web pages by route, the JS bridge called as a page calls it, the welfare tab. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    companion object {
        /**
         * Started once for the class and shared by every test in it.
         */
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() { server = testing.StandInServer.start() }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun closePages() = testing.Pages.closeAll(server)

    @Before
    fun loggedOut() {
        DeviceNetwork.connectWifi()
        SessionManager.logout()
    }

    private fun route(route: String, bundle: Bundle): Intent = testing.Routes.intentFor(route, bundle)

    /**
     * Builds the activity the route's intent names, with that intent, so the page reads the extras
     * the router set.
     */
    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): AppCompatActivity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent).setup().get()

    /**
     * Depth-first search: returns the view itself if it is a DWebView, otherwise the first match
     * among a group's children in order, or null when there is none.
     */
    private fun webView(v: View): DWebView? =
        v as? DWebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    /**
     * Throws when the activity holds no DWebView, so a page that failed to build its web view
     * fails here.
     */
    private fun webView(a: Activity): DWebView = webView(a.window.decorView)!!

    /**
     * Plays the browser engine Robolectric lacks: fetches the page the web view was told to load
     * (the app's /web/ pages are served by the stand-in) and reports its title and load to the page's clients.
     */
    private fun loadPage(web: WebView): String {
        val url = shadowOf(web).lastLoadedUrl
        val html = URL(server.baseUrlWeb() + url.substringAfter("/web/")).readText()
        // The non-greedy match takes the first title tag; a page without one throws on the !!.
        val title = Regex("<title>(.*?)</title>").find(html)!!.groupValues[1]
        shadowOf(web).webChromeClient?.onReceivedTitle(web, title)
        // A progress of 100 marks the load as done, as an engine would report last.
        shadowOf(web).webChromeClient?.onProgressChanged(web, 100)
        // Runs what the callbacks posted to the main thread before the title is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return title
    }

    /** Calls the bridge as DSBridge's JS side does: window._dsbridge.call(method, '{"data":..,"_dscbstub":cb}'). */
    private fun jsCall(web: WebView, method: String, data: Any, callback: String? = null): JSONObject {
        // The object the app registered under _dsbridge; reflection reaches its call method
        // whatever type it is declared as.
        val bridge = shadowOf(web).getJavascriptInterface("_dsbridge")
        val call = bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }
        val arg = JSONObject().put("data", data)
        // With a callback name the bridge answers by running JavaScript, which the shadow keeps as
        // lastEvaluatedJavascript; without one, the answer comes back as the return value.
        callback?.let { arg.put("_dscbstub", it) }
        // The bridge returns a JSON string; for a method that answers at once, its data field
        // holds the answer.
        val ret = JSONObject(call.invoke(bridge, method, arg.toString()) as String)
        shadowOf(Looper.getMainLooper()).idle()
        return ret
    }

    private fun logIn() {
        // Logs in through the SDK API, so the bridge sees a session saved from a real server
        // answer.
        val login = ApiClient.sdkApi.login(mapOf<String, Any>("username" to "zhangxf", "password" to "Passw0rd!").mapToRequestBody()).blockingGet()
        SessionManager.saveLogin(login, AuthType.USERNAME)
    }

    private fun browser(path: String): AppCompatActivity =
        launch(route("intent_browser", Bundle().apply { putString("url", server.baseUrlWeb() + path) }))

    @Test
    fun browserRouteOpensThePageAndShowsItsTitle() {
        val a = browser("entrance/hof")
        assertEquals("名人堂", loadPage(webView(a)))
        testing.Draw.screen("P1-browser", a)
        assertEquals("名人堂", (a as PageHost).getPageTitle())
    }

    @Test
    fun needLoginPageWithoutSessionGoesToLoginFirst() {
        val intent = route("intent_need_login_browser", Bundle().apply { putString("url", server.baseUrlWeb() + "entrance/hof") })
        assertEquals(LoginProxyActivity::class.java.name, intent.component!!.className)
        assertEquals("intent_need_login_browser", intent.getStringExtra("intent_type"))
    }

    @Test
    fun pageAsksTheBridgeForVersionAndLoginState() {
        val web = webView(browser("entrance/hof"))
        // getAppVersion answers at once in the return value, without a callback.
        assertEquals("5.5.4", jsCall(web, "getAppVersion", JSONObject()).getString("data"))

        // isLogged answers through the callback: the script the bridge ran starts with the
        // callback name and an answer with code 0.
        jsCall(web, "isLogged", JSONObject(), "__cb")
        assertTrue(shadowOf(web).lastEvaluatedJavascript.startsWith("__cb({\"code\":0,\"data\":false}"))
        // The same web view now sees the session that logIn saved, with no reload.
        logIn()
        jsCall(web, "isLogged", JSONObject(), "__cb")
        assertTrue(shadowOf(web).lastEvaluatedJavascript.startsWith("__cb({\"code\":0,\"data\":true}"))
    }

    @Test
    fun pageOpensARouteThroughStartPage() {
        val a = browser("entrance/hof")
        // startPage takes the route name as plain string data and starts its page from this
        // activity.
        jsCall(webView(a), "startPage", "intent_game_detail")
        assertEquals("intent_game_detail", shadowOf(a).nextStartedActivity.getStringExtra("intent_type"))
    }

    @Test
    fun pageStartsAGameDownload() {
        val web = webView(browser("entrance/hof"))
        val game = JSONObject().put("_id", "g4").put("name", "灵剑奇缘").put("apk", JSONObject()
            .put("_id", "apk_g4").put("package", "com.example.game.g4").put("version", "1.4.0").put("url", server.baseUrl() + "files/g4.apk"))
        jsCall(web, "downloadGame", game)

        // The bridge only asks for the service; Robolectric does not run started services, so the
        // test builds one and hands it the intent.
        val service = shadowOf(app).nextStartedService
        assertEquals(FileDownloadService::class.java.name, service.component!!.className)
        Robolectric.buildService(FileDownloadService::class.java).create().get().onStartCommand(service, 0, 1)
        // Both the download record and the server's request for the file have to appear.
        idleUntil("the download of g4") { DownloadManager.findEntity("g4") != null && server.requests().any { it.path().endsWith("g4.apk") } }
    }

    @Test
    fun fullScreenRouteShowsTheH5GameInLandscape() {
        val url = server.baseUrlWeb() + "h5/g1"
        // Started from the application context, so the intent is read off the application's
        // shadow, not an activity's.
        IntentRouter2.openFullScreenWebView(app, url, true)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FullScreenActivity::class.java.name, intent.component!!.className)
        val a = launch(intent)
        testing.Draw.screen("P2-full-screen", a)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.requestedOrientation)
        assertEquals(url, shadowOf(webView(a)).lastLoadedUrl)
        // A close call from the page finishes the activity that hosts it.
        jsCall(webView(a), "close", JSONObject())
        assertTrue(a.isFinishing)
    }

    @Test
    fun welfareTabLoadsItsPage() {
        // With page=welfare, MainActivity opens on the welfare tab, index 2 of its pager.
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("page", "welfare")).setup()
        val main = controller.get()
        idleUntil("the welfare tab") { main.binding.viewPager.currentItem == 2 && main.findViewById<View>(com.beieryouxi.zqshouyou.R.id.web_view) != null }
        val web = main.findViewById<DWebView>(com.beieryouxi.zqshouyou.R.id.web_view)
        assertEquals("福利中心", loadPage(web))
        testing.Draw.screen("B16-welfare-tab", main)
        // No engine calls onPageFinished here, so the test calls it by hand before checking that
        // the loading view has gone.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, (web.parent as View).findViewById<View>(com.beieryouxi.zqshouyou.R.id.loading_view).visibility)
        // The float-icon request for this page names the welfare centre in its link query.
        idleUntil("the welfare float icons request") { server.requests("GET", "floating-icons").any { it.query()!!.contains("link=welfare_center") } }
        // the main screen goes away with the test, or its start requests answer (and toast) into the next test's setup
        controller.pause().stop().destroy()
    }
}
