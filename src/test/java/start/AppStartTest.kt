/*
 * Runs the app's launch under Robolectric against one StubServer started for the whole class, and
 * drives it as a user would. launchSplash builds SplashActivity from a launcher intent.
 * followToMain polls until the splash has started MainActivity, then builds that activity from the
 * same intent. The feed helpers walk from MainActivity's bottom pager to the HomeFragment, then to
 * its shown child tab, then to that tab's RecyclerView. Each helper returns null at any level not
 * yet laid out, so idleUntil can keep polling them. Each test begins with Wi-Fi and both privacy
 * prefs cleared, and afterwards closeMain closes every page the test opened.
 */
package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.home.recycler.GameViewHolder
import app.util.PrefsUtils
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.view.MainActivity
import com.gh.zqzs.view.SplashActivity
import home.HomeFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import testing.Screens.shownTexts
import testing.Wait.idleUntil

/**
 * The start (README): the stand-in server runs, the launcher activity starts as Android starts it,
 * the privacy dialog is accepted, and MainActivity's home tab shows the server's tabs and feed.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() { server = testing.StandInServer.start() }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /** A fresh install: Wi-Fi, and no privacy answer kept from an earlier test (PrefsUtils keeps its prefs). */
    @Before
    fun freshInstall() {
        testing.DeviceNetwork.connectWifi()
        // With both keys gone, the splash treats the start as a first one; tests of a second start
        // set sp_key_first_launcher back to false after this has run.
        PrefsUtils.remove2("sp_key_first_launcher")
        PrefsUtils.remove2("sp_key_accept_privacy")
    }

    private fun launchSplash(): SplashActivity {
        // ACTION_MAIN with CATEGORY_LAUNCHER and an explicit component is what a tap on the app
        // icon sends, so the splash takes that path; setup() runs create through resume and makes
        // it visible, so its first dialog is already shown on return.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.beieryouxi.zqshouyou", SplashActivity::class.java.name)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    /** The splash's next activity, started the way Android would start it. */
    private fun followToMain(splash: Activity): MainActivity {
        var next: Intent? = null
        // nextStartedActivity pops the earliest intent the splash has started, or null; polling
        // instead of one read lets the splash start MainActivity only after main-looper work has
        // run.
        idleUntil("MainActivity to be started") { next = shadowOf(splash).nextStartedActivity; next != null }
        // Fails when the first intent the splash started names any class other than MainActivity.
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // Building from the captured intent keeps its extras, so whatever the splash put in it
        // reaches MainActivity.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /** A test's main screen goes away with it, or its home tab would answer the next test's startup events too. */
    @After
    fun closeMain() = testing.Pages.closeAll(server)

    /** The page a FragmentPagerAdapter shows at the pager's current item (every tab's page is alive at once). */
    private fun shownPage(fm: FragmentManager, pager: ViewPager): Fragment? =
        fm.findFragmentByTag("android:switcher:${pager.id}:${pager.currentItem}")

    /**
     * as? gives null instead of throwing when the current bottom page is missing or is not a
     * HomeFragment.
     */
    private fun home(main: MainActivity): HomeFragment? =
        shownPage(main.supportFragmentManager, main.binding.viewPager) as? HomeFragment

    /** The feed of the home tab's shown server tab. */
    private fun feed(main: MainActivity): RecyclerView? {
        val home = home(main) ?: return null
        val pager = home.view?.findViewById<ViewPager>(R.id.viewpager) ?: return null
        val tab = shownPage(home.childFragmentManager, pager) ?: return null
        // (itemCount ?: 0) > 0 is how the expression parses, so a list with a null adapter counts
        // as 0 items and gives null, like an empty one.
        return tab.view?.findViewById<RecyclerView>(R.id.recyclerview)?.takeIf { it.adapter?.itemCount ?: 0 > 0 }
    }

    /**
     * Only attached children are visited, so rows scrolled away are left out, and holders of other
     * classes are dropped.
     */
    private fun gameRows(rv: RecyclerView): List<GameViewHolder> =
        (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }.filterIsInstance<GameViewHolder>()

    /** The feed's first game row; the feed is scrolled down, as a user would, until one is laid out. */
    private fun gameRow(rv: RecyclerView): GameViewHolder? =
        gameRows(rv).firstOrNull() ?: null.also { rv.scrollBy(0, rv.height / 2) }

    @Test
    fun firstStartShowsPrivacyThenTheHomeTabWithTheServersTabsAndFeed() {
        val splash = launchSplash()
        // Robolectric records the last dialog shown; right after setup() that is the privacy
        // dialog.
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("privacy dialog", dialog)
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.agree_button).performClick()

        val main = followToMain(splash)
        var rv: RecyclerView? = null
        // Succeeds only once the feed has items and a game row is attached; each failed try lets
        // gameRow scroll half a screen, so a feed that opens with other row types still reaches a
        // game.
        idleUntil("the home feed") { rv = feed(main); rv?.let { gameRow(it) } != null }

        val bottomTabs = shownTexts(main.binding.tabBar)
        val homeTabs = shownTexts(home(main)!!.requireView().findViewById(R.id.tab_layout))
        val games = gameRows(rv!!).map { it.binding.gameName.text.toString() }
        // Printed so the test log shows what was on screen if an assertion below fails.
        println("Main screen tabs: $bottomTabs\nHome tabs: $homeTabs\nFeed games: $games")
        // containsAll lets the server send more tabs than these three.
        assertTrue(homeTabs.containsAll(listOf("推荐", "新游", "分类")))
        assertTrue("首页" in bottomTabs)
        // all() is true for an empty list; the earlier wait is what ensures at least one game row
        // exists.
        assertTrue(games.all { it.isNotBlank() })

        // Back to the top and idled so the layout pass runs, so the drawn screen shows the feed's
        // start and not where gameRow's scrolling left it.
        rv!!.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()

        testing.Draw.screen("start-main", main)
    }

    @Test
    fun decliningPrivacyShowsTheExitDialog() {
        launchSplash()
        val privacy = ShadowDialog.getLatestDialog()
        privacy.findViewById<View>(R.id.decline_button).performClick()
        // Idling runs the click's posted work so the exit dialog exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val exit = ShadowDialog.getLatestDialog()
        // !== compares identity: the latest dialog must be a new one, not the privacy dialog still
        // being the last shown.
        assertTrue(exit !== privacy && exit.isShowing)
        testing.Draw.screen("A2-exit-privacy", exit)
        assertEquals("退出应用", exit.findViewById<TextView>(R.id.dialog_negative)!!.text.toString())
        assertEquals("再次查看", exit.findViewById<TextView>(R.id.dialog_positive)!!.text.toString())
        // The privacy dialog must be closed, not just covered by the exit dialog.
        assertTrue(!privacy.isShowing)
    }

    @Test
    fun aSecondStartSkipsTheDialog() {
        // Set after freshInstall removed it; with the first-launch flag false, no dialog appears
        // even though sp_key_accept_privacy is also gone.
        PrefsUtils.putBoolean2("sp_key_first_launcher", false)
        val splash = launchSplash()
        // Robolectric resets its dialog record between tests, so null means no dialog was shown in
        // this one.
        assertNull(ShadowDialog.getLatestDialog())
        followToMain(splash)
    }

    @Test
    fun tappingAFeedGameOpensItsDetailRoute() {
        PrefsUtils.putBoolean2("sp_key_first_launcher", false)
        val main = followToMain(launchSplash())
        var row: GameViewHolder? = null
        idleUntil("a game row") { row = feed(main)?.let { gameRow(it) }; row != null }

        row!!.itemView.performClick()
        val opened = shadowOf(main).nextStartedActivity
        // intent_type names the route the click asked for; the game_id extra must also be present
        // and non-empty.
        assertEquals("intent_game_detail", opened.getStringExtra("intent_type"))
        assertTrue(!opened.getStringExtra("game_id").isNullOrEmpty())
    }

    @Test
    fun aSecondStartShowsTheServersStartupPopupWhoseButtonOpensItsRoute() {
        PrefsUtils.putBoolean2("sp_key_first_launcher", false)
        PrefsUtils.remove2("pop1")
        // apply returns the same stored object, so switching it on changes the shared store and
        // the finally block can switch it off again.
        val popup = server.store().list("popups")[0].apply { addProperty("status", "on") }
        try {
            val main = followToMain(launchSplash())
            idleUntil("the startup popup") {
                // Matching the content text against the store's value makes sure the dialog is
                // this popup and not some other dialog.
                ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialog_content)?.text?.toString() == popup.get("content").asString
            }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positive).performClick()
            // generateSequence stops at the first null, so every intent started so far is drained;
            // any() accepts the detail route among the others.
            val opened = generateSequence { shadowOf(main).nextStartedActivity }.toList()
            assertTrue(opened.any { it.getStringExtra("intent_type") == "intent_game_detail" && it.getStringExtra("game_id") == "g1" })
        } finally {
            // Runs even when an assertion fails, so later tests find the popup off.
            popup.addProperty("status", "off")
        }
    }
}
