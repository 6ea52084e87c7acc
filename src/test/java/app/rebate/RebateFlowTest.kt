/*
 * Walks the rebate screens under Robolectric against a StubServer shared by the class: a game's
 * activity list with its sub-account dialog, an activity's detail, the apply form with its zone
 * and role popups, the records list with an application's detail, and the recharge-order history.
 * Before each test u1 is logged in with a Login built by hand around a token the server issues.
 * Screens are launched with ActivityScenario from a route name and extras, and their views are
 * read from the fragment tagged TOOLBAR_FRAGMENT_TAG. Checks run inside onActivity, waiting with
 * idleUntil for server data, and then against the server's store and request log.
 */
package app.rebate

import account.session.SessionManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.login.AuthType
import app.model.RebateType
import app.model2.Access
import app.model2.Login
import app.model2.RefreshToken
import app.model2.Token
import app.util.putData
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.User
import com.gh.zqzs.view.game.rebate.SubAccount
import com.gh.zqzs.view.game.rebate.detail.RebateActiviteInfo
import dialog.ConfirmDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import testing.DeviceNetwork
import testing.Screens.textViews
import testing.Wait.idleUntil

/** Rebate activities, sub-account picker, detail, applying, records, application detail, recharge orders. */
@RunWith(RobolectricTestRunner::class)
class RebateFlowTest {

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
    fun loggedIn() {
        DeviceNetwork.connectWifi()
        // Expiry in epoch seconds, a day from now, e.g. 1700000000 + 86400 = 1700086400, so both
        // tokens stay unexpired through the test.
        val forever = System.currentTimeMillis() / 1000 + 86400
        // The access token is issued by the server for u1, so it accepts the screens' requests as
        // that user.
        SessionManager.saveLogin(
            Login(Token(Access(forever, server.store().issueToken("u1")), RefreshToken(forever, "rt-u1")),
                User(username = "zhangxf", qq = "12345678")),
            AuthType.USERNAME
        )
    }

    private fun open(route: String, bundle: Bundle): ActivityScenario<Activity> {
        // Turns a route name and its extras into the intent the app would start.
        val intent = testing.Routes.intentFor(route, bundle)
        return ActivityScenario.launch(intent)
    }

    /**
     * Puts each name-value pair into a Bundle as a string extra.
     */
    private fun open(route: String, vararg extras: Pair<String, String>) =
        open(route, Bundle().apply { extras.forEach { putString(it.first, it.second) } })

    /** The screen the app started last (routes opened from a screen go through startActivity). */
    private fun openStarted(): ActivityScenario<Activity> {
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        // The !! fails the test if no screen was started.
        return ActivityScenario.launch(intent!!)
    }

    /**
     * Each screen here hosts its content in the fragment with this tag; !! fails if the fragment
     * is missing.
     */
    private fun Activity.page(): View =
        (this as FragmentActivity).supportFragmentManager.findFragmentByTag("TOOLBAR_FRAGMENT_TAG")!!.requireView()

    private fun Activity.text(id: Int): String = page().findViewById<TextView>(id).text.toString()

    private fun Activity.click(id: Int) {
        page().findViewById<View>(id).performClick()
        // Runs the click's main-thread work before the caller reads the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Measures and lays the list out at a fixed 1080 by 4000 px, so its rows exist as children
     * before they are read; rows below that height may be missing.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    private fun RecyclerView.row(text: String): View =
        laidOut().let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.first { row -> textViews(row).any { it.text.toString() == text } } }

    /** Taps an option of the popup list the apply form shows for zones and roles. */
    private fun pickOption(text: String) {
        val content = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow.contentView
        // Finds the option's row in the popup's list, then taps the text view in it.
        textViews(content.findViewById<RecyclerView>(R.id.rv_options).row(text)).first { it.text.toString() == text }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Opens the apply form for the given activity with sub-account su1 already chosen.
     */
    private fun applyForm(info: RebateActiviteInfo) =
        open("intent_rebate", Bundle().apply {
            putData("rebate_info", info)
            putParcelable("sub_account", SubAccount("su1", "小号一", "su1", "小号一"))
        })

    @Test
    fun activitiesOfAGameAreListedByTypeAndTheSubAccountCanBeChanged() {
        // Starts with no stored applications, so the action labels below are read with none on
        // record.
        server.store().list("rebate_applies").clear()
        open("intent_game_rebate_activites", "game_id" to "g1", "game_name" to "青云问道").onActivity {
            val list = it.page().findViewById<RecyclerView>(R.id.grid_recycler)
            // Exactly four activities are expected for this game.
            idleUntil("activities") { (list.adapter?.itemCount ?: 0) == 4 }
            testing.Draw.screen("H1-rebate-activities", it)
            assertEquals("单日累充返利", list.row("单日累充返利").findViewById<TextView>(R.id.tv_title).text.toString())
            assertEquals("申请", list.row("单日累充返利").findViewById<TextView>(R.id.btn_action).text.toString())
            assertEquals("当前小号：小号一", it.text(R.id.account_label))

            it.click(R.id.account_control)
            // The dialog is found by its class name used as tag.
            val dialog = (it as FragmentActivity).supportFragmentManager.findFragmentByTag(SubAccountDialog::class.java.name) as DialogFragment
            val accounts = dialog.requireView().findViewById<RecyclerView>(R.id.rv_sub_account)
            idleUntil("sub-accounts") { (accounts.adapter?.itemCount ?: 0) >= 2 }
            testing.Draw.screen("H1-sub-account-dialog", dialog.requireDialog())
            accounts.row("小号二").performClick()
            dialog.requireView().findViewById<View>(R.id.btn_confirm).performClick()
            // Confirming the choice marks su2 as default in the store, and the label then follows.
            idleUntil("default set") { server.store().get("sub_users", "su2").get("is_default").asBoolean }
            idleUntil("label") { it.text(R.id.account_label) == "当前小号：小号二" }
        }
    }

    @Test
    fun activityDetailShowsTheRebateAndItsApplyButton() {
        open("intent_game_rebate_detail", "rebate_id" to "rb2", "game_id" to "g1").onActivity {
            idleUntil("detail") { it.text(R.id.tv_activity_title) == "长期累充返利" }
            testing.Draw.screen("H2-rebate-detail", it)
            assertEquals("未达标", it.text(R.id.btn_rebate_apply))
        }
    }

    @Test
    fun anApplicationWithAChosenRoleShowsInTheRecordsAndItsDetail() {
        val info = RebateActiviteInfo(rebateId = "rb1", gameId = "g1", lanneliaId = "rb1", title = "单日累充返利",
            rebateType = RebateType.SingleDayTotalRecharge)
        val form = applyForm(info)
        form.onActivity {
            // A non-empty recharge time shows that the form has loaded.
            idleUntil("recharge time") { it.text(R.id.tv_recharge_time_value).isNotEmpty() }
            testing.Draw.screen("H3-rebate-apply", it)
            it.click(R.id.tv_game_zone_service_select)
            // The zone list opens as a popup, which must be showing before an option is picked.
            idleUntil("zones") { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow?.isShowing == true }
            pickOption("剑来1服")
            it.click(R.id.tv_role_name_select)
            pickOption("逍遥子")
            it.click(R.id.btn_submit)
            // Submitting raises a confirm dialog; the application is only sent once it is
            // confirmed.
            val confirm = (it as FragmentActivity).supportFragmentManager.findFragmentByTag(ConfirmDialog::class.java.name) as DialogFragment
            confirm.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        }
        // Waited for outside onActivity, since the request finishes after the click returns.
        idleUntil("application") { server.store().list("rebate_applies").isNotEmpty() }
        // The newest stored application is the one just made.
        val applied = server.store().list("rebate_applies").last()
        assertEquals("逍遥子", applied.getAsJsonObject("activity_info").get("role_name").asString)

        open("intent_rebate_list").onActivity {
            val list = it.page().findViewById<RecyclerView>(R.id.recyclerview)
            idleUntil("records") { list.adapter?.itemCount ?: 0 > 0 }
            testing.Draw.screen("H4-rebate-records", it)
            val row = list.row("单日累充返利")
            assertTrue(textViews(row).any { t -> t.text.toString() == "待处理" })
            // Tapping the record starts the application's detail, opened next with openStarted.
            row.performClick()
        }
        openStarted().onActivity {
            idleUntil("application detail") { it.text(R.id.tv_apply_detail_title) == "单日累充返利" }
            testing.Draw.screen("H6-rebate-apply-detail", it)
            assertEquals("角色：逍遥子", it.text(R.id.tv_apply_detail_role))
            assertEquals("区服：剑来1服", it.text(R.id.tv_apply_detail_zone))
            assertEquals("待处理", it.text(R.id.tv_apply_detail_status))
        }
    }

    @Test
    fun anApplicationWithoutItsRoleIsRefusedBeforeAnyRequest() {
        // Counts the POST requests first, so the check compares against this count rather than
        // zero.
        val sent = server.requests("POST", "rebate-user-apply").size
        // Only a zone is picked and no role, which leaves the form incomplete.
        applyForm(RebateActiviteInfo(rebateId = "rb1", gameId = "g1", lanneliaId = "rb1", title = "单日累充返利")).onActivity {
            idleUntil("recharge time") { it.text(R.id.tv_recharge_time_value).isNotEmpty() }
            it.click(R.id.tv_game_zone_service_select)
            idleUntil("zones") { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow?.isShowing == true }
            pickOption("剑来1服")
            it.click(R.id.btn_submit)
        }
        assertEquals("请完善申请信息", ShadowToast.getTextOfLatestToast())
        // No apply request was sent.
        assertEquals(sent, server.requests("POST", "rebate-user-apply").size)
    }

    @Test
    fun rechargeHistoryListsTheUsersOrders() {
        open("intent_game_rebate_recharge_history", Bundle().apply {
            putString("rebate_id", "rb1")
            putString("game_id", "g1")
            putString("sub_account_id", "su1")
            // The rebate type travels as its ordinal.
            putInt("rebate_activite_type", RebateType.SingleDayTotalRecharge.ordinal)
        }).onActivity {
            val list = it.page().findViewById<RecyclerView>(R.id.recyclerview)
            idleUntil("orders") { list.adapter?.itemCount ?: 0 >= 2 }
            testing.Draw.screen("H5-recharge-orders", it)
            // Reads the texts of the laid-out rows, so the order amounts can be found among them.
            val amounts = textViews(list.laidOut()).map { t -> t.text.toString() }
            assertTrue(amounts.containsAll(listOf("98.00", "30.00")))
            assertEquals("充值金额(元)", it.text(R.id.money_column_title))
        }
    }

    @Test
    fun rechargeHistoryWithoutARebateClosesItsPage() {
        // With no rebate id in the extras, the page finishes as soon as it is created.
        open("intent_game_rebate_recharge_history", Bundle()).onActivity { assertTrue(it.isFinishing) }
    }
}
