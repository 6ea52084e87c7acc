/*
 * Checks the me tab and the pages reached from the personal centre, namely nickname, fans and
 * follows, my games, password change, real-name check and account deletion, under Robolectric
 * against a StubServer that the companion starts once and stops after the class. setUp reports
 * Wifi, drops any saved session and builds a bare host activity. Each test then logs a fixture
 * user in, opens a page from the host or from the previous page with open, and waits with
 * idleUntil for server data. Checks cover both what the page shows and what the server's store or
 * request log holds afterwards.
 */
package app.mine

import account.session.SessionManager
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.login.AuthType
import app.model2.Login
import app.mygames.PlayedGameFragment
import app.network.ApiClient
import app.reserved.ReservedFragment
import collection.CollectionFragment
import com.gh.zqzs.view.game.mygame.MyGameFragment
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import personalhome.FansListAdapter
import stubserver.StubServer
import testing.DeviceNetwork
import testing.Screens.shownTexts
import testing.Screens.texts
import testing.Wait.idleUntil

/** The me tab, the personal centre and my games, run against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PersonalCentreTest {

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
        // Drops any session an earlier test saved, so each test's own logIn is the only one in
        // force.
        SessionManager.logout()
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun logIn(userId: String) {
        // Parses the server's login reply into the app's Login model and saves it as a token
        // login.
        val login = Gson().fromJson(server.store().login(userId, "login").toString(), Login::class.java)
        SessionManager.saveLogin(login, AuthType.TOKEN)
    }

    /** Opens a route from the host the way the app does and starts the container it names. */
    private fun open(from: Activity = host, route: (Activity) -> Unit): Activity {
        route(from)
        // Under Robolectric the route only records the intent; nothing runs until it is built
        // below, and the non-null Intent assignment fails if route started nothing.
        val next: Intent = shadowOf(from).nextStartedActivity
        // setup runs create, start, resume and visible, so the page's first requests are already
        // under way when it returns.
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
    }

    /**
     * Searches the whole window, so views inside fragments are found as well.
     */
    private fun <T : View> Activity.view(id: Int): T = window.decorView.findViewById(id)

    @Test
    fun meTabShowsTheUsersNameAndOpensThePersonalCentre() {
        logIn("u1")
        // Adds one unused voucher for u1; the expected count below is read from the store, so it
        // includes this one.
        server.store().add("user_vouchers", """{"user_id":"u1","voucher_id":"v1","status":"unused","expiry_time":4102444800}""")
        val me = MeFragment()
        // a pager marks its first page visible before the page has a view
        @Suppress("DEPRECATION")
        me.userVisibleHint = true
        // commitNow attaches the fragment at once, so its binding exists before the waits read it.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, me).commitNow()
        idleUntil("the nickname") { me.binding.tvNickname.text == "张小帆" }
        // the level of the user's 120 experience (LV2 from 100) and the coins the server holds
        idleUntil("the user's level") { me.binding.expLevelBadge.text == "LV2" }
        assertEquals("66", me.binding.tvCoin.text.toString())
        assertTrue("the 签到 button", me.binding.signInButton.isShown)
        // 积分 are the user's score (not the 300 change-game points); 代金券 counts the vouchers the user holds
        assertEquals(server.store().user("u1").get("score").asString, me.binding.tvPoints.text.toString())
        // For example, if the fixtures gave u1 two vouchers, this is 3 after the one added above.
        val held = server.store().where("user_vouchers", "user_id", "u1").size
        // Compared as text, since the view shows the count as a string.
        idleUntil("the voucher count") { me.binding.tvUserName.text.toString() == "$held" }
        testing.Draw.screen("M1-me-tab", host)

        // Tapping the avatar only records a started intent; the test checks its intent type and
        // does not build the page.
        me.binding.ivAvatar.performClick()

        assertEquals("intent_personal_center", shadowOf(host).nextStartedActivity.getStringExtra("intent_type"))
    }

    @Test
    fun aChangedNicknameShowsAfterReload() {
        logIn("u2")
        val centre = open { IntentRouter2.openPersonalCenter(it) }
        // Waits for the profile to load before editing, so the edit starts from the server's
        // nickname.
        idleUntil("the profile") { centre.view<TextView>(R.id.nick_name_text).text == "李凌云" }
        testing.Draw.screen("M2-personal-centre", centre)

        centre.view<View>(R.id.nick_name_item).performClick()
        // The nickname row opens an edit dialog, which is the latest dialog shown.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit_content).setText("凌云")
        dialog.findViewById<View>(R.id.dialog_positive).performClick()
        // The open page shows the new name after the update request returns.
        idleUntil("the update") { centre.view<TextView>(R.id.nick_name_text).text == "凌云" }
        assertEquals("凌云", server.store().user("u2").get("nickname").asString)

        // A freshly built page must load the new name from the server, not just keep the edited
        // view.
        val reloaded = open { IntentRouter2.openPersonalCenter(it) }
        idleUntil("the new nickname") { reloaded.view<TextView>(R.id.nick_name_text).text == "凌云" }
    }

    @Test
    fun followingAFanShowsInTheFollows() {
        logIn("u3")
        // A stored record of u1 following u3 makes u1 a fan of u3.
        server.store().add("follows", "{\"user_id\":\"u1\",\"target_id\":\"u3\"}")
        // true opens the fans list of u3; the same call with false below is then expected to list
        // the users u3 follows.
        val fans = open { IntentRouter2.openFans(it, "u3", "王大锦", true, com.gh.zqzs.data.PageTrack("test")) }
        val list = fans.view<RecyclerView>(R.id.recyclerview)
        // At least one row has been laid out.
        idleUntil("the fan") { list.childCount > 0 }
        testing.Draw.screen("M4-fans", fans)
        // Reads the binding of the first row through its view holder.
        val row = (list.getChildViewHolder(list.getChildAt(0)) as FansListAdapter.FanViewHolder).binding
        assertEquals("张小帆", row.nicknameText.text.toString())

        row.followButton.performClick()
        // Following the fan posts to u1's follow endpoint.
        idleUntil("the follow") { server.requests("POST", "user-socials/u1:follow").isNotEmpty() }

        val follows = open { IntentRouter2.openFans(it, "u3", "王大锦", false, com.gh.zqzs.data.PageTrack("test")) }
        // The follows list, loaded anew, shows the followed fan.
        idleUntil("the follows list") { shownTexts(follows.window.decorView).contains("张小帆") }
    }

    @Test
    fun fansBeyondOnePageShowOnce() {
        logIn("u3")
        // Adds 21 fan records from u2 and keeps what add returns, so finally removes exactly
        // these.
        val added = (1..21).map { server.store().add("follows", "{\"user_id\":\"u2\",\"target_id\":\"u3\"}") }
        try {
            val fans = open { IntentRouter2.openFans(it, "u3", "王大锦", true, com.gh.zqzs.data.PageTrack("test")) }
            val list = fans.view<RecyclerView>(R.id.recyclerview)
            val adapter = { list.adapter as FansListAdapter }
            // The first load already holds all 21 records; what is tested is that asking for more
            // after that adds none.
            idleUntil("the first page") { list.adapter != null && adapter().dataList.size >= 21 }
            // the user scrolls to the end, which asks for the next page
            idleUntil("the end of the list") {
                // Each check scrolls to the last row and advances the main looper by 100 ms, so
                // the load-more request and its reply can run; it ends once the adapter reports
                // REACH_THE_END.
                list.smoothScrollToPosition(adapter().itemCount - 1)
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                adapter().status == app.list.BaseListAdapter.AdapterStatus.REACH_THE_END
            }
            // Still 21 after the end was reached: the next page added no repeated rows.
            assertEquals(21, adapter().dataList.size)
        } finally {
            // Removes the added records even when an assertion fails, since the store lives on for
            // the rest of the class.
            server.store().list("follows").removeAll(added)
        }
    }

    @Test
    fun myGamesTabsListThePlayedCollectedAndReservedGames() {
        logIn("u1")
        // Gives u1 one collected game and one reserved game on top of the fixtures.
        server.store().add("game_collections", "{\"user_id\":\"u1\",\"game_id\":\"g5\"}")
        server.store().add("reservations", "{\"user_id\":\"u1\",\"game_id\":\"g6\"}")
        val page = open { IntentRouter2.openPlayedGame(it, "reserved") } as FragmentActivity
        val games = page.supportFragmentManager.fragments.filterIsInstance<MyGameFragment>().single()
        // The reserved route opens my games at pager item 2.
        assertEquals(2, games.binding.viewPager.currentItem)
        // Finds a tab's fragment by its type among the games page's child fragments and reads its
        // texts.
        fun tab(type: Class<*>) = texts(games.childFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.view)
        idleUntil("the reserved tab") { tab(ReservedFragment::class.java).contains("龙渊战纪") }
        testing.Draw.screen("M8-my-games", page)
        // Switching pages by index: 1 is the collected tab and 0 the played tab.
        games.binding.viewPager.currentItem = 1
        idleUntil("the collected tab") { tab(CollectionFragment::class.java).contains("幻卡对决") }
        games.binding.viewPager.currentItem = 0
        idleUntil("the played tab") { tab(PlayedGameFragment::class.java).containsAll(listOf("青云问道", "铁骑三国志", "灵剑奇缘")) }
        // The collected game does not also show among the played games.
        assertFalse(tab(PlayedGameFragment::class.java).contains("幻卡对决"))
    }

    @Test
    fun aChangedPasswordLogsIn() {
        logIn("u2")
        val first = open { IntentRouter2.openModifyPasswordFirst(it, false) }
        testing.Draw.screen("M6-change-password", first)
        // The current password, entered on the first step.
        first.view<EditText>(R.id.et_first_number).setText("Qwer1234")
        first.view<View>(R.id.btn_next).performClick()
        // peek leaves the started intent queued, so open below can still take it.
        idleUntil("the second page") { shadowOf(first).peekNextStartedActivity() != null }

        // An empty route: the intent is already queued on first, so open only takes it and builds
        // the page.
        val second = open(first) { }
        testing.Draw.screen("M6-new-password", second)
        second.view<EditText>(R.id.et_new_password).setText("NewPass99")
        second.view<EditText>(R.id.et_again_password).setText("NewPass99")
        second.view<View>(R.id.btn_reset).performClick()
        // The reset is confirmed by the page's toast.
        idleUntil("the reset") { ShadowToast.getTextOfLatestToast() == "密码重置成功" }

        val body = RequestBody.create(MediaType.parse("application/json"), "{\"username\":\"lilingyun\",\"password\":\"NewPass99\"}")
        // Logs in directly through the sdk API with the new password, with no page involved; the
        // reply's user id must be u2.
        assertEquals("u2", ApiClient.sdkApi.login(body).blockingGet().user.id)
    }

    @Test
    fun aRefusedNewPasswordLeavesItsPageOpenWhenRecreated() {
        logIn("u2")
        // the current password handed on from the first step is not the user's
        val second = open { IntentRouter2.openModifyPasswordSecond(it, false, "NotMine12") }
        second.view<EditText>(R.id.et_new_password).setText("NewPass99")
        second.view<EditText>(R.id.et_again_password).setText("NewPass99")
        second.view<View>(R.id.btn_reset).performClick()
        // The server's refusal shows as this toast.
        idleUntil("the refusal") { ShadowToast.showedToast("原密码错误") }

        // Recreated (e.g. turned), the page is handed the refusal again and stays open
        second.recreate()
        // recreate replaces the activity object, so the resumed one is looked up again by class;
        // single fails if none or more than one of that class is resumed.
        val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single { it.javaClass == second.javaClass }
        // The reset button still showing means the page stayed open with its form.
        assertTrue(again.view<View>(R.id.btn_reset).isShown)
    }

    @Test
    fun anInvalidIdNumberIsRefused() {
        logIn("u3")
        val page = open { IntentRouter2.openBindIdCard(it) }
        page.view<EditText>(R.id.real_name_et).setText("王大锦")
        page.view<EditText>(R.id.id_card_et).setText("11010119900307123A")
        page.view<View>(R.id.submit_bt).performClick()

        // The status area shows once the server's answer arrives.
        idleUntil("the refusal") { page.view<View>(R.id.status_container).visibility == View.VISIBLE }
        testing.Draw.screen("M5-real-name", page)
        // The expected text comes from the app's string resource rather than a literal.
        assertEquals(page.getString(R.string.id_card_authentication_fail), page.view<TextView>(R.id.tv_result).text.toString())
        // The refused number is not stored on the user.
        assertFalse(server.store().user("u3").has("id_card"))

        // Recreated (e.g. turned), the page is handed the refusal again and shows it
        page.recreate()
        val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single { it.javaClass == page.javaClass }
        // The recreated page shows the same refusal text.
        assertEquals(page.getString(R.string.id_card_authentication_fail), again.view<TextView>(R.id.tv_result).text.toString())
    }

    @Test
    fun deletingTheAccountEndsTheSession() {
        logIn("u3")
        val page = open { IntentRouter2.openDeleteUser(it) }
        // The activity's findViewById returns null until each step's view is in place, so every
        // step is awaited by its first view.
        idleUntil("the first step") { page.findViewById<View>(R.id.agreement_check_box) != null }
        testing.Draw.screen("M7-delete-account", page)
        // The agreement is ticked by tapping its layout, not the check box itself.
        page.view<View>(R.id.agreement_layout).performClick()
        page.view<View>(R.id.submit_button).performClick()
        idleUntil("the code step") { page.findViewById<View>(R.id.code_input) != null }
        testing.Draw.screen("M7-code-step", page)

        // Types the SMS code the server issued for the user's phone; no submit tap follows, so the
        // test expects the code alone to move on to the next step.
        page.view<EditText>(R.id.code_input).setText(server.store().smsCode("13700000003"))
        idleUntil("the submitted step") { page.findViewById<View>(R.id.revoke_button) != null }
        testing.Draw.screen("M7-submitted-step", page)
        // The revoke button raises a notice dialog, found by its content text.
        page.view<View>(R.id.revoke_button).performClick()
        idleUntil("the notice") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialog_content)?.text?.contains("永久删除") == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positive).performClick()

        // Confirming ends the session on the device and sets a delete date on the server's user.
        assertFalse(SessionManager.isLoggedIn())
        assertTrue(server.store().user("u3").has("delete_date"))
    }
}
