/*
 * These tests check the callbacks and closing of DialogHelper.showContentDialog and of the
 * CommonDialog and ConfirmDialog builders, and what ten dialogs do when their activity is
 * recreated. The button tests record each callback's name in a list, so a single assertion shows
 * which callbacks ran and in what order. Fragment dialogs are committed asynchronously, so the
 * tests idle the main looper before finding them by tag. The recreation test shows all ten
 * dialogs, checks that each one's view exists, then recreates the activity and expects none of the
 * tags to be left.
 */
package app.util

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.brilevex.BrileVexDialog
import app.dialog.CommonDialog
import app.exchange.dialog.ExchangeConfirmDialog
import app.exchange.dialog.ExchangeResultDialog
import app.exchange.dialog.VerifyCodeDialog
import app.gift.GiftCodeDialog
import app.game.GameListDialog
import app.model2.GameIcon
import app.model2.Voucher
import app.rebate.SubAccountDialog
import app.rebate2.SetContactQqDialog
import changegame.SubUserExchangeResult
import changegame2.ExchangeSuccessDialog
import com.gh.zqzs.view.game.changeGame.record.GameInfo
import com.beieryouxi.zqshouyou.R
import dialog.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A dialog's confirm and cancel buttons reach their own callbacks, then close the dialog. A dialog that the system
 * recreates closes.
 */
@RunWith(RobolectricTestRunner::class)
class DialogHelperTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh activity and
     * fragment manager.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun contentDialogButtonsReachTheirCallbacks() {
        val calls = mutableListOf<String>()
        // Both dialogs come from this one local function, so they share the same callbacks. The
        // list keeps growing across both taps.
        fun show() = DialogHelper.showContentDialog(activity, "提示", "确定删除该账号吗？", "取消", "确定",
            { calls.add("cancel") }, { calls.add("confirm") })

        val first = show()
        first.findViewById<TextView>(R.id.dialog_positive).performClick()
        assertEquals(listOf("confirm"), calls)
        // The dialog is expected to close itself after running its callback.
        assertFalse(first.isShowing)

        val second = show()
        second.findViewById<TextView>(R.id.dialog_negative).performClick()
        assertEquals(listOf("confirm", "cancel"), calls)
        assertFalse(second.isShowing)
    }

    @Test
    fun confirmDialogRunsOnlyTheTappedButtonsCallback() {
        val calls = mutableListOf<String>()
        // tapInDialog finds this dialog under ConfirmDialog's class name and casts it, so this
        // builder's dialog must appear as a ConfirmDialog fragment.
        CommonDialog.Builder().setTitle("兑换").setMessage("确认兑换？")
            .setPositiveButton("确认兑换") { calls.add("confirm") }.show(activity)
        tapInDialog(R.id.btn_confirm)
        assertEquals(listOf("confirm"), calls)

        ConfirmDialog.Builder().setMessage("放弃修改？")
            .setCancelButton(callback = { calls.add("cancel") })
            .setConfirmButton(callback = { calls.add("confirm") }).show(activity)
        tapInDialog(R.id.btn_cancel)
        // The second dialog adds only "cancel", which shows that its confirm callback did not run.
        assertEquals(listOf("confirm", "cancel"), calls)
    }

    @Test
    fun dialogsTheSystemRecreatesCloseInsteadOfCrashing() {
        // The controller is kept so that recreate can be called on it later.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fm = controller.get().supportFragmentManager
        ConfirmDialog.Builder().setMessage("放弃修改？").show(controller.get())
        ExchangeConfirmDialog(emptyList()) {}.show(fm, "exchange-confirm")
        ExchangeResultDialog(SubUserExchangeResult(1, 0, 120)) {}.show(fm, "exchange-result")
        GameListDialog(listOf(GameIcon(gameId = "g1", name = "青云问道")), R.string.start_no_score_pay_games).show(fm, "game-list")
        BrileVexDialog("<p>出售须知</p>", {}, {}).show(fm, "sell-confirm")
        GiftCodeDialog("礼包码", GameInfo(gameName = "青云问道"), "QY2026", "元宝x100") {}.show(fm, "gift-code")
        VerifyCodeDialog {}.show(fm, "verify-code")
        ExchangeSuccessDialog(Voucher(voucherName = "满10减5")) {}.show(fm, "exchange-success")
        // These two dialogs are shown through static helpers. The tag list below expects them
        // under their own class names.
        SubAccountDialog.show(controller.get(), "g1", null, {}, {})
        SetContactQqDialog.show(controller.get()) {}
        val tags = listOf(ConfirmDialog::class.java.name, "exchange-confirm", "exchange-result", "game-list", "sell-confirm",
            "gift-code", "verify-code", "exchange-success", SubAccountDialog::class.java.name, SetContactQqDialog::class.java.name)
        // Idling runs the pending show commits, so each fragment has created its view before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        // The filtered list is compared with the full tag list, so a failure shows exactly which
        // dialogs never created a view.
        assertEquals(tags, tags.filter { fm.findFragmentByTag(it)?.view != null })

        // rotation: the recreated activity restores its fragments, which have lost what they were built with
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation, every restored dialog fragment must have removed itself from the new
        // activity's fragment manager.
        assertEquals(emptyList<String>(), tags.filter { controller.get().supportFragmentManager.findFragmentByTag(it) != null })
    }

    /**
     * The first idle lets the show commit finish. The cast fails if a different fragment holds the
     * tag. The second idle lets the dismissal commit before the test asserts that the tag is gone.
     */
    private fun tapInDialog(buttonId: Int) {
        val fm = activity.supportFragmentManager
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fm.findFragmentByTag(ConfirmDialog::class.java.name) as ConfirmDialog
        dialog.requireView().findViewById<TextView>(buttonId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fm.findFragmentByTag(ConfirmDialog::class.java.name))
    }
}
