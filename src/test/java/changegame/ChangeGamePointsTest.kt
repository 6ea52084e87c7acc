package changegame

import account.session.SessionManager
import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.login.AuthType
import app.model2.Login
import app.network.ApiClient
import app.util.IntentRouter2
import app.util.mapToRequestBody
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.game.changeGame.record.GameInfo
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import testing.DeviceNetwork
import testing.Screens.findShown
import testing.Screens.shownTexts
import testing.Wait.idleUntil

/** Change-game points: the centre, sub-account exchange with its SMS code, rules, gift packs and vouchers for points, records. */
@RunWith(RobolectricTestRunner::class)
class ChangeGamePointsTest {

    /**
     * Started anew in setUp and stopped in stopServer, so each test begins from the seeded store;
     * tests read and change that store through store().
     */
    private lateinit var server: StubServer
    /**
     * A bare activity used only to launch pages from; open reads what it started and builds that
     * page separately.
     */
    private lateinit var host: FragmentActivity

    /** A fresh store each test (an exchange empties the sub account); the port is kept from app.api.base. */
    @Before
    fun setUp() {
        server = testing.StandInServer.start()
        // Connects the emulated Wi-Fi before any page opens, so pages opened in the test find a
        // connected network.
        DeviceNetwork.connectWifi()
        // setup() takes the host through create, start and resume, so it can start activities that
        // its shadow then records.
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * Waits until the app's requests stop coming, and closes the pages, before the server goes: a request still running
     * would reach the next test's fresh store with this test's token, and its failed token refresh (4010012) logs the next
     * test's user out.
     * The session (kept in memory across tests) goes too, so a later answer finds no token to refresh.
     */
    @After
    fun stopServer() {
        testing.Pages.closeAll(server)
        SessionManager.logout()
        server.stop()
    }

    /** Logs in and keeps the user info the server answers, as the centre does before its exchanges open. */
    private fun logIn(userId: String) {
        // The store hands back a login record for the user as JSON; Gson maps it onto the app's
        // Login model, so SessionManager takes it as if the server had answered a real login.
        val login = Gson().fromJson(server.store().login(userId, "login").toString(), Login::class.java)
        SessionManager.saveLogin(login, AuthType.TOKEN)
        SessionManager.saveUserInfo(ApiClient.appApi.getUserInfo().blockingGet())
    }

    /**
     * Reads the server's own count, not the screen, so the asserts check what an exchange did on
     * the server; Gson's get returns null for a missing field, and asLong then throws.
     */
    private fun points(userId: String) = server.store().user(userId).get("change_game_point").asLong

    /**
     * Runs route on the host, then builds the started activity with that same intent, so the page
     * reads the extras the router set. It throws if route started nothing or started an intent
     * with no component.
     */
    private fun open(route: (Activity) -> Unit): FragmentActivity {
        route(host)
        // Each call takes one recorded start off the queue, so a route that starts two activities
        // leaves one behind for the next open.
        val next: Intent = shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get() as FragmentActivity
    }

    /**
     * Finds a dialog fragment among the page's fragments by its class's simple name and returns
     * null while none is added, which the idleUntil waits rely on. A fragment with that name that
     * is not a DialogFragment throws on the cast.
     */
    private fun FragmentActivity.dialog(name: String): DialogFragment? =
        supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == name } as DialogFragment?

    /** Opens the exchange, picks sub account su1, confirms and types [code] into the SMS dialog. */
    private fun exchangeSubAccount(code: String): FragmentActivity {
        // The exchange needs a session; u1 is the user whose SMS code and points the later checks
        // read.
        logIn("u1")
        val page = open { IntentRouter2.openExchangeChangeGamePoint(it) }
        // Waits for a row's checkbox as the sign that the sub-account list has come back from the
        // server.
        idleUntil("the sub accounts") { page.findViewById<View>(R.id.cb_selected) != null }
        // the short rule over the list; the full one is behind the rule link
        val rule = shadowOf(page.findViewById<WebView>(R.id.webview_exchange_simple_rule))
        // lastLoadDataWithBaseURL is null until the page loads its short rule, so the null-safe
        // chain keeps the wait polling instead of failing.
        idleUntil("the short rule") { rule.lastLoadDataWithBaseURL?.data?.contains("小号兑换后不可撤回") == true }
        testing.Draw.screen("I2-exchange-points", page)
        // findViewById returns the first match, so this ticks the first sub account; the confirm
        // dialog's sum then counts that one account.
        page.findViewById<CheckBox>(R.id.cb_selected).performClick()
        page.findViewById<View>(R.id.btn_confirm).performClick()
        idleUntil("the confirm dialog") { page.dialog("ExchangeConfirmDialog")?.view != null }
        val confirm = page.dialog("ExchangeConfirmDialog")!!.requireView()
        testing.Draw.screen("I2-exchange-confirm", page.dialog("ExchangeConfirmDialog")!!.requireDialog())
        // The 120 in the summary is the amount the result test later expects to see added to u1's
        // points.
        assertTrue(shownTexts(confirm).containsAll(listOf("已选择1个小号，共可兑换120换游点", "《兑换协议》", "确认兑换")))
        // The agreement box is set directly instead of clicked, so the confirm button is pressed
        // with the agreement already accepted.
        confirm.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        confirm.findViewById<View>(R.id.btn_confirm).performClick()
        // Both halves have to hold: the store has kept an SMS code for u1, which shows the send
        // request reached the server, and the SMS dialog has built its view.
        idleUntil("the SMS code") { server.store().user("u1").has("change_game_sms_code") && page.dialog("VerifyCodeDialog")?.view != null }
        val verify = page.dialog("VerifyCodeDialog")!!.requireView()
        // The error line starts hidden, so the wrong-code test can tell its later VISIBLE apart
        // from a dialog that opens with the error already showing.
        assertEquals(View.GONE, verify.findViewById<View>(R.id.tv_error_tips).visibility)
        // No button is pressed after the typing; both callers go straight to waiting for the
        // outcome.
        verify.findViewById<EditText>(R.id.et_verify_code).setText(code)
        return page
    }

    @Test
    fun exchangeToSubAccountAddsPointsAndShowsInTheIncomeList() {
        // The starting count is read first, so the assert adds 120 to it instead of expecting a
        // fixed total.
        val before = points("u1")
        val page = exchangeSubAccount("246810")
        idleUntil("the result dialog") { page.dialog("ExchangeResultDialog")?.view != null }
        // Worked example: a count of 300 before means the store has to hold 420 after.
        assertEquals(before + 120, points("u1"))
        // The sub account's whole balance moves, so it is left with zero.
        assertEquals(0L, server.store().get("sub_users", "su1").get("change_game_point").asLong)
        assertTrue(shownTexts(page.dialog("ExchangeResultDialog")!!.view).contains("+120"))
        testing.Draw.screen("I2-exchange-result", page.dialog("ExchangeResultDialog")!!.requireDialog())

        // The value list opens on its first page, where the sub-account exchange row has to
        // appear; the outlay test switches to page 1 instead.
        val list = open { IntentRouter2.openChangeGameValueList(it, PageTrack("test")) }
        idleUntil("the income row") { shownTexts(list.window.decorView).contains("小号兑换") }
        testing.Draw.screen("I8-points-value-list", list)
    }

    @Test
    fun wrongVerifyCodeIsRefused() {
        val before = points("u1")
        // Any code other than the one the store issued, here 000000, has to leave the points
        // unchanged and bring up no result dialog.
        val page = exchangeSubAccount("000000")
        // The dialog stays open after a wrong code, so it is looked up again on each poll until
        // its error line turns visible.
        idleUntil("the error tips") { page.dialog("VerifyCodeDialog")!!.requireView().findViewById<View>(R.id.tv_error_tips).visibility == View.VISIBLE }
        testing.Draw.screen("I2-verify-code-error", page.dialog("VerifyCodeDialog")!!.requireDialog())
        assertTrue(shownTexts(page.dialog("VerifyCodeDialog")!!.view).contains("验证码错误，请重新输入"))
        assertEquals(before, points("u1"))
        // No result dialog means the refusal stopped the flow before the exchange step.
        assertTrue(page.dialog("ExchangeResultDialog") == null)
    }

    private fun openGiftPacks(): FragmentActivity {
        // Gson maps the store's g1 record onto the app's GameInfo, so the router is handed the
        // same game the server holds.
        val game = Gson().fromJson(server.store().get("games", "g1").toString(), GameInfo::class.java)
        val page = open { IntentRouter2.openExchangeChangeGameDorsania(it, game, PageTrack("test")) }
        idleUntil("the gift packs") { shownTexts(page.window.decorView).contains("新手礼包") }
        testing.Draw.screen("I4-gift-packs-for-points", page)
        // Presses the first exchange button in the view tree, the pack the gift-code test expects
        // to cost 50 points.
        page.findViewById<View>(R.id.btn_exchange).performClick()
        idleUntil("the confirm dialog") { page.dialog("ConfirmDialog")?.view != null }
        testing.Draw.screen("I4-exchange-confirm", page.dialog("ConfirmDialog")!!.requireDialog())
        // A height only exists after layout, so this check also shows the dialog was measured.
        assertTrue(page.dialog("ConfirmDialog")!!.requireView().findViewById<View>(R.id.btn_cancel).height >= 96) // 48dp at xhdpi
        // Returns with the confirm dialog open and unanswered, so each caller decides what to
        // press.
        return page
    }

    @Test
    fun exchangingPointsForAGiftPackShowsItsCode() {
        // u1 has enough points for the pack; u2, in the next test, has none.
        logIn("u1")
        val before = points("u1")
        val page = openGiftPacks()
        page.dialog("ConfirmDialog")!!.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        idleUntil("the gift code") { page.dialog("GiftCodeDialog")?.view != null }
        // the code, and on the content line what the pack holds
        assertTrue(shownTexts(page.dialog("GiftCodeDialog")!!.view).containsAll(listOf("G1-A-001", "元宝x200，强化石x10", "复制", "确定")))
        testing.Draw.screen("I4-gift-code", page.dialog("GiftCodeDialog")!!.requireDialog())
        // The pack costs 50 points: a count of 300 before means 250 after.
        assertEquals(before - 50, points("u1"))

        val list = open { IntentRouter2.openChangeGameValueList(it, PageTrack("test")) }
        // Page 1 of the pager is the outlay list; setting currentItem shows it without a swipe.
        list.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        idleUntil("the outlay row") { shownTexts(list.window.decorView).containsAll(listOf("兑换礼包", "新手礼包")) }
        // Another open on the same host; the earlier starts have already been read, so this one
        // picks up the record page.
        val records = open { IntentRouter2.openChangeGameRecord(it, PageTrack("test")) }
        idleUntil("the record of its game") { shownTexts(records.window.decorView).contains("青云问道") }
        testing.Draw.screen("I6-change-game-records", records)
    }

    @Test
    fun moreThanTheUsersPointsIsRefused() {
        // u2 ends the test with 0 points and nothing was spent, so the pack was beyond u2's points
        // from the start.
        logIn("u2")
        val page = openGiftPacks()
        page.dialog("ConfirmDialog")!!.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        // The refusal appears inside the ConfirmDialog itself, so the wait reads that dialog's
        // texts.
        idleUntil("the not-enough dialog") {
            shownTexts(page.dialog("ConfirmDialog")?.view).contains("您的换游点不足，可用小号兑换换游点")
        }
        testing.Draw.screen("I4-points-not-enough", page.dialog("ConfirmDialog")!!.requireDialog())
        // No exchange request reached the server, so the refusal came from the app before sending
        // anything.
        assertTrue(server.requests("POST", "change-games/dorsania-exchange").isEmpty())
        assertEquals(0L, points("u2"))
    }

    @Test
    fun centreShowsThePointsAndTheGamesAndOpensThePointExchange() {
        logIn("u1")
        val centre = open { IntentRouter2.openChangeGameCenter(it) }
        idleUntil("the exchange centres") { shownTexts(centre.window.decorView).containsAll(listOf("青云问道", "铁骑三国志")) }
        testing.Draw.screen("I1-change-game-centre", centre)
        // The centre shows u1's points as a bare number with no unit.
        assertEquals("300", centre.findViewById<TextView>(R.id.tv_change_game_value).text.toString())
        // the V8 header (vouchers sell for points), and what g1's points buy: 2 vouchers (5 + 20) and a pack worth 30
        assertTrue(findShown(centre.window.decorView) { it.id == R.id.image_background } != null)
        assertTrue(shownTexts(centre.window.decorView).any { it.startsWith("共3项福利，总价值 ¥ 55") })
        // The lambda ignores the host and clicks inside the centre; open still reads the started
        // intent through the host's shadow.
        val exchange = open { centre.findViewById<View>(R.id.tv_goto_change_game_value).performClick() }
        assertEquals("intent_exchange_change_game_point", exchange.intent.getStringExtra("intent_type"))
    }

    @Test
    fun exchangeRulesShowTheServersRuleText() {
        // There is no logIn here, so the rule page has to load without a session.
        val page = open { IntentRouter2.openChangeGamePointExchangeRule(it) }
        val web = page.findViewById<WebView>(R.id.web_view)
        idleUntil("the rule") { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("换游点可在换游中心兑换礼包与代金券") == true }
        testing.Draw.screen("I3-exchange-rules", page)
        // The rule text goes in through loadDataWithBaseURL, and the web view holding it has to be
        // shown.
        assertEquals(View.VISIBLE, web.visibility)
    }

    @Test
    fun exchangingAVoucherInTheV8CentreSpendsItsPoints() {
        logIn("u1")
        val before = points("u1")
        val page = open { IntentRouter2.openChangeGameCenterExchange(it) }
        // The list is ready when a voucher row shows its game, its 20-point cost and its button.
        idleUntil("the vouchers") { shownTexts(page.window.decorView).containsAll(listOf("青云问道", "消耗20换游点", "兑换")) }
        testing.Draw.screen("I5-v8-exchange", page)
        // Presses the first shown exchange button, which belongs to the 20-point voucher that the
        // cost check expects.
        findShown(page.window.decorView) { it.id == R.id.btn_exchange }!!.performClick()
        idleUntil("the confirm dialog") { page.dialog("ConfirmDialog")?.view != null }
        testing.Draw.screen("I9-exchange-voucher-confirm", page.dialog("ConfirmDialog")!!.requireDialog())
        page.dialog("ConfirmDialog")!!.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        idleUntil("the success dialog") { page.dialog("ExchangeSuccessDialog")?.view != null }
        testing.Draw.screen("I9-exchange-success", page.dialog("ExchangeSuccessDialog")!!.requireDialog())
        assertTrue(shownTexts(page.dialog("ExchangeSuccessDialog")!!.view).containsAll(listOf("满30减5", "兑换成功", "进入游戏使用")))
        // Exactly one exchange request; a second one would have spent 40 points.
        assertEquals(1, server.requests("POST", "change-games/voucher-exchange").size)
        assertEquals(before - 20, points("u1"))
        // The header count changes after the success dialog, so it is polled instead of read once;
        // with 300 before it has to read 280.
        idleUntil("the points shown") { page.findViewById<TextView>(R.id.points_text).text.toString() == (before - 20).toString() }
    }

    @Test
    fun aRecordOpensItsDetailWithItsGameAndGiftCode() {
        logIn("u1")
        // Makes the exchange through the API instead of the screens, so the test starts with one
        // record; blockingGet waits for the server's answer before the record page opens.
        ApiClient.appApi.exchangeDorsaniaForChange(mapOf("game_id" to "g1", "dorsania_id" to "d_g1_1").mapToRequestBody()).blockingGet()
        val records = open { IntentRouter2.openChangeGameRecord(it, PageTrack("test")) }
        idleUntil("the record") { findShown(records.window.decorView) { it.id == R.id.tv_desc } != null }
        // the welfare value is what the pack is worth (its price, 30), not the 50 points it cost
        assertEquals("福利价值30元", (findShown(records.window.decorView) { it.id == R.id.tv_desc } as TextView).text.toString())
        // The clickable row is the parent of tv_desc; clicking it starts the detail page, which
        // open then builds.
        val detail = open { (findShown(records.window.decorView) { it.id == R.id.tv_desc }!!.parent as View).performClick() }
        idleUntil("the gift pack row") { shownTexts(detail.window.decorView).containsAll(listOf("青云问道", "新手礼包", "价值30元")) }
        testing.Draw.screen("I7-record-detail", detail)
        // The detail total equals the one pack's 30, since there is one record holding one pack.
        assertEquals("共获得福利价值30元", detail.findViewById<TextView>(R.id.tv_desc).text.toString())
        findShown(detail.window.decorView) { it.id == R.id.tv_show_detail }!!.performClick()
        idleUntil("the gift code") { detail.dialog("GiftCodeDialog")?.view != null }
        assertTrue(shownTexts(detail.dialog("GiftCodeDialog")!!.view).contains("G1-A-001"))
        // The game's icon loads after the dialog shows, so the test waits for a drawn ImageView
        // separately from the code text.
        idleUntil("the game's icon") { findShown(detail.dialog("GiftCodeDialog")!!.view) { it is android.widget.ImageView && it.drawable != null } != null }
        testing.Draw.screen("I7-gift-code", detail.dialog("GiftCodeDialog")!!.requireDialog())
    }
}
