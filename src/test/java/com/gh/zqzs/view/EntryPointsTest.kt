package com.gh.zqzs.view

import account.session.SessionManager
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.login.AuthType
import app.model2.Login
import app.download.DownloadDialog
import app.dialog.SwitchAccountDialog
import app.floatwindow.LinkFloatManager
import app.util.AppRouter
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.download_refactor.FileDownloadService
import com.gh.zqzs.common.view.SingleTaskToolbarActivity
import com.gh.zqzs.common.view.ToolbarActivity
import com.gh.zqzs.data.PageTrack
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import download.DownloadManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import testing.DeviceNetwork
import testing.Wait.idleUntil
import welfare.FloatIconManager
import welfare.FloatViewModel
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Deep links, the login gate, server-driven links, shortcuts, self-upgrade and float icons. */
@RunWith(RobolectricTestRunner::class)
class EntryPointsTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() { server = testing.StandInServer.start() }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Built lazily once per test instance, so every start intent in a test goes to the same
     * service object.
     */
    private val service by lazy { Robolectric.buildService(FileDownloadService::class.java).create().get() }

    @After
    fun closePages() = testing.Pages.closeAll(server)

    @Before
    fun loggedOut() {
        DeviceNetwork.connectWifi()
        SessionManager.logout()
    }

    private fun logIn(userId: String) {
        // Saves only the login, not the user info; the routes under test work from the session
        // alone.
        val login = Gson().fromJson(server.store().login(userId, "login").toString(), Login::class.java)
        SessionManager.saveLogin(login, AuthType.TOKEN)
    }

    private fun host(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Fails with a clear message when nothing was started, instead of a null pointer further on.
     */
    private fun Activity.next(): Intent = shadowOf(this).nextStartedActivity ?: throw AssertionError("nothing started")

    private fun openLink(link: String): Activity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Resolving through the package manager checks that the manifest's intent filter sends the
        // link to LinkProxyActivity.
        val resolved = app.packageManager.resolveActivity(intent, 0)
        assertEquals(LinkProxyActivity::class.java.name, resolved?.activityInfo?.name)
        // The component is set after the check, and the activity is built with the same link data.
        intent.component = ComponentName(app, LinkProxyActivity::class.java)
        return Robolectric.buildActivity(LinkProxyActivity::class.java, intent).setup().get()
    }

    private fun mainOnTop() {
        // Fakes the running tasks so MainActivity is the base of the top task; the splash test
        // leaves this out.
        val task = ActivityManager.RunningTaskInfo()
        task.baseActivity = ComponentName(app, MainActivity::class.java)
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(task))
    }

    @Test
    fun linkOpensTheRouteOfItsHostWithItsQuery() {
        mainOnTop()
        // The host becomes the route name with the intent_ prefix, and each query pair becomes an
        // extra.
        val next = openLink("zqshouyou://game_detail?game_id=g1&auto_download=false").next()
        assertEquals("intent_game_detail", next.getStringExtra("intent_type"))
        assertEquals("g1", next.getStringExtra("game_id"))
        // auto_download arrives as a Boolean, not the string "false", since assertEquals would not
        // match a string.
        assertEquals(false, next.extras!!.get("auto_download"))
    }

    @Test
    fun linkGoesThroughTheSplashWhenMainIsNotOnTop() {
        // With no task faked, the link goes to the splash, which is handed the route and its
        // extras.
        val next = openLink("zqshouyou://game_detail?game_id=g2").next()
        assertEquals(SplashActivity::class.java.name, next.component?.className)
        assertEquals("intent_game_detail", next.getStringExtra("intent_type"))
        assertEquals("g2", next.getStringExtra("game_id"))
    }

    @Test
    fun linkFromAnSdkShowsTheBackToSourceFloatOnThePagesItOpens() {
        mainOnTop()
        // source=sdk with a package makes the app remember which app to go back to.
        val next = openLink("zqshouyou://about?source=sdk&source_package=com.other.game").next()
        assertEquals("com.other.game", LinkFloatManager.targetPackage)
        val page = Robolectric.buildActivity(ToolbarActivity::class.java, next).setup().get()
        testing.Draw.screen("A4-link-from-sdk", page)
        // The icon's parent is the clickable float; a tap clears the target package and finishes
        // the page.
        val float = page.window.decorView.findViewById<View>(R.id.link_float_icon)!!.parent as View
        float.performClick()
        assertEquals("", LinkFloatManager.targetPackage)
        assertTrue(page.isFinishing)
    }

    @Test
    fun loginGateLogsInFirstThenOpensTheRoute() {
        // The proxy is asked for a route that needs a session while none is saved.
        val intent = Intent(app, LoginProxyActivity::class.java).putExtra("intent_type", "intent_delete_user")
        val proxy = Robolectric.buildActivity(LoginProxyActivity::class.java, intent).setup().get()
        val login = proxy.next()
        assertEquals("intent_login", login.getStringExtra("intent_type"))

        logIn("u1")
        // After a session is saved, delivering RESULT_OK for the login intent lets the proxy start
        // the route it held.
        shadowOf(proxy).receiveResult(login, Activity.RESULT_OK, Intent())
        val route = proxy.next()
        assertEquals("intent_delete_user", route.getStringExtra("intent_type"))
        assertTrue(route.component?.className != LoginProxyActivity::class.java.name)
    }

    @Test
    fun serverLinksOpenAGameAUrlAndUnknownTypesAskForAnUpdate() {
        val activity = host()
        val track = PageTrack("横幅")
        AppRouter.route(activity, "game", "g1", null, null, null, null, track)
        activity.next().let {
            assertEquals("intent_game_detail", it.getStringExtra("intent_type"))
            assertEquals("g1", it.getStringExtra("game_id"))
        }

        AppRouter.route(activity, "url", "https://pages.example/a?x=1", null, null, null, null, track)
        activity.next().let {
            assertEquals("intent_browser", it.getStringExtra("intent_type"))
            assertEquals("https://pages.example/a?x=1", it.getStringExtra("url"))
        }

        // A link type the router does not know shows an update prompt instead of starting a page;
        // its positive button opens settings.
        AppRouter.route(activity, "hologram", "1", null, null, null, null, track)
        val dialog = ShadowDialog.getLatestDialog()
        testing.Draw.screen("A7-update-prompt", dialog)
        assertEquals(activity.getString(R.string.version_update_tips), dialog.findViewById<TextView>(R.id.dialog_content)!!.text.toString())
        dialog.findViewById<View>(R.id.dialog_positive)!!.performClick()
        assertEquals("intent_setting", activity.next().getStringExtra("intent_type"))
    }

    @Test
    fun shortcutPagesSelectTheTabOrOpenTheRoute() {
        // key_data=rank_page selects tab 3 instead of starting a page.
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("key_data", "rank_page")).setup()
        val main = controller.get()
        idleUntil("rank tab") { main.binding.viewPager.currentItem == 3 }
        testing.Draw.screen("A8-main-rank-tab", main)
        assertEquals(3, MainActivity.selectedTab)

        // newIntent delivers a second shortcut to the running MainActivity; the game page may be
        // one of several starts, so every recorded start is drained and searched.
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("key_data", "game_info_page").putExtra("key_id", "g3"))
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertTrue(started.any { it.getStringExtra("intent_type") == "intent_game_detail" && it.getStringExtra("game_id") == "g3" })
    }

    @Test
    fun shortcutFromAnotherGameUserOffersTheAccountSwitch() {
        logIn("u1")
        // The shortcut names a user other than the logged-in one, so the app offers a switch
        // instead of going on.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtra("key_data", "main_page").putExtra("key_user_name", "xiaoming")).setup().get()
        // Runs main-thread work posted with delays of up to 300 ms, after which the dialogs are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val texts = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(R.id.dialog_content)?.text?.toString() }
        assertTrue(texts.toString(), texts.any { it.contains("zhangxf") && it.contains("xiaoming") })
        // The pager stays on tab 0 while the choice is pending.
        assertEquals(0, main.binding.viewPager.currentItem)

        // xiaoming is no saved account: switching says so, and the current session is neither logged out nor blocked
        val token = SessionManager.accountInfo.accessToken.value
        ShadowDialog.getShownDialogs().first { it.findViewById<TextView>(R.id.dialog_content)?.text?.contains("xiaoming") == true }
            .findViewById<View>(R.id.dialog_positive)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(ShadowToast.showedToast("无效的账号"))
        assertTrue(server.requests("POST", "users:logout").none { token in it.headers().values })
        // No processing dialog is left showing, so the screen is not left waiting on the failed
        // switch.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.tv_processing) != null })
    }

    @Test
    fun anUpdateOfferedByTheServerShowsTheUpgradeDialog() {
        // The seeded rule is switched on in place; finally turns it off again because the store is
        // shared across the class.
        val rule = server.store().list("update_rules")[0]
        rule.addProperty("status", "on")
        try {
            // With key_switch true the upgrade dialog appears with no tap; the next test passes
            // false and taps the check item itself.
            val intent = testing.Routes.intentFor("intent_setting", Bundle().apply { putBoolean("key_switch", true) })
            val settings = Robolectric.buildActivity(ToolbarActivity::class.java, intent).setup().get()
            idleUntil("upgrade dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_version) != null }
            val dialog = ShadowDialog.getLatestDialog()
            testing.Draw.screen("A10-upgrade-dialog", dialog)
            // The seeded rule offers 99.0.0; the next test raises it to 99.1.0 for its own
            // download.
            assertTrue(dialog.findViewById<TextView>(R.id.tv_version)!!.text.contains("99.0.0"))
            assertEquals(rule.get("introduction").asString, dialog.findViewById<TextView>(R.id.tv_introduction)!!.text.toString())
            assertTrue(server.requests("GET", "app-updating-setting").isNotEmpty())

            dialog.findViewById<View>(R.id.btn_confirm)!!.performClick()
            assertTrue(ShadowDialog.getLatestDialog() is DownloadDialog)
            testing.Draw.screen("A10-download-dialog", ShadowDialog.getLatestDialog())
            assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel)!!.width > 0)
            // install keeps the first started activity once found, so later polls do not overwrite
            // it with null.
            var install: Intent? = null
            idleUntil("the new version downloaded and handed to the installer") {
                // Each poll hands any newly requested service start to the built service, because
                // Robolectric runs none itself.
                shadowOf(app as Application).nextStartedService?.let { service.onStartCommand(it, 0, 1) }
                install = install ?: shadowOf(settings).nextStartedActivity
                install != null
            }
            assertEquals("application/vnd.android.package-archive", install!!.type)
        } finally {
            rule.addProperty("status", "off")
        }
    }

    @Test
    fun theUpdateDownloadShowsItsProgressAndCancelStopsIt() {
        // A later version than the test above, from a server that holds the rest of the file until let go
        val pkg = URL(server.baseUrl() + "files/app-latest.apk").readBytes()
        val letGo = CountDownLatch(1)
        // Port 0 lets the system pick a free port, which is read back for the URL.
        val files = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/app-next.apk") { ex ->
                ex.sendResponseHeaders(200, pkg.size.toLong())
                ex.responseBody.use { out ->
                    out.write(pkg, 0, pkg.size / 2)
                    out.flush()
                    Thread.sleep(600) // the engine reports progress on a read half a second after the last report
                    out.write(pkg, pkg.size / 2, 1)
                    out.flush()
                    // Holds the rest until letGo counts down or ten seconds pass, so the test can
                    // cancel mid-download.
                    letGo.await(10, TimeUnit.SECONDS)
                    out.write(pkg, pkg.size / 2 + 1, pkg.size - pkg.size / 2 - 1)
                }
            }
            start()
        }
        val url = "http://127.0.0.1:${files.address.port}/app-next.apk"
        val rule = server.store().list("update_rules")[0]
        // A deep copy keeps the seeded values, since status, new_version and new_app are changed
        // in place and have to be restored exactly.
        val seeded = rule.deepCopy()
        rule.addProperty("status", "on")
        rule.addProperty("new_version", "99.1.0")
        rule.getAsJsonObject("new_app").apply { addProperty("version", "99.1.0"); addProperty("url", url) }
        try {
            val intent = testing.Routes.intentFor("intent_setting", Bundle().apply { putBoolean("key_switch", false) })
            val settings = Robolectric.buildActivity(ToolbarActivity::class.java, intent).setup().get()
            // With key_switch false no dialog opens by itself; the settings show a badge once the
            // check finds the new version.
            idleUntil("the new version in the settings") { settings.findViewById<TextView>(R.id.update_badge).text == "new" }
            settings.findViewById<View>(R.id.check_update_item).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm)!!.performClick()
            val dialog = ShadowDialog.getLatestDialog() as DownloadDialog
            val percent = dialog.findViewById<TextView>(R.id.tv_progress)!!
            idleUntil("the download's progress in the dialog") {
                shadowOf(app as Application).nextStartedService?.let { service.onStartCommand(it, 0, 1) }
                percent.text.isNotEmpty()
            }
            testing.Draw.screen("A10-update-progress", dialog)
            // Strips the % sign and expects a part-way value, which the held-back half makes
            // possible.
            assertTrue(percent.text.toString(), percent.text.removeSuffix("%").toString().toInt() in 1..99)
            assertTrue(dialog.findViewById<ProgressBar>(R.id.pv_progress)!!.progress > 0)
            assertTrue(dialog.findViewById<TextView>(R.id.tv_speed)!!.text.endsWith("K/s"))

            dialog.findViewById<View>(R.id.btn_cancel)!!.performClick()
            // The removal may need the service to run a request the cancel made, so service starts
            // are still fed to it while waiting.
            idleUntil("取消 to drop the download") {
                shadowOf(app as Application).nextStartedService?.let { service.onStartCommand(it, 0, 1) }
                DownloadManager.downloadList.none { it.url == url }
            }
            assertFalse(dialog.isShowing)
            // Releasing the rest of the file after the cancel, then waiting, checks that a late
            // finish does not still hand the APK to the installer.
            letGo.countDown()
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(generateSequence { shadowOf(settings).nextStartedActivity }.none { it.type == "application/vnd.android.package-archive" })
            assertTrue(DownloadManager.downloadList.none { it.url == url })
        } finally {
            // Counted down again so that, if the test fails early, the handler thread does not sit
            // out its ten seconds.
            letGo.countDown()
            files.stop(0)
            // rule.add with each saved value puts every changed key back as seeded.
            for (key in listOf("status", "new_version", "new_app")) rule.add(key, seeded[key])
        }
    }

    @Test
    fun floatIconsShowTheServersIconsAndRouteTheirTaps() {
        val activity = host()
        // The view model is scoped to the host, and the observer shows whatever float data it
        // posts.
        val viewModel = ViewModelProvider(activity).get(FloatViewModel::class.java)
        val manager = FloatIconManager()
        viewModel.floatData.observe(activity) { manager.showFloatIcons(activity, true, PageTrack("福利"), it) }
        // Asks for the welfare float icons; the request's link query has to name the welfare
        // centre.
        manager.updateFloat(true, viewModel, FloatViewModel.FloatType.WELFARE)
        idleUntil("float icon") { activity.findViewById<View>(R.id.iv_float_icon) != null }
        testing.Draw.screen("A11-float-icon", activity)
        // The raw query is parsed through a placeholder URI so its link parameter comes out
        // decoded.
        assertEquals("welfare_center", server.requests("GET", "floating-icons").last().query().let {
            Uri.parse("http://x/?$it").getQueryParameter("link") })

        // the welfare page's icon (seed fi_welfare) links to the score missions
        activity.findViewById<View>(R.id.iv_float_icon)!!.performClick()
        assertEquals("intent_score_mission", activity.next().getStringExtra("intent_type"))
    }

    @Test
    fun sdkAuthLinkWhileLoggedInReturnsTheServersAuthCodeToTheGame() {
        logIn("u1")
        // auth_login with a game id and a client key asks the app to sign the game in as the
        // current user.
        val proxy = openLink("zqshouyou://login?auth_login=true&game_id=g1&client_key=ck1")
        val login = proxy.next()
        assertEquals(SingleTaskToolbarActivity::class.java.name, login.component?.className)
        val page = Robolectric.buildActivity(SingleTaskToolbarActivity::class.java, login).setup().get()
        // Each poll runs 100 ms of delayed main-thread work; the page finishes once it has set its
        // result.
        idleUntil("the auth code") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); page.isFinishing }

        // Hands the page's result code and intent to the proxy, as if the page had returned them.
        shadowOf(proxy).receiveResult(login, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(proxy).resultCode)
        // The code is the one the server issues for this user and game.
        assertEquals("auth-u1-g1", shadowOf(proxy).resultIntent.getStringExtra("code"))
        assertTrue(proxy.isFinishing)
    }

    @Test
    fun routeForAnotherSavedUserOffersTheSwitchAndConfirmingChangesTheSession() {
        // Logging in as u2 and then as u1 leaves u1 current with another account saved, which the
        // switch dialog then offers.
        logIn("u2")
        logIn("u1")
        val intent = testing.Routes.intentFor("intent_about", Bundle().apply { putString("user_name", "lilingyun") })
        val page = Robolectric.buildActivity(ToolbarActivity::class.java, intent).setup().get()
        // Runs 1100 ms of delayed main-thread work, after which the switch dialog is expected to
        // have been added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val dialog = page.supportFragmentManager.findFragmentByTag(SwitchAccountDialog::class.java.name) as SwitchAccountDialog
        testing.Draw.screen("L8-switch-account", dialog.requireDialog())
        assertTrue(testing.Screens.shownTexts(dialog.requireView()).contains("李凌云"))

        // The renew count is taken first, so exactly one more renew request shows that the switch
        // went through the server.
        val renewed = server.requests("POST", "users:renew").size
        dialog.requireView().findViewById<View>(R.id.confirm).performClick()
        idleUntil("the switched session") { SessionManager.isLoggedIn() && SessionManager.currentUser.username == "lilingyun" }
        assertEquals(renewed + 1, server.requests("POST", "users:renew").size)
        // The dialog closes itself once the switch is done, so the test polls until its fragment
        // is gone.
        idleUntil("the dialog closed") { page.supportFragmentManager.findFragmentByTag(SwitchAccountDialog::class.java.name) == null }
    }
}
