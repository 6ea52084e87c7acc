/*
 * Drives the message centre, the feedback pages and the daily sign-in page under Robolectric
 * against a StubServer that the companion starts once for the class and stops after it. Each test
 * logs a fixture user into SessionManager and starts a page from a bare host activity through an
 * IntentRouter2 call or an intent type. It then waits with idleUntil for the page's network
 * results and checks both the views shown and what the server recorded in its store or request
 * log.
 */
package app.message

import account.session.SessionManager
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.login.AuthType
import app.model2.Login
import app.util.IntentRouter2
import app.util.startIntent
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.widget.calendar.weiget.CalendarView
import com.google.android.material.tabs.TabLayout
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import testing.Screens.shownTexts
import testing.Screens.textViews
import testing.Wait.idleUntil

/** Message centre, feedback and the daily sign-in, run against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MessagesFeedbackSignInTest {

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
        // Runs before every test, so each one starts with the device reporting Wifi whatever an
        // earlier test left.
        testing.DeviceNetwork.connectWifi()
        // The bare activity only serves as the place routes start from; open reads back the
        // intents it records.
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun logIn(userId: String) {
        // Turns the server's login reply into the app's Login model and saves it as a token login,
        // so the page's later requests carry this user, as the user_id checks below expect.
        val login = Gson().fromJson(server.store().login(userId, "login").toString(), Login::class.java)
        SessionManager.saveLogin(login, AuthType.TOKEN)
    }

    /**
     * Runs route against from, takes the intent that call recorded, and builds a fully set-up
     * activity of the class it names with that intent attached; if route starts nothing, the
     * non-null Intent assignment fails at once.
     */
    private fun open(from: Activity = host, route: (Activity) -> Unit): Activity {
        route(from)
        val next: Intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
    }

    /**
     * Searches the whole window, so views inside fragments are found too; T is not checked here,
     * and a wrong type only fails where the view is used.
     */
    private fun <T : View> Activity.view(id: Int): T = window.decorView.findViewById(id)

    @Test
    fun readingTheNotificationsClearsTheirRedPoint() {
        logIn("u1")
        val page = open { IntentRouter2.openMessage(it, false) }
        val tabs = page.view<TabLayout>(R.id.tab_layout)
        // A lambda so the tab's custom view and its dot are looked up again on every check.
        val dot = { tabs.getTabAt(1)!!.customView!!.findViewById<View>(R.id.tv_red_dot) }
        // The dot must be showing first, or the check after selecting the tab would prove nothing.
        idleUntil("the red point") { dot().visibility == View.VISIBLE }
        testing.Draw.screen("M10-message-centre", page)

        tabs.getTabAt(1)!!.select()
        // Selecting the tab hides the dot at once, so this check needs no wait, unlike the
        // server's read mark.
        assertEquals(View.GONE, dot().visibility)
        // Waits for the PUT to reach the server before reading the store.
        idleUntil("the read mark") { server.requests("PUT", "notifys:read").isNotEmpty() }
        // Every notification stored for u1 must now be read.
        assertTrue(server.store().list("notifys").filter { it.get("user_id").asString == "u1" }.all { it.get("status").asString == "read" })
    }

    @Test
    fun theMessagesTabListsTheUsersReplies() {
        logIn("u1")
        val page = open { IntentRouter2.openMessage(it, false) }
        // Waits for one known reply text; the row's other texts are then checked without another
        // wait.
        idleUntil("the reply row") { "同意，送的元宝够用。" in shownTexts(page.window.decorView) }
        testing.Draw.screen("M10-messages-tab", page)
        val shown = shownTexts(page.window.decorView)
        // The whole list of shown texts is the failure message, so a missing text can be seen
        // beside what did show.
        assertTrue(shown.toString(), "王大锦" in shown && "《青云问道》评论原文：福利不错，就是前期有点肝。" in shown)
    }

    @Test
    fun theFeedbackPageLeadsToTheChosenKindOfFeedback() {
        logIn("u2")
        val entry = open { IntentRouter2.openFeedback(it) }
        testing.Draw.screen("M12-feedback", entry)
        // The click records its started activity on entry, so open is given entry rather than the
        // host.
        val page = open(entry) { entry.view<View>(R.id.item_app_advise).performClick() }
        // Runs queued main-thread work so the new page has set its texts before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTexts(page.window.decorView).toString(), "APP建议" in shownTexts(page.window.decorView))
    }

    @Test
    fun submittedFeedbackReachesTheServerWithItsText() {
        logIn("u2")
        // With 1 as the kind, the stored suggestion's type is expected to be app_suggest below.
        val page = open { IntentRouter2.openBugFeedback(it, 1) }
        testing.Draw.screen("M12-bug-feedback", page)
        page.view<EditText>(R.id.et_input).setText("希望增加夜间模式")
        page.view<View>(R.id.bt_submit).performClick()

        // Waits on the server's store rather than the page, since the point is that the text
        // arrived.
        idleUntil("the suggestion") { server.store().list("suggestions").any { it.get("content").asString == "希望增加夜间模式" } }
        val sent = server.store().list("suggestions").first { it.get("content").asString == "希望增加夜间模式" }
        assertEquals("app_suggest", sent.get("type").asString)
        assertEquals("u2", sent.get("user_id").asString)
    }

    @Test
    fun emptyFeedbackIsRefused() {
        logIn("u2")
        val page = open { IntentRouter2.openBugFeedback(it, 0) }
        // Counts the POST requests before the click, so the check compares against this count
        // rather than zero, which earlier tests in the class may already have raised.
        val sent = server.requests("POST", "suggests").size
        page.view<View>(R.id.bt_submit).performClick()
        // Runs the click's main-thread work so the toast is already shown when it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast())
        // An unchanged count means the empty text was refused on the device, before any request.
        assertEquals(sent, server.requests("POST", "suggests").size)
    }

    @Test
    fun signingInMarksTodayAndASecondSignInIsAnsweredAsSigned() {
        logIn("u3")
        val page = open { it.startIntent("intent_check_up", null) }
        // Today's day of month as a string, e.g. "7" on the 7th, taken from the store so the page
        // and the check agree on the date.
        val today = server.store().today().dayOfMonth.toString()
        // Finds the first text in the calendar equal to today's number, or null before the
        // calendar has drawn; a lambda so each check looks again.
        val todayCell = { page.view<CalendarView>(R.id.calendar_view).let { cal -> textViews(cal).firstOrNull { it.text == today } } }
        idleUntil("today marked") { todayCell()?.isSelected == true }
        testing.Draw.screen("N1-sign-in", page)
        // Opening the page once leaves exactly one sign-in record for u3.
        assertEquals(1, server.store().list("sign_ins").count { it.get("user_id").asString == "u3" })

        val again = open { it.startIntent("intent_check_up", null) }
        idleUntil("the signed state") { again.view<TextView>(R.id.reward_day).text == "已签到" }
        // The reward view holds the signed text but is hidden; the have_sign_in view shows
        // instead.
        assertEquals(View.GONE, again.view<View>(R.id.reward_day).visibility)
        assertEquals(View.VISIBLE, again.view<View>(R.id.have_sign_in).visibility)
        // Opening the page a second time adds no second record.
        assertEquals(1, server.store().list("sign_ins").count { it.get("user_id").asString == "u3" })
    }

}
