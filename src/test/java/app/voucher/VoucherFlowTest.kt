/*
 * These tests run the voucher pages from their routes with ActivityScenario against StubServer,
 * logged in as u1 with a token the server issued. Routes become intents through testing.Routes.
 * Tests wait with idleUntil until text shows, then act by clicking or typing. They check the
 * screen and also the server's store and request log: user_vouchers rows, POST bodies and GET
 * queries. Helpers find shown text, a voucher's claim button in its row, and the data list of the
 * VoucherListFragment2 for a given status and sort key. Several tests add vouchers or games to the
 * store, which the server and every test share.
 */
package app.voucher

import account.session.SessionManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.login.AuthType
import app.model2.Access
import app.model2.Login
import app.model2.RefreshToken
import app.model2.Token
import app.util.putData
import app.model2.Voucher
import app.voucher2.VoucherSearchDialog
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.User
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import app.network.ApiClient
import app.voucher2.VoucherAdapter2
import app.voucher2.VoucherListFragment2
import testing.Draw
import stubserver.StubServer
import testing.DeviceNetwork
import testing.Screens.findShown
import testing.Wait.idleUntil

/** Vouchers from their routes against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class VoucherFlowTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() { server = testing.StandInServer.start() }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun closePages() = testing.Pages.closeAll(server)

    @Before
    fun logIn() {
        DeviceNetwork.connectWifi()
        // Measured in seconds: the current time plus 86400, so both tokens stay valid for one day
        // from setup.
        val forever = System.currentTimeMillis() / 1000 + 86400
        // The token comes from the server's store, so requests carrying it are matched to u1.
        val token = server.store().issueToken("u1")
        SessionManager.saveLogin(Login(Token(Access(forever, token), RefreshToken(forever, "rt-$token")),
            User(id = "u1", username = "zhangxf")), AuthType.USERNAME)
    }

    private fun open(route: String, extras: Bundle = Bundle()): ActivityScenario<Activity> {
        // ActivityScenario.launch starts the page from the route's intent. onActivity then runs
        // each block on the main thread.
        val intent = testing.Routes.intentFor(route, extras)
        return ActivityScenario.launch(intent)
    }

    /**
     * Only shown views count, so hidden or scrolled-away text returns null.
     */
    private fun Activity.text(text: String): TextView? =
        findShown(window.decorView) { it is TextView && it.text.toString() == text } as TextView?

    private fun claimed(voucherId: String) = server.store().where("user_vouchers", "user_id", "u1")
        .count { it.get("voucher_id").asString == voucherId }

    /** The claim button of the centre's voucher named [name]. */
    private fun Activity.claimButton(name: String): View? =
        text(name)?.let { (it.parent as View).findViewById(R.id.receive_layout) }

    @Test
    fun claimingInTheCentreMovesTheVoucherIntoMyVouchers() {
        open("intent_voucher_center").onActivity {
            // The test waits for the claim button and not just the name, so the row has bound its
            // button before the click.
            idleUntil("centre list") { it.claimButton("满30减5") != null }
            testing.Draw.screen("G1-voucher-centre", it)
            it.claimButton("满30减5")!!.performClick()
        }
        // The click must create exactly one user_vouchers row for u1 with voucher v1.
        idleUntil("claim") { claimed("v1") == 1 }
        // three more held: the soonest to expire (10 to spend, g2's), one for two games (200 to spend) and one expired
        val now = System.currentTimeMillis() / 1000
        // Worked through: 满10减2 has usage 10 and expires now+86400; 满200减30 has usage 200, expires
        // now+2×86400 and gets game_ids g1 and g2; 过期满50减5 has usage 50 and expired at now−86400.
        // Every voucher except 满200减30 gets the single game_id g2.
        listOf(Triple("满10减2", 10, now + 86400), Triple("满200减30", 200, now + 2 * 86400), Triple("过期满50减5", 50, now - 86400)).forEach { (name, usage, expiry) ->
            val games = if (usage == 200) """"game_ids":["g1","g2"]""" else """"game_id":"g2""""
            // add returns the stored voucher with its _id, which links the user_vouchers row to
            // it.
            val v = server.store().add("vouchers", """{$games,"name":"$name","voucher_name":"$name","discount_money":"2","usage_money":$usage}""")
            server.store().add("user_vouchers", """{"user_id":"u1","voucher_id":"${v.get("_id").asString}","status":"unused","expiry_time":$expiry}""")
        }

        // The expired voucher is left out because it only appears in the expired tab.
        val mine = listOf("满30减5", "满10减2", "满200减30")
        /** My vouchers in the order the list of [status] and [sort] shows them, once it holds them. */
        fun Activity.inOrder(status: String, sort: String): List<String> {
            // The list loads asynchronously, so the test waits until it holds all three vouchers.
            // The filter then drops any other vouchers u1 holds in the store, keeping the list's
            // order.
            idleUntil("the $status $sort list") { listed(status, sort)?.containsAll(mine) == true }
            return listed(status, sort)!!.filter { n -> n in mine }
        }
        open("intent_my_voucher").onActivity {
            idleUntil("my vouchers list") { it.text("满30减5") != null }
            testing.Draw.screen("G2-my-vouchers", it)
            // a row names its game, or in how many games it is usable
            assertEquals("青云问道", (it.text("满30减5")!!.parent as View).findViewById<TextView>(R.id.rating_text).text.toString())
            assertEquals("2款游戏通用", (it.text("满200减30")!!.parent as View).findViewById<TextView>(R.id.rating_text).text.toString())
            // 未使用 sorts latest to expire first; 即将过期 soonest first; 低门槛 lowest threshold first
            assertEquals(listOf("满30减5", "满200减30", "满10减2"), it.inOrder("unused", "default"))
            // Clicking top_bar is expected to switch the unused list to the time_out sort key.
            it.findViewById<View>(R.id.top_bar).performClick()
            // With time_out, 满10减2 (expires in one day) comes before 满200减30 (two days), which
            // comes before 满30减5.
            assertEquals(listOf("满10减2", "满200减30", "满30减5"), it.inOrder("unused", "time_out"))
            it.findViewById<View>(R.id.bottom_bar).performClick()
            // With low_threshold the order follows usage money: 10, then 30, then 200.
            assertEquals(listOf("满10减2", "满30减5", "满200减30"), it.inOrder("unused", "low_threshold"))
            // Tab index 2 is expected to hold the list with status end and an empty sort key.
            it.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
            idleUntil("the expired voucher") { it.listed("end", "") == listOf("过期满50减5") }
            testing.Draw.screen("G2-expired-vouchers", it)
        }
    }

    /** The names my vouchers' list of [status] and [sort] holds, in its order. */
    private fun Activity.listed(status: String, sort: String): List<String>? {
        // Flattens the fragment tree recursively, because the list fragments sit inside child
        // fragment managers and not at the top level.
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
        val list = (this as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }.filterIsInstance<VoucherListFragment2>()
            .firstOrNull { it.arguments?.getString("EXTRA_VOUCHER_TYPE") == status && it.arguments?.getString("EXTRA_SORT_KEY") == sort }
        // Reads the adapter's data list rather than the views, so the order includes rows that are
        // not on screen. It returns null while the fragment or adapter is missing, which the waits
        // treat as not ready.
        return (list?.view?.findViewById<RecyclerView>(R.id.recyclerview)?.adapter as VoucherAdapter2?)?.dataList?.map { it.voucherName }
    }

    @Test
    fun aVoucherWhoseClaimingHasEndedShowsEndedAndCannotBeClaimed() {
        open("intent_voucher_center").onActivity {
            idleUntil("the ended voucher") {
                // When the button is not found, false.also scrolls the first shown RecyclerView by
                // 300 px and then reports false. Each failed poll scrolls further until the ended
                // voucher's row binds.
                it.claimButton("已过期券") != null || false.also { _ -> (findShown(it.window.decorView) { v -> v is RecyclerView } as RecyclerView?)?.scrollBy(0, 300) }
            }
            Draw.screen("voucher-centre-ended", it)
            val button = it.claimButton("已过期券")!!
            assertEquals(it.getString(R.string.already_finish), button.findViewById<TextView>(R.id.tv_status).text.toString())
            // The click is expected to give only a toast: the next checks confirm that no v4 row
            // exists and that no POST body mentions v4.
            button.performClick()
            idleUntil("the toast") { ShadowToast.getTextOfLatestToast() == it.getString(R.string.collection_time_has_passed) }
        }
        assertEquals(0, claimed("v4"))
        assertTrue(server.requests().none { it.method() == "POST" && it.body().contains("v4") })
    }

    @Test
    fun aSecondClaimAnswersAlreadyClaimed() {
        open("intent_voucher_center").onActivity {
            idleUntil("centre list") { it.claimButton("满100减20") != null }
            // The claim record is added after the list has loaded, so the page still offers the
            // claim while the server already holds one for v2.
            server.store().add("user_vouchers", """{"user_id":"u1","voucher_id":"v2","status":"unused","expiry_time":4102444800}""")
            it.claimButton("满100减20")!!.performClick()
            idleUntil("answer") { ShadowToast.getTextOfLatestToast() == "代金券已领取" }
            val status = it.claimButton("满100减20")!!.findViewById<TextView>(R.id.tv_status)
            assertEquals(it.getString(R.string.piece_sign_item_received), status.text.toString())
        }
        // Still one row: the second claim added nothing.
        assertEquals(1, claimed("v2"))
        assertTrue(server.requests("POST", "manual-currency-vouchers/sub-user-claim").isNotEmpty())
    }

    @Test
    fun voucherDetailSearchesTheGamesItIsUsableIn() {
        // The voucher is built in the test and passed under key_voucher with putData, so the
        // detail page gets it from the extras.
        val voucher = Voucher(id = "v5", voucherId = "v5", name = "通用满50减6", discountMoney = "6", range = "通用", expiryTime = 4102444800)
        open("intent_voucher_detail", Bundle().apply { putData("key_voucher", voucher) }).onActivity {
            idleUntil("detail") { it.text("通用满50减6") != null }
            testing.Draw.screen("G3-voucher-detail", it)
            it.findViewById<TextView>(R.id.tv_action).performClick()
            // Kept as a lambda that looks the dialog up again on each call, because the dialog's
            // view exists only some time after the click.
            val dialog = { (it as FragmentActivity).supportFragmentManager
                .findFragmentByTag(VoucherSearchDialog::class.java.name)?.view }
            idleUntil("usable games") { findShown(dialog()) { v -> v is TextView && v.text.toString() == "星港物语" } != null }
            testing.Draw.screen("G3-usable-games", dialog()!!.rootView)
            dialog()!!.findViewById<EditText>(R.id.et_search).setText("铁骑")
            // Narrowing means two things here: 星港物语 has disappeared and 铁骑三国志 is shown.
            idleUntil("search") { findShown(dialog()!!) { v -> v is TextView && v.text.toString() == "星港物语" } == null
                && findShown(dialog()!!) { v -> v is TextView && v.text.toString() == "铁骑三国志" } != null }
        }
        // The query is URL-encoded, so it is decoded before the Chinese keyword is matched.
        assertTrue(server.requests("GET", "vouchers/v5/games").any { java.net.URLDecoder.decode(it.query(), "UTF-8").contains("name=铁骑") })
    }

    @Test
    fun aGameVoucherIsClaimedFromItsDetail() {
        server.store().add("vouchers", """{"_id":"v9","game_id":"g1","name":"满20减3","discount_money":"3","usage_money":20,"type":"manual","end_time":4102444800,"effective_type":"time"}""")
        // as the game's voucher list hands it to its detail
        val voucher = ApiClient.appApi.getVoucherInfo("v9", "g1").blockingGet()
        val extras = Bundle().apply { putString("game_id", "g1"); putBoolean("have_default_sub_account", true); putData("key_voucher", voucher) }
        open("intent_game_voucher_detail", extras).onActivity {
            idleUntil("detail") { it.text("满20减3") != null }
            testing.Draw.screen("G5-game-voucher-detail", it)
            // its threshold
            assertTrue(it.text("满20元可用") != null)
            val button = it.findViewById<TextView>(R.id.tv_action)
            assertEquals(it.getString(R.string.item_daily_mission_receive), button.text.toString())
            button.performClick()
            // Waits until the same button's text changes to the received string.
            idleUntil("claimed") { button.text.toString() == it.getString(R.string.fragment_sign_in_received) }
            // the deadline of the claim: the voucher's own end
            assertTrue(it.text("有效期至：2100.01.01 08:00") != null)
        }
        assertEquals(1, claimed("v9"))
    }

    @Test
    fun aGamesVouchersAreListedAndOneIsClaimedFromItsRow() {
        open("intent_game_voucher", Bundle().apply { putString("game_id", "g1"); putString("game_name", "青云问道") }).onActivity {
            // Looked up again on every call, because the row can rebind between polls.
            val action = { it.text("通用满50减6")?.let { name -> (name.parent as View).findViewById<TextView>(R.id.tv_action) } }
            // The wait also requires 新人专享10元 to be absent, so the list has to settle without that
            // voucher.
            idleUntil("game vouchers") { action() != null && it.text("满100减20") != null && it.text("新人专享10元") == null }
            testing.Draw.screen("G4-game-vouchers", it)
            action()!!.performClick()
            idleUntil("claimed") { action()?.text?.toString() == it.getString(R.string.fragment_sign_in_received) }
        }
        assertEquals(1, claimed("v5"))
        assertTrue(server.requests("POST", "manual-currency-vouchers/sub-user-claim").isNotEmpty())
    }

    @Test
    fun theGamesAVoucherIsUsableInNarrowToATypedName() {
        server.store().add("games", """{"_id":"g11","name":"铁骑远征","status":"on"}""")
        // The voucher lists eleven games, g1 to g11, one more than ten. The wait message below
        // ties that count to the search box appearing.
        server.store().add("vouchers", """{"_id":"v11","name":"通用满80减10","range":"currency","type":"manual","game_ids":["g1","g2","g3","g4","g5","g6","g7","g8","g9","g10","g11"]}""")
        open("intent_search_usable_game", Bundle().apply { putString("key_voucher_id", "v11") }).onActivity {
            // Looked up again on each call, because the search box appears only after the games
            // load.
            val search = { findShown(it.window.decorView) { v -> v.id == R.id.et_search } as EditText? }
            idleUntil("usable games and the search box (over 10 games)") { it.text("星港物语") != null && search() != null }
            testing.Draw.screen("G6-usable-games", it)
            search()!!.setText("铁骑")
            idleUntil("narrowed") { it.text("星港物语") == null && it.text("铁骑三国志") != null && it.text("铁骑远征") != null }
            assertTrue("the search box stays while its keyword narrows the list", search() != null)
        }
        // The request log must show the typed keyword sent as the keyword query parameter of
        // currency-vouchers-scope.
        assertTrue(server.requests("GET", "currency-vouchers-scope").any { java.net.URLDecoder.decode(it.query(), "UTF-8").contains("keyword=铁骑") })
    }
}
