package app.util

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialog.CommonDialog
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

/** A dialog's confirm and cancel buttons reach their own callbacks, then close the dialog. */
@RunWith(RobolectricTestRunner::class)
class DialogHelperTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun contentDialogButtonsReachTheirCallbacks() {
        val calls = mutableListOf<String>()
        fun show() = DialogHelper.showContentDialog(activity, "提示", "确定删除该账号吗？", "取消", "确定",
            { calls.add("cancel") }, { calls.add("confirm") })

        val first = show()
        first.findViewById<TextView>(R.id.dialog_positive).performClick()
        assertEquals(listOf("confirm"), calls)
        assertFalse(first.isShowing)

        val second = show()
        second.findViewById<TextView>(R.id.dialog_negative).performClick()
        assertEquals(listOf("confirm", "cancel"), calls)
        assertFalse(second.isShowing)
    }

    @Test
    fun confirmDialogRunsOnlyTheTappedButtonsCallback() {
        val calls = mutableListOf<String>()
        CommonDialog.Builder().setTitle("兑换").setMessage("确认兑换？")
            .setPositiveButton("确认兑换") { calls.add("confirm") }.show(activity)
        tapInDialog(R.id.btn_confirm)
        assertEquals(listOf("confirm"), calls)

        ConfirmDialog.Builder().setMessage("放弃修改？")
            .setCancelButton(callback = { calls.add("cancel") })
            .setConfirmButton(callback = { calls.add("confirm") }).show(activity)
        tapInDialog(R.id.btn_cancel)
        assertEquals(listOf("confirm", "cancel"), calls)
    }

    private fun tapInDialog(buttonId: Int) {
        val fm = activity.supportFragmentManager
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fm.findFragmentByTag(ConfirmDialog::class.java.name) as ConfirmDialog
        dialog.requireView().findViewById<TextView>(buttonId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fm.findFragmentByTag(ConfirmDialog::class.java.name))
    }
}
