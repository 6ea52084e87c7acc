/*
 * Tests what the main screen's start connects to — a cold-start link, the start reports, the tab
 * pages, topic rows and the me tab's permission request — plus several pages opened directly by
 * route. All of it runs under Robolectric against one StubServer started for the class. Each test
 * starts as a second start with no session, and logIn stores a user built from the server's store
 * when a test needs one. startMain follows SplashActivity to the MainActivity it starts. open
 * builds whichever activity testing.Routes gives for a route, and started drains the intents an
 * activity has started so tests can look for a route's intent_type among them.
 */
package start

import account.session.SessionManager
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.home.recycler.HorizontalGameHolder
import app.home.recycler.TopicHolder
import app.login.AuthType
import app.mine.MeFragment
import app.model2.Login
import app.util.PrefsUtils
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.js.DWebView
import com.gh.zqzs.view.LinkProxyActivity
import com.gh.zqzs.view.MainActivity
import com.gh.zqzs.view.SplashActivity
import com.gh.zqzs.view.game.lannelia.LanneliaListFragment
import com.gh.zqzs.view.game.rank.RankGameFragment
import com.google.gson.Gson
import home.HomeFragment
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
import testing.Draw
import testing.Screens
import testing.Wait.idleUntil
import welfare.WelfareFragment

/**
 * What the main screen's start joins (a link's route on a cold start, the start reports, the tab pages,
 * the home feed's topic rows, the me tab's feedback permission) and the search, version and web-menu joins.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenJoinsTest {

    /**
     * One server for every test, started before the first and stopped after the last; tests that
     * change its store put it back in finally blocks.
     */
    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() { server = testing.StandInServer.start() }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * A getter, so each use reads the current test's Application instead of keeping one from an
     * earlier test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** A second start: privacy was answered before, so the splash goes straight on. */
    @Before
    fun secondStart() {
        testing.DeviceNetwork.connectWifi()
        PrefsUtils.putBoolean2("sp_key_first_launcher", false)
        // Logging out here means tests that need a user must call logIn themselves, before
        // startMain.
        SessionManager.logout()
    }

    /** A test's main screen goes away with it, or its home tab would answer the next test's startup events too. */
    @After
    fun closeMain() = testing.Pages.closeAll(server)

    /**
     * The store's login answer for userId is turned into the app's Login model through its JSON
     * and saved as a TOKEN login, as a sign-in would leave it.
     */
    private fun logIn(userId: String) =
        SessionManager.saveLogin(Gson().fromJson(server.store().login(userId, "login").toString(), Login::class.java), AuthType.TOKEN)

    private fun launcherIntent() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(app.packageName, SplashActivity::class.java.name)

    /** The splash started by [intent], followed to the MainActivity it starts, as Android would start it. */
    private fun startMain(intent: Intent = launcherIntent()): MainActivity {
        // setup() runs the splash through resume; the wait and the class check below are the same
        // as when a launcher starts it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        var next: Intent? = null
        idleUntil("MainActivity to be started") { next = shadowOf(splash).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /**
     * Each nextStartedActivity call pops one intent until null, so a later call on the same
     * activity returns only intents started since.
     */
    private fun started(from: Activity): List<Intent> = generateSequence { shadowOf(from).nextStartedActivity }.toList()

    /** The page a FragmentPagerAdapter shows at [item] (every tab's page is alive at once). */
    private fun page(fm: FragmentManager, pager: ViewPager, item: Int = pager.currentItem): Fragment? =
        fm.findFragmentByTag("android:switcher:${pager.id}:$item")

    private fun open(route: String, bundle: Bundle = Bundle()): AppCompatActivity {
        // The route name and bundle become the intent the app would send, and the activity class
        // is read from its component, so any routed page can be built.
        val intent = testing.Routes.intentFor(route, bundle)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent).setup().get()
    }

    @Test
    fun aLinkWhileTheAppIsNotRunningOpensItsRouteOnceTheMainScreenStarts() {
        // A view intent for the app's scheme with game_id g2, sent to LinkProxyActivity as a
        // tapped link is sent when nothing of the app is running.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zqshouyou://game_detail?game_id=g2"))
            .setClassName(app.packageName, LinkProxyActivity::class.java.name)
        val proxy = Robolectric.buildActivity(LinkProxyActivity::class.java, link).setup().get()
        // Whatever intent the proxy started first is handed to the splash, so the link's data
        // travels through the splash to MainActivity.
        val main = startMain(shadowOf(proxy).nextStartedActivity)
        // No wait comes before this check, so the game detail route for g2 has to be started while
        // setup() runs.
        assertTrue(started(main).any { it.getStringExtra("intent_type") == "intent_game_detail" && it.getStringExtra("game_id") == "g2" })
        Draw.screen("cold-link-main", main)
    }

    @Test
    fun theMainScreensStartSendsTheStartReportsAndSignFetches() {
        logIn("u1")
        // Set true so that the wait below can see the start turn it off.
        PrefsUtils.putBoolean2("sp_key_minor_protect_switch", true)
        val main = startMain()
        val calls = { method: String, path: String -> server.requests(method, path) }
        // Each listed method and path fragment needs at least one recorded request, and the
        // minor-protect pref must have been turned false.
        idleUntil("the start reports") {
            listOf("POST" to "apps:open", "POST" to "active-register", "POST" to "game-settings:check", "POST" to "user-actions",
                "GET" to "devices-sign-up-status", "GET" to "today-sign-up").all { (m, p) -> calls(m, p).isNotEmpty() }
                && !PrefsUtils.getBoolean2("sp_key_minor_protect_switch")
        }
        // last() reads the newest recorded request; is_first_launch is the string "false" because
        // sp_key_first_launcher was set false before the start.
        assertEquals("""{"is_first_launch":"false"}""", calls("POST", "active-register").last().body())
        assertTrue(calls("POST", "game-settings:check").last().body().contains("\"channel\""))
        assertEquals("action=active", calls("POST", "user-actions").last().query())
        Draw.screen("start-reports-main", main)
    }

    @Test
    fun eachBottomTabShowsItsOwnPage() {
        val main = startMain()
        val pager = main.binding.viewPager
        // A lambda, so each call reads the fragments anew; items 0 to 4 are the five bottom tabs'
        // pages.
        val pages = { (0 until 5).map { page(main.supportFragmentManager, pager, it)?.javaClass } }
        idleUntil("the tab pages") { pages().all { it != null } }
        assertEquals(listOf(HomeFragment::class.java, LanneliaListFragment::class.java, WelfareFragment::class.java,
            RankGameFragment::class.java, MeFragment::class.java), pages())
        // The tab bar's fifth child matches MeFragment at item 4.
        main.binding.tabBar.getChildAt(4).performClick()
        Draw.screen("me-tab", main)
    }

    @Test
    fun aHorizontalTopicShowsItsTitleRowAndMoreLinkAboveItsGames() {
        // tp_hot is found by its _id in the shared store; the flag set here is removed again in
        // the finally block.
        val hot = server.store().list("topics").first { it.get("_id").asString == "tp_hot" }
        hot.addProperty("href_top_right_content_show_status", true)
        try {
            val main = startMain()
            var rows: List<RecyclerView.ViewHolder> = emptyList()
            idleUntil("the hot topic's strip") {
                // Walks the bottom pager's current page, its inner pager, the shown child tab and
                // its list; returning false at a missing level makes idleUntil try again.
                val home = page(main.supportFragmentManager, main.binding.viewPager) ?: return@idleUntil false
                val tab = home.view?.findViewById<ViewPager>(R.id.viewpager)?.let { page(home.childFragmentManager, it) }
                val rv = tab?.view?.findViewById<RecyclerView>(R.id.recyclerview) ?: return@idleUntil false
                rows = (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }
                // With no strip attached, null.also scrolls a third of the list's height and null
                // != null gives false, so the next try sees the rows further down.
                rows.any { it is HorizontalGameHolder } || null.also { rv.scrollBy(0, rv.height / 3) } != null
            }
            val strip = rows.indexOfFirst { it is HorizontalGameHolder }
            // The row just above the strip must be its title row; if the strip were the first
            // attached row, index -1 would throw.
            val title = rows[strip - 1]
            assertTrue(title is TopicHolder)
            // Both the topic's title and the show-all text must be shown in the title row.
            assertTrue(Screens.shownTexts(title.itemView).containsAll(listOf("热门必玩", main.getString(R.string.show_all))))
            Draw.screen("home-hot-topic", main)

            // The header click must start the topic container route carrying topic_id tp_hot.
            title.itemView.findViewById<View>(R.id.header_container).performClick()
            assertTrue(started(main).any { it.getStringExtra("intent_type") == "intent_topic_container" && it.getStringExtra("topic_id") == "tp_hot" })
        } finally {
            hot.remove("href_top_right_content_show_status")
        }
    }

    @Test
    fun theMeTabsFeedbackAsksForThePhonePermissionTheManifestDeclaresThenOpens() {
        logIn("u1")
        val main = startMain()
        main.binding.tabBar.getChildAt(4).performClick()
        var me: MeFragment? = null
        // Item 4 is read directly, and me?.view != null waits until the me page's view has been
        // created.
        idleUntil("the me tab") { me = page(main.supportFragmentManager, main.binding.viewPager, 4) as? MeFragment; me?.view != null }
        me!!.requireView().findViewById<View>(R.id.container_feedback).performClick()

        // Robolectric records the activity's last permission request; it must ask for
        // READ_PHONE_STATE and nothing else.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.READ_PHONE_STATE), request.requestedPermissions.toList())
        // Android refuses at once what the manifest doesn't declare, and asks the user for the rest.
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        // For example, READ_PHONE_STATE gets PERMISSION_GRANTED if the manifest lists it and
        // PERMISSION_DENIED if not.
        val answers = request.requestedPermissions.map { if (it in declared) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        // Granting in the shadow application makes later permission checks agree with the answers
        // handed back.
        request.requestedPermissions.filter { it in declared }.forEach { shadowOf(app).grantPermissions(it) }
        // Delivered with the request's own code, as the system does once the user answers.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers.toIntArray())
        idleUntil("the feedback page") { started(main).any { it.getStringExtra("intent_type") == "intent_main_feed_back" } }
    }

    @Test
    fun aSearchTypedWhileTheLastOneAnswersShowsItsOwnResults() {
        // The search page is opened with an empty key_data and key_switch false.
        val a = open("intent_search", Bundle().apply { putBoolean("key_switch", false); putString("key_data", "") })
        // The second keyword is typed and searched before the first search's answer reaches the page.
        for (keyword in listOf("青云", "星港")) {
            a.findViewById<EditText>(R.id.et_search).setText(keyword)
            a.findViewById<View>(R.id.btn_search).performClick()
        }
        // The wait ends once the second keyword's result title is on screen.
        idleUntil("the second search's result") { Screens.shownTexts(a.window.decorView).contains("星港物语") }
        // The first keyword's result title must be absent, so the earlier answer neither replaced
        // nor joined the later results.
        assertTrue("青云问道" !in Screens.shownTexts(a.window.decorView))
        Draw.screen("search-second-keyword", a)
    }

    @Test
    fun settingsAboutAndTheUpdateCheckShowAndSendTheAppsVersion() {
        val settings = open("intent_setting", Bundle().apply { putBoolean("key_switch", false) })
        // The settings page's update check must reach the server before its query is read.
        idleUntil("the update check") { server.requests("GET", "app-updating-setting").isNotEmpty() }
        // The query must carry the app's version as app_version.
        assertTrue(server.requests("GET", "app-updating-setting").last().query().contains("app_version=5.5.4"))
        assertTrue(Screens.shownTexts(settings.window.decorView).contains("当前版本 V5.5.4"))
        Draw.screen("settings-version", settings)

        val about = open("intent_about")
        // The about page shows the same version, read when setup() returns, without a wait.
        assertTrue(Screens.shownTexts(about.window.decorView).contains("版本：5.5.4"))
    }

    @Test
    fun aPointsPageShowsItsToolbarMenuItemWhichOpensThePointsDetail() {
        // The URL points at the server's web side, so the page's path decides which toolbar menu
        // it gets.
        val page = open("intent_browser", Bundle().apply { putString("url", server.baseUrlWeb() + "entrance/exchangeCoin") })
        val web = Screens.findShown(page.window.decorView) { it is DWebView } as DWebView
        // The browser engine Robolectric lacks reports the page's title.
        shadowOf(web).webChromeClient!!.onReceivedTitle(web, "积分兑换")
        // The menu text is looked up only after the title callback, since the page's title is what
        // it answers to.
        val menu = page.window.decorView.findViewById<TextView>(R.id.menu_text)
        assertEquals(page.getString(R.string.points_details), menu.text.toString())
        Draw.screen("points-page-menu", page)

        menu.performClick()
        // The started browser intent's url extra must end with the points detail path.
        assertTrue(started(page).any { it.getStringExtra("url").orEmpty().endsWith("point/detail") })
    }
}
