/*
 * Exercises the social homepage of another user and of oneself under Robolectric against a
 * StubServer that the companion starts once for the class. setUp reports Wifi, drops any session
 * and builds a bare host activity. Each test logs u1 in, which here also fetches and saves the
 * user info, opens a homepage for a user id from the host and waits for the profile to load. Tests
 * then follow a user, switch to the games tab, change the cover through the image picker and its
 * upload, or log out while the page is paused.
 */
package app.mine

import account.session.SessionManager
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.event.EventMessage
import app.event.RxBus
import app.login.AuthType
import app.model2.Login
import app.network.ApiClient
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import com.google.gson.Gson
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import testing.DeviceNetwork
import testing.Screens.texts
import testing.Wait.idleUntil
import java.io.File

/** The social homepage: profile, follow, games tab, cover change, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SocialPageTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() { server = testing.StandInServer.start() }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private lateinit var host: FragmentActivity

    @After
    fun closePages() = testing.Pages.closeAll(server)

    @Before
    fun setUp() {
        DeviceNetwork.connectWifi()
        SessionManager.logout()
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /** Logs in and keeps the user info the me tab fetches after a login. */
    private fun logIn(userId: String) {
        SessionManager.saveLogin(Gson().fromJson(server.store().login(userId, "login").toString(), Login::class.java), AuthType.TOKEN)
        // Must follow saveLogin, since the user info call is made as the user just saved.
        SessionManager.saveUserInfo(ApiClient.appApi.getUserInfo().blockingGet())
    }

    private fun openHomepage(userId: String): Activity {
        IntentRouter2.openPersonalHomepage(host, userId, PageTrack("test"))
        // Under Robolectric the route only records the intent, which is built into a set-up
        // activity below.
        val next: Intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
    }

    /**
     * One view is the follow button on another user's page and the edit button on one's own, so
     * its text tells which page has loaded.
     */
    private fun Activity.followButton(): TextView = findViewById(R.id.follow_button)

    @Test
    fun anotherUsersPageShowsThemAndFollowingThemCounts() {
        logIn("u1")
        val page = openHomepage("u2")
        idleUntil("the profile") { texts(page.window.decorView).contains("李凌云") }
        testing.Draw.screen("M3-social-page", page)
        // Before any follow, the button carries the follow label.
        assertEquals("+关注", page.followButton().text.toString())

        page.followButton().performClick()
        idleUntil("the follow") { page.followButton().text.toString() == "已关注" }
        // Exactly one follow request reached the server.
        assertEquals(1, server.requests("POST", "user-socials/u2:follow").size)
        // The fans count shown after the follow is 1.
        assertEquals("1", page.findViewById<TextView>(R.id.fans_count_view).text.toString())
    }

    @Test
    fun theGamesTabListsTheGamesTheUserPlayed() {
        logIn("u1")
        val page = openHomepage("u2")
        // The pager gets its adapter only after the tabs load, so the page switch waits for it.
        idleUntil("the tabs") { page.findViewById<ViewPager>(R.id.view_pager).adapter != null }
        // Index 1 is the games tab.
        page.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        idleUntil("the played games") { texts(page.window.decorView).containsAll(listOf("星港物语", "桃源小镇")) }
        testing.Draw.screen("M3-social-games-tab", page)
    }

    @Test
    fun theOwnerChangesTheCover() {
        logIn("u1")
        val page = openHomepage("u1") as FragmentActivity
        // 编辑资料 shows at once; the cover takes taps once the user's info has loaded.
        idleUntil("the own profile") { page.followButton().text.toString() == "编辑资料" && page.findViewById<View>(R.id.cover_image).hasOnClickListeners() }

        page.findViewById<View>(R.id.cover_image).performClick()
        // The cover tap shows a popup, read from the application's shadow as the latest popup
        // window.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<View>(R.id.tv_select_image).performClick()
        // The picker is started for a result, which is handed back by hand below.
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals("util.ImagePicker\$PickActivity", pick.intent.component!!.className)

        // The upload posts its progress on its own thread; the page's dialog text is set where the events arrive.
        val progressThreads = java.util.Collections.synchronizedList(mutableListOf<Thread>())
        // Subscribes before the result is delivered, so no progress event is missed, and records
        // the thread each event arrives on.
        val probe = RxBus.toObservable(EventMessage.EventAction.ACTION_AVATAR_UPLOAD_PROGRESS, EventMessage::class.java)
            .subscribe { progressThreads.add(Thread.currentThread()) }
        // Writes a 2048-byte file as the cropped image the picker would hand back.
        val image = File(page.cacheDir, "cover.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("crop_image_path", image.path))
        // Done when the server stores the new cover and the page has deleted the cropped file.
        idleUntil("the new cover") { server.store().user("u1").has("background_picture") && !image.exists() }
        // The upload is expected to post exactly two progress events.
        idleUntil("the upload's progress") { progressThreads.size == 2 }
        // Disposed so events from later uploads are not recorded.
        probe.dispose()
        assertEquals(1, server.requests("POST", "user-images").size)
        // Every progress event arrived on the main thread.
        assertEquals(listOf(Looper.getMainLooper().thread), progressThreads.distinct())
    }

    @Test
    fun leavingOnesOwnPageAfterLogoutClosesIt() {
        logIn("u1")
        IntentRouter2.openPersonalHomepage(host, "u1", PageTrack("test"))
        val next = shadowOf(host).nextStartedActivity
        // Keeps the controller, not only the activity, so the lifecycle can be driven by hand
        // below.
        val c = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
        idleUntil("the own profile") { c.get().followButton().text.toString() == "编辑资料" }
        c.pause()
        SessionManager.logout()
        // Logging out while the page is paused, then resuming it, makes the page finish.
        c.resume()
        assertTrue(c.get().isFinishing)
    }
}
