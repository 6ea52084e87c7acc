/*
 * Lists the user's recharge records and lets them filter by month through a dialog opened from the
 * toolbar menu icon. onCreate builds the month-picker dialog once. A picked month is turned into a
 * start and end time on the view model, then the list reloads. A user who is not logged in is sent
 * to login, but the fragment still finishes setting up.
 */
package com.gh.zqzs.view.me.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.widget.month.MonthPicker
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Recharge
import app.recharge.list.RechargeAdapter
import app.recharge.list.RechargeListViewModel
import account.session.SessionManager
import app.ui.SpacingItemDecoration
import app.util.DateFormatter
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.ToastUtils

@Route(container = "toolbar_container",
        path = "intent_recharge_history", needLogin = true)
class RechargeListFragment : BaseListFragment<Recharge, Recharge>() {

    private lateinit var mViewModel: RechargeListViewModel
    private lateinit var mMonthPickerDialog: AlertDialog

    /**
     * The dialog is built once from dialog_month_picker, and its listener routes each pick to
     * onMonthSelected.
     */
    private fun createMonthPicker() {
        val v = LayoutInflater.from(context).inflate(R.layout.dialog_month_picker, null)
        mMonthPickerDialog = AlertDialog.Builder(requireContext()).setView(v).create()
        val monthPicker = v.findViewById<MonthPicker>(R.id.monthPicker)
        monthPicker.setOnMonthSelectEventListener { year, month -> onMonthSelected(year, month) }
    }

    /**
     * The picker gives one-based month strings. For example, month "3" becomes index 2, and the
     * range runs from the start of that month to the start of the next, so the end is the
     * following month's first instant. toInt throws on non-numeric strings.
     */
    private fun onMonthSelected(year: String, month: String) {
        // Month starts from 0
        mViewModel.setStartTime(
                DateFormatter.startOfMonth(year.toInt(), month.toInt() - 1)
        )
        mViewModel.setEndTime(
                DateFormatter.startOfNextMonth(year.toInt(), month.toInt() - 1)
        )
        // The dialog closes before reload, so the list refreshes with the new range already set.
        mMonthPickerDialog.dismiss()
        reload()
    }

    override fun createListAdapter(): BaseListAdapter<Recharge> {
        return RechargeAdapter()
    }

    override fun createListViewModel(): BaseListViewModel<Recharge, Recharge> {
        mViewModel = ViewModelProvider(this).get(RechargeListViewModel::class.java)
        return mViewModel
    }

    override fun onBindView(v: View) {
        when (v.id) {
            // Clicks on the menu icon show the dialog that onCreate already created.
            R.id.menu_icon -> mMonthPickerDialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!SessionManager.isLoggedIn()) {
            ToastUtils.showToast(getString(R.string.need_login))
            // Execution continues to createMonthPicker even here, and onDestroy needs that,
            // because it reads the lateinit dialog.
            IntentRouter2.openLogin(context)
        }
        createMonthPicker()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing a still-showing dialog as the fragment is destroyed keeps the window from
        // outliving its host.
        if (mMonthPickerDialog.isShowing) {
            mMonthPickerDialog.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("充值记录")
        setToolbarVisibility(R.layout.layout_menu_icon)
        (findViewById<View>(R.id.menu_icon) as ImageView?)?.setImageResource(R.drawable.ic_date_selector)
        // Adds half a dip of top spacing to every row.
        recyclerView.addItemDecoration(
                SpacingItemDecoration(
                        top = DisplayUtils.dipToPxWithContext(context, 0.5f),
                )
        )
    }
}
