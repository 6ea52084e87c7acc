/*
 * These Robolectric tests drive the score-mission, invite, award-record, agreement,
 * recharge-history, settings and about pages against a StubServer that starts once for the class,
 * and each test runs logged in as u1. Most tests open their page with open, which fires a route
 * from a bare host activity and then builds the activity that route started. They then wait with
 * idleUntil until server data shows as text, draw the screen, and assert on the views and on the
 * server's store or request log. The server and its store are shared by every test, so tests that
 * add to the store take those entries out again, and closePages calls Pages.closeAll with the
 * server after each test.
 */
package app.score

import account.session.SessionManager
import android.widget.TextView
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.award.AwardRecordFragment
import app.login.AuthType
import app.util.ApkInstaller
import app.model2.Login
import app.util.startIntent
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.view.me.ProtocolActivity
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
import stubserver.StubServer
import testing.Screens.textViews
import testing.Wait.idleUntil

/** Score missions, invite/share, award records, the agreement page, recharge history, settings and about. */
@RunWith(RobolectricTestRunner::class)
class MissionsShareAwardsTest {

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
     * A blank activity whose only jobs are to fire route intents and, in the award-record test, to
     * hold a fragment.
     */
    private lateinit var host: FragmentActivity

    @After
    fun closePages() = testing.Pages.closeAll(server)

    @Before
    fun setUp() {
        // Wi-Fi is connected before anything opens, so the pages take their online path.
        testing.DeviceNetwork.connectWifi()
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The store's login record for u1 is turned into JSON text and parsed by Gson into a
        // Login, then saved as a token session, so every page starts logged in.
        val login = Gson().fromJson(server.store().login("u1", "login").toString(), Login::class.java)
        SessionManager.saveLogin(login, AuthType.TOKEN)
    }

    private fun open(route: String, bundle: Bundle? = null): Activity {
        // Under Robolectric, startIntent only records the intent on the host's shadow. The next
        // line reads that intent back.
        host.startIntent(route, bundle)
        val next: Intent = shadowOf(host).nextStartedActivity
        // The activity class is looked up by the name in the intent's component and built with
        // that same intent, up to resumed. The !! fails the test if the route produced no explicit
        // component.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
    }

    /**
     * Finds the first TextView under the decor view whose text equals s exactly, or returns null.
     * Waits use it as their condition and clicks use it as their target.
     */
    private fun Activity.text(s: String) = textViews(window.decorView).firstOrNull { it.text.toString() == s }

    @Test
    fun claimingAMissionShowsItDone() {
        val page = open("intent_score_mission")
        // The wait needs both the share mission and a claim button, so the click below has a
        // button to press.
        idleUntil("the missions") { page.text("分享游戏") != null && page.text("领取") != null }
        testing.Draw.screen("N2-score-missions", page)
        // the header's 积分 are the user's score
        assertEquals(server.store().user("u1").get("score").asString, page.findViewById<TextView>(R.id.tv_points).text.toString())
        page.text("领取")!!.performClick()

        // The test first waits for the server to record a mission_done entry for u1, and only then
        // waits for the page to show 已完成.
        idleUntil("the claim") { server.store().list("mission_done").any { it.get("user_id").asString == "u1" } }
        idleUntil("the done mark") { page.text("已完成") != null }
        // the header's 积分 are the score the server holds after the claim
        val points = { page.findViewById<TextView>(R.id.tv_points).text.toString() }
        // The header is read again on each poll because it updates after the claim, so a value
        // taken once could be stale.
        idleUntil("the header's new score") { points() == server.store().user("u1").get("score").asString }
        testing.Draw.screen("N2-score-missions-claimed", page)
        assertTrue(server.requests("POST", "app/earn-score-missions/finish").isNotEmpty())
    }

    @Test
    fun anInstalledTimeLimitedMissionStillRunningOffersTheClaim() {
        // The added section keeps its returned object so that finally can remove exactly this
        // entry. Its one mission is receivable, time-limited and not expired, and it is tied to
        // the package installed below.
        val section = server.store().add("score_missions", """{"type":"time_limit","rule":"限时任务","missions":[{"_id":"ms_play",
            "name":"试玩星港物语","type":"time_limit","status":"attain","receivable":true,"time_limited":true,"expired":false,
            "end_time":4102444800,"apk":{"game_id":"g3","name":"星港物语","package":"com.example.game.g3","version":"1.3.0"}}]}""")
        // The mission's package is installed on the shadow package manager, so the game counts as
        // installed, which is the case this test covers.
        shadowOf(host.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.example.game.g3"; applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.example.game.g3" }
        })
        try {
            val page = open("intent_score_mission")
            idleUntil("the time-limited mission") { page.text("试玩星港物语") != null }
            // Walks up from the mission name through its parents to the first ancestor holding
            // btn_action, so the button belongs to this row and not to another mission. first
            // throws if no ancestor has one.
            val row = generateSequence(page.text("试玩星港物语") as View) { it.parent as? View }.first { it.findViewById<View>(R.id.btn_action) != null }
            val action = row.findViewById<TextView>(R.id.btn_action)
            assertTrue(action.isShown)
            assertEquals("领取", action.text.toString())
        } finally {
            // Runs even when an assertion fails, so the other tests never see the extra mission
            // section.
            server.store().list("score_missions").remove(section)
        }
    }

    @Test
    fun sharePageShowsTheInviteInfo() {
        val page = open("intent_share")
        idleUntil("the invite info") { page.text("邀请好友一起玩") != null }
        testing.Draw.screen("M11-share", page)
        assertTrue(page.text("邀请好友注册即得积分") != null)
    }

    @Test
    fun awardRecordsListTheUsersAwards() {
        server.store().add("activity_records", """{"_id":"ar1","user_id":"u1","score":"88","created_time":1700000000}""")
        // The fragment is attached straight to the host's content view with no route. commitNow
        // attaches it before the wait begins.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, AwardRecordFragment()).commitNow()
        // The record's score of "88" is expected to show as the text 88积分.
        idleUntil("the record") { host.text("88积分") != null }
        testing.Draw.screen("N3-award-records", host)
    }

    @Test
    fun agreementPageLoadsTheAgreementAndGoesBack() {
        // Built directly, with no route and no intent extras.
        val page = Robolectric.buildActivity(ProtocolActivity::class.java).setup().get()
        testing.Draw.screen("M15-agreement", page)
        // The shadow WebView reports the last URL it was asked to load, so no network load is
        // needed.
        assertEquals("https://cdn.example/sdk/agreement.html", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        page.findViewById<View>(R.id.back_button).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun rechargeHistoryListsTheUsersOrders() {
        val page = open("intent_recharge_history")
        idleUntil("the orders") { page.text("¥98.00") != null && page.text("¥30.00") != null }
        testing.Draw.screen("M9-recharge-history", page)
    }

    @Test
    fun settingsMarkTheNewerVersionTheServerOffers() {
        // The first update rule is set to on before the settings page opens, so the page finds a
        // newer version, and it is set back to off at the end.
        val rule = server.store().list("update_rules").first()
        rule.addProperty("status", "on")
        val page = open("intent_setting", Bundle().apply { putBoolean("key_switch", false) })
        idleUntil("the update mark") { page.text("new") != null }
        testing.Draw.screen("M13-settings", page)
        rule.addProperty("status", "off")
    }

    @Test
    fun aboutPageShowsTheAppVersion() {
        val page = open("intent_about")
        testing.Draw.screen("M14-about", page)
        // The expected text is built from ApkInstaller.versionName(), so no version number is
        // written into the test.
        assertTrue(page.text("版本：" + ApkInstaller.versionName()) != null)
    }
}
