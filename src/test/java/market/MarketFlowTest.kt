package market

import account.session.SessionManager
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.brilevex.BrileVexDialog
import app.brilevex.BrileVexFragment
import app.login.AuthType
import app.model2.Access
import app.model2.Login
import app.model2.RefreshToken
import app.model2.Token
import app.picker.PhotoPicker
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.widget.multiImagePicker.model.ImageEntity
import com.gh.zqzs.data.JalsaZa
import com.gh.zqzs.data.User
import com.google.gson.JsonObject
import market.buyaccount.BuyAccountFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.gh.zqzs.common.js.DWebView
import org.json.JSONObject
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import testing.DeviceNetwork
import testing.Draw
import testing.Screens.findShown
import testing.Screens.shownTexts
import testing.Wait.idleUntil
import java.io.File

/** The account market and sub-account recycling, from their routes against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MarketFlowTest {

    companion object {
        private lateinit var server: StubServer
        /**
         * The logged-in user's mobile number; SMS codes are looked up in the store under it.
         */
        private const val MOBILE = "13800000001"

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
        // Now in seconds plus 86400, so access and refresh tokens both expire a day later, well
        // after any test ends.
        val forever = System.currentTimeMillis() / 1000 + 86400
        val token = server.store().issueToken("u1")
        // The refresh token is the access token prefixed with "rt-".
        SessionManager.saveLogin(Login(Token(Access(forever, token), RefreshToken(forever, "rt-$token")),
            User(id = "u1", username = "zhangxf", mobile = MOBILE)), AuthType.USERNAME)
    }

    private fun open(route: String, vararg extras: Pair<String, Any>): ActivityScenario<Activity> {
        val bundle = Bundle()
        // Strings are stored as strings and every other value is cast to Parcelable, so any other
        // type fails with a ClassCastException.
        extras.forEach { (k, v) -> if (v is String) bundle.putString(k, v) else bundle.putParcelable(k, v as android.os.Parcelable) }
        val intent = testing.Routes.intentFor(route, bundle)
        return ActivityScenario.launch(intent)
    }

    /**
     * Matches by substring, so a search for "388" also finds a longer text that contains it;
     * returns the first shown match or null.
     */
    private fun Activity.text(text: String): TextView? =
        findShown(window.decorView) { it is TextView && it.text.toString().contains(text) } as TextView?

    private fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }

    /**
     * Searches the activity's fragments and, recursively, all their child fragments, returning the
     * first of type T.
     */
    private inline fun <reified T : Fragment> Activity.fragment(): T? =
        (this as FragmentActivity).supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<T>().firstOrNull()

    /**
     * Sub-account fixture su1 of u1 for game g1, with an amount of 120.0; the recycling test works
     * its points from this amount.
     */
    private fun su1() = JalsaZa.SubUsers(subUserId = "zhangxf_1", userId = "u1", gameId = "g1", gameName = "青云问道",
        serverId = "su1", money = "120.0", name = "小号一", account = "zhangxf_1", accountName = "小号一", status = "on", amount = 120.0)

    /**
     * Returns the store's own record, so editing it below changes what the server sends next.
     */
    private fun listing(title: String): JsonObject? = server.store().list("sell_accounts").firstOrNull { it.get("title")?.asString == title }

    @Test
    fun publishingWithoutAChosenAccountIsRefused() {
        // Counted first, so the final assert shows that the refused submit published nothing.
        val before = server.store().list("sell_accounts").size
        open("intent_account_trade", "page" to "sell").onActivity {
            idleUntil("sell page") { it.fragment<BrileVexFragment>()?.view != null }
            it.fragment<BrileVexFragment>()!!.requireView().findViewById<View>(R.id.tv_submit).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("请选择要出售的小号", ShadowToast.getTextOfLatestToast())
        }
        assertEquals(before, server.store().list("sell_accounts").size)
    }

    @Test
    fun aPublishedListingShowsInMyTradesAndOnceApprovedInTheBuyList() {
        val title = "剑修小号低价出售"
        open("intent_account_trade", "page" to "sell").onActivity {
            idleUntil("sell page") { it.fragment<BrileVexFragment>()?.view != null }
            val sell = it.fragment<BrileVexFragment>()!!
            // Stands in for the sub-account chooser's answer: request code 1001, result code 1,
            // and the chosen sub-account under sub_user.
            sell.onActivityResult(1001, 1, Intent().putExtra("sub_user", su1()))
            val root = sell.requireView()
            root.findViewById<EditText>(R.id.et_price).setText("30")
            root.findViewById<EditText>(R.id.server_area).setText("剑来1服")
            root.findViewById<EditText>(R.id.et_title).setText(title)
            // Writes three 40x40 PNG files to the cache directory and wraps each one as a picked
            // image.
            val shots = ArrayList((1..3).map { n ->
                val f = File(it.cacheDir, "shot$n.png")
                f.outputStream().use { out -> Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out) }
                ImageEntity(f.absolutePath)
            })
            sell.onActivityResult(PhotoPicker.requestCode, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(PhotoPicker.extraKey, shots))
            // Waits both for the server to hold at least three uploads and for the view model to
            // count three submitted, before submitting.
            idleUntil("uploads") { server.store().list("uploads").size >= 3 && sell.mViewModel.submittedCount == 3 }
            testing.Draw.screen("J3-sell", it)
            root.findViewById<View>(R.id.tv_submit).performClick()
            // The confirm dialog is a fragment tagged with its class name; it is waited for until
            // its view exists.
            idleUntil("confirm dialog") { (it as FragmentActivity).supportFragmentManager.findFragmentByTag(BrileVexDialog::class.java.name)?.view != null }
            val dialog = (it as FragmentActivity).supportFragmentManager.findFragmentByTag(BrileVexDialog::class.java.name) as BrileVexDialog
            testing.Draw.screen("J3-sell-confirm", dialog.requireDialog())
            dialog.binding.btnGetCode.performClick()
            dialog.binding.cbConfirm.isChecked = true
            // a code past Int range is refused with a toast, and the dialog stays for the real one
            dialog.binding.etCode.setText("99999999999")
            dialog.binding.btnSubmit.performClick()
            idleUntil("the refusal") { ShadowToast.showedToast(dialog.getString(R.string.dialog_sell_account_hint_toast_please_input_code)) }
            // The real code is the one the store issued for MOBILE after the get-code click.
            dialog.binding.etCode.setText(server.store().smsCode(MOBILE))
            dialog.binding.btnSubmit.performClick()
            idleUntil("published") { listing(title) != null }
        }
        // A new listing waits as "submit" until it is reviewed.
        assertEquals("submit", listing(title)!!.get("status").asString)

        open("intent_my_trade", "page" to "sell").onActivity {
            idleUntil("my sold list with the listing's game") { it.text(title) != null && it.text("青云问道") != null }
            testing.Draw.screen("J6-my-trades", it)
        }
        // Approves the listing by hand: status "sale" and a review time, after which the buy list
        // includes it.
        listing(title)!!.apply { addProperty("status", "sale"); addProperty("reviewed_time", server.store().now()) }
        open("intent_account_trade").onActivity {
            idleUntil("buy list") { it.text(title) != null }
            testing.Draw.screen("J1-trade-buy-list", it)
        }
    }

    @Test
    fun aGameTypedOnTheBuyTabNarrowsTheListingsToIt() {
        open("intent_account_trade").onActivity {
            idleUntil("buy tab") { it.fragment<BuyAccountFragment>()?.view != null }
            val buy = it.fragment<BuyAccountFragment>()!!
            buy.binding.tvSelectGame.performClick()
            val popup = buy.selectGamePopupWindow.contentView
            popup.findViewById<EditText>(R.id.et_search).setText("青云")
            // Excludes the EditText, because the typed text "青云" alone could otherwise match a
            // search for the full name; the match must be exact.
            val game = { findShown(popup) { v -> v is TextView && v !is EditText && v.text.toString() == "青云问道" } }
            idleUntil("the typed game") { game() != null }
            testing.Draw.screen("J2-select-game", popup.rootView)
            // Climbs from the matching text to its nearest clickable ancestor and clicks that.
            generateSequence(game()!!) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() }.performClick()
            assertEquals("青云问道", buy.binding.tvSelectGame.text.toString())
            // Splits the query into parameters, so only an exact game_id=g1 matches, not a longer
            // id that starts with g1.
            idleUntil("the game's listings") { server.requests("GET", "buy-accounts").any { r -> r.query().split("&").contains("game_id=g1") } }
        }
    }

    @Test
    fun theChosenSubAccountGoesBackToTheSellPage() {
        val sell = open("intent_account_trade", "page" to "sell")
        var pick: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        sell.onActivity {
            idleUntil("sell page") { it.fragment<BrileVexFragment>()?.view != null }
            it.findViewById<View>(R.id.tv_select_account).performClick()
            // Records the chooser intent the page started for a result; Robolectric does not
            // launch it.
            pick = shadowOf(it).nextStartedActivityForResult
        }
        // The chooser is launched for a result, so clicking a row finishes it and the result can
        // be read back.
        val chooser = ActivityScenario.launchActivityForResult<Activity>(pick!!.intent)
        chooser.onActivity {
            idleUntil("sub-accounts") { it.text("小号二") != null && it.text("小号一") != null }
            testing.Draw.screen("J4-select-mini-account", it)
            it.text("小号二")!!.let { row -> generateSequence(row as View) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()
        }
        val chosen = chooser.result
        assertEquals("su2", chosen.resultData.getParcelableExtra<JalsaZa.SubUsers>("sub_user")!!.serverId)
        sell.onActivity {
            // Hands the result back with the original intent, so it pairs with the request the
            // page made and reaches its result handling.
            shadowOf(it).receiveResult(pick!!.intent, chosen.resultCode, chosen.resultData)
            assertEquals("小号二", it.findViewById<TextView>(R.id.tv_xiaohao).text.toString())
        }
    }

    @Test
    fun buyingMakesAnUnpaidOrderShownInMyTradesAndTheOrderDetail() {
        var payPage: Intent? = null
        open("intent_goods_detail", "sell_id" to "sa1", "game_id" to "g1").onActivity {
            idleUntil("buy button") { it.findViewById<TextView>(R.id.bt_action)?.text?.toString() == "立即购买" }
            testing.Draw.screen("J5-goods-detail", it)
            it.findViewById<View>(R.id.bt_action).performClick()
            // The also call keeps the started payment intent as soon as one appears and makes the
            // wait condition true.
            idleUntil("order and its payment page") { shadowOf(it).nextStartedActivity?.also { next -> payPage = next } != null }
        }
        // single() throws unless u1 has exactly one order.
        val order = server.store().where("account_orders", "user_id", "u1").single()
        assertEquals("unprocessed", order.get("status").asString)
        // Buying moves the listing from sale to buyer_pay, so others cannot buy it at the same
        // time.
        assertEquals("buyer_pay", server.store().get("sell_accounts", "sa1").get("status").asString)
        // the payment page pays through the bridge: the pre-order goes to the (unpaid) Alipay stand-in, whose answer reaches the page
        ActivityScenario.launch<Activity>(payPage!!).onActivity {
            val web = findShown(it.window.decorView) { v -> v is DWebView } as DWebView
            val bridge = shadowOf(web).getJavascriptInterface("_dsbridge")
            // The payload holds the payment type and order id under data, and _dscbstub names
            // __pay as the callback the answer is sent to.
            val pay = JSONObject().put("data", JSONObject().put("type", "alipay").put("orderId", order.get("_id").asString)).put("_dscbstub", "__pay")
            // The bridge's call method is invoked by reflection with the method name "pay", as the
            // page's script would call it.
            bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }.invoke(bridge, "pay", pay.toString())
            // Waits for JavaScript that calls __pay, which carries the payment answer back to the
            // page.
            idleUntil("the payment's answer") { shadowOf(web).lastEvaluatedJavascript?.startsWith("__pay(") == true }
            assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("NOTPAY"))
        }
        // Exactly one pre-order request per payment attempt.
        assertEquals(1, server.requests("POST", "account-orders/${order.get("_id").asString}/pre-order").size)

        var detail: Intent? = null
        open("intent_my_trade").onActivity {
            idleUntil("my bought list") { it.text("待支付") != null }
            testing.Draw.screen("J6-bought", it)
            // the price paid, and the account's total recharge
            assertTrue(it.text("388") != null && it.text("1200元") != null)
            // Opens the unpaid order through its row's nearest clickable ancestor and records the
            // started detail intent.
            it.text("待支付")!!.let { row -> generateSequence(row as View) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()
            detail = shadowOf(it).nextStartedActivity
        }
        assertNotNull(detail)
        ActivityScenario.launch<Activity>(detail!!).onActivity {
            idleUntil("order detail") { it.text("待支付") != null && it.text(order.get("order_no").asString) != null }
            testing.Draw.screen("J7-order-detail", it)
        }
        // Viewing the order detail does not change the order's status.
        assertEquals("unprocessed", order.get("status").asString)
    }

    @Test
    fun theGoodsDetailListsAnotherListingOfItsGameOnce() {
        // A second sale listing for the same game, which should appear among sa1's related
        // listings; it is removed in finally.
        val other = server.store().add("sell_accounts", """{"user_id":"u3","game_id":"g1","game_name":"青云问道","title":"法修小号转让",
            "price":99,"pay_amount":300.0,"platform":"android","server_name":"剑来1服","status":"sale","reviewed_time":1735685300}""")
        // Counts listing requests whose query mentions sa1.
        val related = { server.requests("GET", "buy-accounts").count { r -> r.query().contains("sa1") } }
        val before = related()
        try {
            open("intent_goods_detail", "sell_id" to "sa1", "game_id" to "g1").onActivity {
                // the detail loads on view creation and again on resume, and each load asks for the related listings
                idleUntil("both related loads") { related() >= before + 2 && it.text("法修小号转让") != null }
                // After both loads, the sleep and idle let any late answers render before the
                // count is taken, so a doubled row would show.
                Thread.sleep(300)
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(1, shownTexts(it.window.decorView).count { t -> t == "法修小号转让" })
            }
        } finally {
            server.store().list("sell_accounts").remove(other)
        }
    }

    @Test
    fun aRecycledSubAccountShowsInTheRecordsAndRedeemingIt() {
        open("intent_recover_account").onActivity {
            val page = it.fragment<com.gh.zqzs.view.discover.recover.AccountRecoverFragment>()!!
            // Feeds in the chosen sub-account su1, as the chooser would return it.
            page.onActivityResult(1001, 1, Intent().putExtra("sub_user", su1()))
            testing.Draw.screen("K1-recover-account", it)
            it.findViewById<View>(R.id.recover_button).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            testing.Draw.screen("K1-recover-confirm", dialog)
            // The code field must be wider than 100dp, counted in pixels as density times 100.
            assertTrue(dialog.findViewById<EditText>(R.id.code_et).width > it.resources.displayMetrics.density * 100)
            dialog.findViewById<EditText>(R.id.code_et).setText(server.store().smsCode(MOBILE))
            dialog.findViewById<View>(R.id.tv_positive).performClick()
            // Confirming with the SMS code makes the server add a recycle record.
            idleUntil("recycled") { server.store().list("recycle_accounts").isNotEmpty() }
        }
        val record = server.store().list("recycle_accounts").single()
        assertEquals("can_redeem", record.get("status").asString)
        assertEquals("recycled", server.store().get("sub_users", "su1").get("recycle_status").asString)
        // 120 yuan paid at u1's VIP rate (8%, 100 points a yuan) is credited at once
        assertEquals(960, record.get("score").asInt)
        // The user's score right after the credit, used below to check the redeem charge.
        val credited = score()

        open("intent_recover_record").onActivity {
            idleUntil("records") { it.text("赎回小号") != null }
            testing.Draw.screen("K2-recover-records", it)
            it.text("赎回小号")!!.performClick()
            idleUntil("redeem confirm") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_positive)?.text?.toString() == "确定赎回" }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_positive).performClick()
            // The record object is the store's own, so its status changes in place when the server
            // redeems it.
            idleUntil("redeemed") { record.get("status").asString == "redeem" }
            idleUntil("row") { it.text("已赎回") != null }
        }
        assertEquals("recyclable", server.store().get("sub_users", "su1").get("recycle_status").asString)
        // redeeming pays it back with the 5% fee
        assertEquals(credited - 960 - 48, score())
    }

    private fun score() = server.store().user("u1").get("score").asLong

    @Test
    fun redeemingWithoutEnoughPointsIsRefused() {
        // The record costs 1000 points more than u1 has, so the redeem must be refused.
        val record = server.store().add("recycle_accounts", """{"user_id":"u1","sub_user_id":"su2","status":"can_redeem","name":"青云问道",
            "jalsa_za":"zhangxf_2","cost_type":"score","redeem_type":"score","score":${score() + 1000},"coin":0,"pay_amount":"1000.0"}""")
        val before = score()
        try {
            open("intent_recover_record").onActivity {
                idleUntil("records") { it.text("赎回小号") != null }
                it.text("赎回小号")!!.performClick()
                idleUntil("redeem confirm") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_positive)?.text?.toString() == "确定赎回" }
                Draw.screen("recover-redeem-confirm", ShadowDialog.getLatestDialog())
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_positive).performClick()
                idleUntil("the refusal") { ShadowToast.showedToast(it.getString(R.string.fragment_account_recover_toast_balance_not_enough)) }
            }
            assertEquals("can_redeem", record.get("status").asString)
            // Neither the record nor the score changes on a refused redeem.
            assertEquals(before, score())
        } finally {
            server.store().list("recycle_accounts").remove(record)
        }

        // a coin redeem names the coins still missing: the record's coins and the 5% fee, less the user's
        val coins = server.store().user("u1").get("coin").asLong
        val coinRecord = server.store().add("recycle_accounts", """{"user_id":"u1","sub_user_id":"su2","status":"can_redeem","name":"青云问道",
            "jalsa_za":"zhangxf_2","cost_type":"coin","redeem_type":"coin","score":0,"coin":${coins + 100},"pay_amount":"100.0"}""")
        try {
            open("intent_recover_record").onActivity {
                idleUntil("records") { it.text("赎回小号") != null }
                it.text("赎回小号")!!.performClick()
                idleUntil("redeem confirm") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_positive)?.text?.toString() == "确定赎回" }
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_positive).performClick()
                // Record coins, plus the 5% fee by integer division, less the user's coins; with
                // 500 coins that is 600 + 30 - 500 = 130.
                val need = coins + 100 + (coins + 100) / 20 - coins
                // Reads the texts in the newest dialog, which is null-safe when no dialog is shown
                // yet.
                idleUntil("the coins missing") { shownTexts(ShadowDialog.getLatestDialog()?.window?.decorView).contains("当前指趣币余额不足（还差${need}指趣币），无法赎回小号") }
                Draw.screen("K2-redeem-coins-missing", ShadowDialog.getLatestDialog())
            }
            assertEquals("can_redeem", coinRecord.get("status").asString)
        } finally {
            server.store().list("recycle_accounts").remove(coinRecord)
        }
    }
}
