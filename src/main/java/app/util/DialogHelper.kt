/*
 * Builds, shows and wires the app's modal dialogs and popup windows from one stateless object
 * whose methods Kotlin and Java callers reach directly through @JvmStatic. Nearly every method
 * follows the same order: create a Dialog with a style, inflate a layout, bind text and click
 * handlers, call requestWindowFeature before setContentView as Android requires, show, then
 * optionally widen the window. Most return the already shown Dialog, so buttons that do not
 * dismiss leave closing to the caller. The announcement popup is the one path with persistent
 * state, reading and writing seen flags through PrefsUtils. The first-password dialog chains the
 * private input filters at the end of the object to strip CJK ideographs and cap the length at 18.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.GuidelineItemBinding
import app.databinding.ReservationDialogBinding
import app.dialog.DorsaniaDialog
import app.dialog.UpgradeDialogs
import app.model2.Game
import app.model2.PopUp
import app.model2.Voucher
import app.network.ApiClient
import app.tracking.LogReporter
import app.ui.SpacingItemDecoration
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.common.widget.CalendarView
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.MainActivity
import home.HorizontalGameAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern
import kotlin.system.exitProcess
import org.json.JSONArray
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers

object DialogHelper {
    /**
     * Positive-action callback used by showMessageDialog and showAlertIfActivity; it runs before
     * the dialog is dismissed.
     */
    interface OnPositiveListener {
        fun onClick()
    }

    /**
     * Negative-side callback for showMessageDialog and for the cancel button of
     * showUploadImageDialog; in both it is invoked before dismiss.
     */
    interface OnNegativeListener {
        fun onClick()
    }

    /**
     * Receives the dialog itself because the gallery button in showImageSourceDialog does not
     * dismiss, so the implementation decides when to close it.
     */
    interface OnImagePickListener {
        fun onSelect(dialog: Dialog)
    }

    /**
     * Shows a sign-in dialog whose only wired button closes it; setCancelable is left at its
     * default, so the back key can also close it.
     */
    @JvmStatic
    fun showSignInDialog(context: Context): Dialog {
        val dialog = Dialog(context, R.style.ZqzsAlertDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_in, null)
        view.findViewById<TextView>(R.id.tv_positive).setOnClickListener { onSignInDialogClick(dialog, it) }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    /**
     * Dismissing the dialog is the entire effect of the sign-in dialog's positive button.
     */
    private fun onSignInDialogClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Buttonless dialog: the back key cancels it but touches outside do not, so callers that must
     * close it in code keep the returned Dialog.
     */
    @JvmStatic
    fun showWaitingDialog(context: Context): Dialog {
        val dialog = Dialog(context, R.style.ZqzsWaitingDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_waiting, null)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    /**
     * Picks at most one announcement rule for the given page and shows it, or shows nothing.
     * Nothing is shown in armour mode, when App.ruleList is null, or when no rule qualifies. The
     * rule with the newest startTime wins. If another rule shares that startTime, frequency
     * decides instead, in the order force_always, always, daily, once, and the most recently
     * created rule wins inside a bucket.
     */
    @JvmStatic
    fun showPopupAnnouncement(
        activity: Activity,
        cancelListener: ((View) -> Unit)?,
        confirmListener: ((PopUp) -> Unit)?,
        page: String,
    ) {
        val isArmour = PrefsUtils.getBoolean2("sp_key_armour_mode")
        if (isArmour) {
            return
        }

        var popup: PopUp? = null
        // The frequency buckets are filled only on a startTime tie; otherwise they stay empty and
        // popup is already set when the priority checks run.
        val onceList = mutableListOf<PopUp>()
        val dailyList = mutableListOf<PopUp>()
        val alwaysList = mutableListOf<PopUp>()
        val forceAlwaysList = mutableListOf<PopUp>()
        val candidateList = arrayListOf<PopUp>()
        // Sorting ascending by startTime and reversing puts the latest-starting rule at index 0,
        // which the tie check below relies on. Only "view" rules survive, and only if their view
        // is non-empty, they have no permanent flag under their id, they have no flag under id
        // plus today's start-of-day key, and their view contains page.
        App.ruleList?.sortedWith { popUpA, popUpB -> popUpA.startTime.compareTo(popUpB.startTime) }?.reversed()?.forEach {
            if (it.popUpType == "view") {
                // 没有任何页面则不显示
                if (it.view.isNullOrEmpty()) {
                    return@forEach
                }
                // 当前弹窗是否已经看过
                if (PrefsUtils.getBoolean2(it.id)) {
                    return@forEach
                }
                // 今天是否已经看过该弹窗
                if (PrefsUtils.getBoolean2(it.id + DateFormatter
                        .startOfDay(System.currentTimeMillis()))
                ) {
                    return@forEach
                }
                // 当前页面需要显示的弹窗
                if (it.view.contains(page)) {
                    candidateList.add(it)
                }
            }
        }
        if (candidateList.isEmpty()) return
        // A single candidate is shown directly, whatever its frequency.
        if (candidateList.size == 1) {
            popup = candidateList[0]
        } else {
            val firstItemStartTime = candidateList[0].startTime
            // Only a tie with the first, newest startTime triggers bucketing. For example, starts
            // 300, 200, 200 give no conflict and the 300 rule is shown. Starts 300, 300, 100
            // bucket all three candidates, including the 100 rule.
            val isTimeConflict = candidateList.subList(1, candidateList.size)
                .any { it.startTime == firstItemStartTime }
            if (isTimeConflict) {
                // A frequency outside these four strings lands in no bucket; if every tied
                // candidate has one, popup stays null and the method returns without a dialog.
                candidateList.forEach {
                    if (it.frequency == "force_always") {
                        forceAlwaysList.add(it)
                    }
                    if (it.frequency == "always") {
                        alwaysList.add(it)
                    }
                    if (it.frequency == "daily") {
                        dailyList.add(it)
                    }
                    if (it.frequency == "once") {
                        onceList.add(it)
                    }
                }
            } else {
                popup = candidateList[0]
            }
        }
        // 如果强制弹窗有，则优先处理
        if (popup == null && forceAlwaysList.isNotEmpty()) {
            if (forceAlwaysList.size > 1) {
                forceAlwaysList.sortWith { popUpA, popUpB -> popUpA.createdTime.compareTo(popUpB.createdTime) }
            }
            forceAlwaysList.reverse()
            popup = forceAlwaysList[0]
        }
        // 有多个需要一直展示的弹窗时，显示最后新建的
        if (popup == null && alwaysList.isNotEmpty()) {
            if (alwaysList.size > 1) {
                alwaysList.sortWith { popUpA, popUpB -> popUpA.createdTime.compareTo(popUpB.createdTime) }
            }
            alwaysList.reverse()
            popup = alwaysList[0]
        }
        // 展示每日更新且今天未看过
        if (popup == null && dailyList.isNotEmpty()) {
            if (dailyList.size > 1) {
                dailyList.sortWith { popUpA, popUpB -> popUpA.createdTime.compareTo(popUpB.createdTime) }
            }
            dailyList.reverse()
            popup = dailyList[0]
        }
        // 展示只需要显示一次且未看过
        if (popup == null && onceList.isNotEmpty()) {
            if (onceList.size > 1) {
                onceList.sortWith { popUpA, popUpB -> popUpA.createdTime.compareTo(popUpB.createdTime) }
            }
            onceList.reverse()
            popup = onceList[0]
        }
        if (popup == null) return
        // Flags are written as soon as a rule is chosen, before any button is pressed. A once rule
        // is suppressed on every later call, and a daily rule only until the start-of-day key
        // changes. force_always and always rules write nothing here and keep reappearing.
        if (popup.frequency == "once") {
            PrefsUtils.putBoolean2(popup.id, true)
        }
        if (popup.frequency == "daily") {
            PrefsUtils.putBoolean2(
                popup.id + DateFormatter.startOfDay(System.currentTimeMillis()),
                true
            )
        }
        // The checkbox appears only for daily and always rules. Ticking it writes the permanent id
        // flag from either button, and the filter above then treats the rule as seen for good.
        val isShowCheckboxSafe = popup.frequency == "daily" || popup.frequency == "always"
        val dialog = Dialog(activity, R.style.TransparentDialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_common, null)
        val title: TextView = view.findViewById(R.id.dialog_title)
        val content: TextView = view.findViewById(R.id.dialog_content)
        val negativeBtn: TextView = view.findViewById(R.id.dialog_negative)
        val positiveBtn: TextView = view.findViewById(R.id.dialog_positive)
        val divider: View = view.findViewById(R.id.dialog_divider)
        val checkBox: CheckBox = view.findViewById(R.id.check_box)
        if (isShowCheckboxSafe) checkBox.visibility = View.VISIBLE
        title.text = popup.title
        content.text = popup.content
        negativeBtn.text = popup.leftButton
        positiveBtn.text = popup.rightButton
        // A blank leftButton hides the negative button and its divider, leaving a single-button
        // dialog.
        negativeBtn.visibility =
            if (!popup.leftButton.isNullOrBlank()) View.VISIBLE else View.GONE
        divider.visibility =
            if (!popup.leftButton.isNullOrBlank()) View.VISIBLE else View.GONE
        // The dialog is dismissed first. A force_always rule then takes the user away: on
        // MainActivity the pager jumps to page 0 without animation, and anywhere else the activity
        // finishes. For other frequencies the click is only forwarded to cancelListener.
        negativeBtn.setOnClickListener {
            dialog.dismiss()
            if (checkBox.isChecked) {
                PrefsUtils.putBoolean2(popup.id, true)
            }
            if (popup.frequency == "force_always") {
                if (activity is MainActivity) {
                    activity.binding.viewPager.setCurrentItem(0, false)
                } else {
                    activity.finish()
                }
            } else {
                if (cancelListener != null) {
                    cancelListener.invoke(it)
                }
            }
        }
        // The checkbox state is saved before the type branch, so it is stored for update rules as
        // well.
        positiveBtn.setOnClickListener {
            if (checkBox.isChecked) {
                PrefsUtils.putBoolean2(popup.id, true)
            }
            // The update branch never dismisses the dialog. A null App.appRule falls back to
            // opening the website. A popupFrequency of "to_setting_update" picks the confirm
            // dialog over the upgrade dialog.
            if (popup.type == "update") {
                val appRule = App.appRule
                if (appRule != null) {
                    if (appRule.popupFrequency == "to_setting_update") {
                        UpgradeDialogs.createConfirmDialog(true)
                    } else {
                        UpgradeDialogs.createUpgradeDialog(appRule, null, null, true)
                    }
                } else {
                    IntentRouter2.openWebsite(activity)
                }
            } else {
                // confirmListener receives the whole PopUp, but only when its type is non-blank.
                // force_always dialogs stay on screen after confirm, so only the negative button
                // leaves them.
                if (!popup.type.isBlank() && confirmListener != null) {
                    confirmListener.invoke(popup)
                }
                if (popup.frequency != "force_always") {
                    dialog.dismiss()
                }
            }
        }
        // The back key cannot close the announcement; its two buttons are the only exits.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Shows the reservation dialog for one or several games and reports all their ids to the
     * server once it closes. One game gets detail, cancel and confirm buttons, and both detail and
     * confirm open that game's page. Several games get a three-column grid, a count title and a
     * single button that only closes.
     */
    @JvmStatic
    fun showMoreDorsaniaDialog(context: Context, gameList: List<Game>): Dialog {
        val dialog = Dialog(context, R.style.TransparentDialog)
        val dataBinding = ReservationDialogBinding.inflate(LayoutInflater.from(context))
        if (gameList.size == 1) {
            val game = gameList[0]
            dataBinding.game = game
            dataBinding.detailButton.setOnClickListener {
                dialog.dismiss()
                IntentRouter2.openGameDetail(context, game.gameId, PageTrack("(预约游戏弹窗)"))
            }
            dataBinding.cancelButton.setOnClickListener { dialog.dismiss() }
            dataBinding.confirmButton.setOnClickListener {
                dialog.dismiss()
                IntentRouter2.openGameDetail(context, game.gameId, PageTrack("(预约游戏弹窗)"))
            }
        } else {
            val recyclerView = dataBinding.gameList
            // With three columns, more than 6 games means more than two rows, so the list height
            // is fixed at 230.intToPx() and the rest scroll.
            if (gameList.size > 6) {
                val lp = recyclerView.layoutParams
                lp.height = 230.intToPx()
                recyclerView.layoutParams = lp
            }
            recyclerView.layoutManager = GridLayoutManager(context, 3)
            // 12 dp, converted with the dialog's context, is applied as top spacing on each grid
            // item.
            val spacing = DisplayUtils.dipToPxWithContext(context, 12f)
            recyclerView.addItemDecoration(SpacingItemDecoration(top = spacing))
            recyclerView.adapter = HorizontalGameAdapter(gameList)
            val titleTv = dataBinding.titleText
            // The count is formatted into the string resource and then colored starting at
            // character index 5, for as many characters as the count has digits. For example, 12
            // games colors indices 5 and 6; the end index 7 is exclusive.
            val titleStr = String.format(getAppString(R.string.reservation_game_online_with_count), gameList.size)
            val titleSsb = SpannableString(titleStr)
            val foregroundColorSpan =
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorBlueTheme))
            titleSsb.setSpan(
                foregroundColorSpan,
                5,
                5 + gameList.size.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            titleTv.text = titleSsb
            dataBinding.cancelButton.visibility = View.GONE
            dataBinding.bottomDivider.visibility = View.GONE
            dataBinding.confirmButton.text = getAppString(R.string.dialog_more_dorsania_got_it)
            dataBinding.confirmButton.setOnClickListener { dialog.dismiss() }
        }
        // Runs on every dismissal from either branch and posts {"ids": [...]} with all game ids on
        // the io scheduler. Success and error results are both ignored, so closing never waits on
        // or reports the call.
        dialog.setOnDismissListener {
            val jsonArray = JSONArray()
            for (game in gameList) {
                jsonArray.put(game.gameId)
            }
            val jsonObject = JSONObject()
            jsonObject.put("ids", jsonArray)
            val reqBody = jsonObject.jsonToRequestBody()

            ApiClient.appApi.updateGameReservationPopups(reqBody)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { resp -> },
                    { err -> },
                )
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dataBinding.root)
        dialog.show()

        // 修改窗口大小
        val layoutParams = dialog.window!!.attributes
        // The width becomes 300 dp; the attributes are read from and written back to the window
        // after show(), and window!! throws if the Dialog has no window.
        layoutParams.width = DisplayUtils.dipToPxWithContext(context, 300f)
        dialog.window!!.attributes = layoutParams
        return dialog
    }

    /**
     * The code is copied to the clipboard before the dialog appears, so it is already copied
     * whatever the user does; every argument is then handed to DorsaniaDialog, which is shown.
     */
    @JvmStatic
    fun showDorsaniaCodeDialog(
        context: Context,
        code: String,
        content: String,
        dorsaniaName: String,
        gamePackageName: String,
        gameId: String,
        pageTrack: PageTrack,
    ) {
        ClipboardUtils.copy("Label", code)
        val dorsaniaDialog = DorsaniaDialog(context)
        dorsaniaDialog.bindData(
            code,
            content,
            dorsaniaName,
            gamePackageName,
            gameId,
            pageTrack,
        ).show()
    }

    /**
     * Uses the default Dialog theme, unlike the other methods here; back cannot close it, so only
     * the cancel view or the caller's reference can.
     */
    @JvmStatic
    fun showProcessingDialog(context: Context): Dialog {
        val dialog = Dialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_processing, null)
        view.findViewById<TextView>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    /**
     * Offers two password-reset routes: phoneListener is bound to btn_code_way and emailListener
     * to btn_password_way, and each runs before dismiss.
     */
    @JvmStatic
    fun showModifyPasswordWayDialog(
        context: Context,
        phoneListener: ((View) -> Unit)?,
        emailListener: ((View) -> Unit)?,
    ): Dialog {
        val dialog = Dialog(context, R.style.ZqzsAlertDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_select_modify_password_way, null)
        val phoneButton = view.findViewById<TextView>(R.id.btn_code_way)
        val emailButton = view.findViewById<TextView>(R.id.btn_password_way)
        phoneButton.setOnClickListener {
            phoneListener?.invoke(it)
            dialog.dismiss()
        }
        emailButton.setOnClickListener {
            emailListener?.invoke(it)
            dialog.dismiss()
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    /**
     * A Dialog needs an Activity window, so any other context returns silently. Otherwise a
     * message dialog is shown with fixed confirm and cancel labels, and cancel only closes it.
     */
    @JvmStatic
    fun showAlertIfActivity(
        context: Context,
        title: String,
        msg: CharSequence,
        listener: OnPositiveListener,
    ) {
        if (context !is Activity) return
        showMessageDialog(context, title, msg, "确定", "取消", listener, null)
    }

    /**
     * Shared one- or two-button message dialog: a blank negative label hides the negative button
     * and divider. Each button runs its listener, if any, then dismisses, and the back key is
     * disabled.
     */
    @JvmStatic
    fun showMessageDialog(
        context: Context,
        title: String,
        message: CharSequence,
        positive: String,
        negative: String,
        onPositiveListener: OnPositiveListener?,
        onNegativeListener: OnNegativeListener?,
    ): Dialog {
        val dialog = Dialog(context, R.style.TransparentDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null)
        val titleTv: TextView = view.findViewById(R.id.dialog_title)
        val messageTv: TextView = view.findViewById(R.id.dialog_content)
        val negativeBtn: TextView = view.findViewById(R.id.dialog_negative)
        val positiveBtn: TextView = view.findViewById(R.id.dialog_positive)
        val divider: View = view.findViewById(R.id.dialog_divider)

        titleTv.text = title
        messageTv.text = message
        negativeBtn.text = negative
        positiveBtn.text = positive
        negativeBtn.visibility = if (negative.isBlank()) View.GONE else View.VISIBLE
        divider.visibility = if (negative.isBlank()) View.GONE else View.VISIBLE

        negativeBtn.setOnClickListener { onNegativeListener?.onClick(); dialog.dismiss() }
        positiveBtn.setOnClickListener { onPositiveListener?.onClick(); dialog.dismiss() }

        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    /**
     * Three wheel pickers for year, month and day; date is expected as year, month and day
     * separated by "-". The confirm button returns DateFormatter.parseDateToSeconds of the chosen
     * strings.
     */
    @JvmStatic
    fun showBirthdayDialog(
        context: Context,
        date: String,
        yesListener: ((String) -> Unit)?,
    ): Dialog {
        val dialog = Dialog(context, R.style.ZqzsAlertDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_select_birthday, null)
        val cancelButton = view.findViewById<TextView>(R.id.action_cancel)
        val modifyButton = view.findViewById<TextView>(R.id.action_modify_birthday)
        val yearPicker = view.findViewById<CalendarView>(R.id.year)
        val monthPicker = view.findViewById<CalendarView>(R.id.month)
        val dayPicker = view.findViewById<CalendarView>(R.id.day)

        val yearList = mutableListOf<String>()
        val monthList = mutableListOf<String>()
        val dayList = mutableListOf<String>()
        // Years run from 1970 to the current year, so a year's picker index is the year minus
        // 1970.
        val df: SimpleDateFormat = SimpleDateFormat("yyyy")
        val currentYear = df.format(Date()).toInt()
        for (i in 1970..currentYear) yearList.add("" + i)
        for (i in 1..12) monthList.add("" + i)
        // Days always run 1 to 31, whatever month is chosen.
        for (i in 1..31) dayList.add("" + i)
        yearPicker.setData(yearList)
        monthPicker.setData(monthList)
        dayPicker.setData(dayList)
        if (!date.isBlank()) {
            // Each index is the value minus the picker's first entry, so "1995-07-23" selects
            // indices 25, 6 and 22. Too few parts or a non-number throws, and the error is
            // printed; setSelected calls made before the failure stay applied and the rest keep
            // their current selection.
            try {
                val parts = date.split("-")
                yearPicker.setSelected(parts[0].toInt() - 1970)
                monthPicker.setSelected(parts[1].toInt() - 1)
                dayPicker.setSelected(parts[2].toInt() - 1)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        cancelButton.setOnClickListener {
            EventTracker2.trackEvent(
                "personal_center_click",
                "生日",
                "生日_取消",
            )
            dialog.dismiss()
        }
        // The selections are read only at click time, so every change made while the dialog is
        // open is included.
        modifyButton.setOnClickListener {
            EventTracker2.trackEvent(
                "personal_center_click",
                "生日",
                "生日_确定修改",
            )
            val selectYear = yearPicker.getSelectedContent()
            val selectMonth = monthPicker.getSelectedContent()
            val selectDay = dayPicker.getSelectedContent()
            yesListener?.invoke(DateFormatter.parseDateToSeconds(selectYear, selectMonth, selectDay))
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    /**
     * Tracks the choice, then returns "male" or "female" through yesListener. Cancelability is
     * left at the default, so back closes the dialog without any callback.
     */
    @JvmStatic
    fun showGenderDialog(
        context: Context,
        yesListener: ((String) -> Unit)?,
    ): Dialog {
        val dialog = Dialog(context, R.style.ZqzsAlertDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_select_gender, null)
        val maleButton = view.findViewById<LinearLayout>(R.id.male)
        val femaleButton = view.findViewById<LinearLayout>(R.id.female)
        maleButton.setOnClickListener {
            EventTracker2.trackEvent(
                "personal_center_click",
                "性别",
                "性别_男",
            )
            yesListener?.invoke("male")
            dialog.dismiss()
        }
        femaleButton.setOnClickListener {
            EventTracker2.trackEvent(
                "personal_center_click",
                "性别",
                "性别_女",
            )
            yesListener?.invoke("female")
            dialog.dismiss()
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    /**
     * Same layout as showMessageDialog, but negative may be null, which hides the negative button
     * and divider just as a blank label does; back is disabled.
     */
    @JvmStatic
    fun showOptionDialog(
        context: Context,
        title: String,
        content: CharSequence,
        negative: String?,
        positive: String,
        negativeListener: ((View) -> Unit)?,
        positiveListener: ((View) -> Unit)?,
    ): Dialog {
        val dialog = Dialog(context, R.style.TransparentDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null)
        val titleTv: TextView = view.findViewById(R.id.dialog_title)
        val contentTv: TextView = view.findViewById(R.id.dialog_content)
        val negativeBtn: TextView = view.findViewById(R.id.dialog_negative)
        val positiveBtn: TextView = view.findViewById(R.id.dialog_positive)
        val divider: View = view.findViewById(R.id.dialog_divider)

        titleTv.text = title
        contentTv.text = content
        negativeBtn.text = negative
        positiveBtn.text = positive
        negativeBtn.visibility =
            if (negative == null || negative.isBlank()) View.GONE else View.VISIBLE
        divider.visibility =
            if (negative == null || negative.isBlank()) View.GONE else View.VISIBLE

        negativeBtn.setOnClickListener { negativeListener?.invoke(it); dialog.dismiss() }
        positiveBtn.setOnClickListener { positiveListener?.invoke(it); dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    /**
     * Behaves like showOptionDialog except that setCancelable is not called, so back can close it
     * without invoking either listener.
     */
    @JvmStatic
    fun showContentDialog(
        context: Context,
        title: String,
        content: CharSequence,
        negative: String?,
        positive: String,
        negativeListener: ((View) -> Unit)?,
        positiveListener: ((View) -> Unit)?,
    ): Dialog {
        val dialog = Dialog(context, R.style.TransparentDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null)
        val titleTv: TextView = view.findViewById(R.id.dialog_title)
        val contentTv: TextView = view.findViewById(R.id.dialog_content)
        val negativeBtn: TextView = view.findViewById(R.id.dialog_negative)
        val positiveBtn: TextView = view.findViewById(R.id.dialog_positive)
        val divider: View = view.findViewById(R.id.dialog_divider)
        titleTv.text = title
        contentTv.text = content
        negativeBtn.text = negative
        positiveBtn.text = positive
        negativeBtn.visibility = if (negative != null && !negative.isBlank()) View.VISIBLE else View.GONE
        divider.visibility = if (negative != null && !negative.isBlank()) View.VISIBLE else View.GONE
        negativeBtn.setOnClickListener { negativeListener?.invoke(it); dialog.dismiss() }
        positiveBtn.setOnClickListener { positiveListener?.invoke(it); dialog.dismiss() }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    /**
     * Image popup where tapping the picture only calls activityListener and leaves the dialog
     * open; the close icon dismisses first and then calls negativeListener.
     */
    @JvmStatic
    fun showPictureDialog(
        context: Context,
        negativeListener: ((View) -> Unit)?,
        activityListener: ((View) -> Unit)?,
    ): Dialog {
        var params: WindowManager.LayoutParams? = null
        val dialog = Dialog(context, R.style.TransparentDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_picture, null)
        val activityImage = view.findViewById<ImageView>(R.id.iv_activity)
        val close = view.findViewById<ImageView>(R.id.iv_close)
        activityImage.setOnClickListener {
            activityListener?.invoke(it)
        }
        close.setOnClickListener {
            dialog.dismiss()
            negativeListener?.invoke(it)
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        val dialogWindow: Window? = dialog.window
        if (dialogWindow != null) {
            params = dialogWindow.attributes
        }
        // The width is 85% of the screen width, truncated, so 1080 px gives 918. If the dialog has
        // no window, params stays null and the ?. assignment below is skipped.
        params?.width = (DisplayUtils.getScreenWidth(context) * 0.85).toInt()
        dialog.window?.attributes = params
        return dialog
    }

    /**
     * Buttonless and not cancelable, so it stays until the caller dismisses the returned Dialog.
     */
    @JvmStatic
    fun showLoadingDialog(context: Context): Dialog {
        val dialog = Dialog(context, R.style.ZqzsAlertDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Single-field edit dialog: the positive button passes only the clicked view to
     * positiveListener and does not dismiss, so the caller closes the returned Dialog.
     */
    @JvmStatic
    fun showEditPersonalInfoDialog(
        context: Context,
        title: String,
        contentHint: String,
        negativeListener: ((View) -> Unit)?,
        positiveListener: ((View) -> Unit)?,
    ): Dialog {
        val dialog = Dialog(context, R.style.ZqzsAlertDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_personal_info, null)
        val titleTv = view.findViewById<TextView>(R.id.dialog_title)
        val editContent = view.findViewById<EditText>(R.id.edit_content)
        val negativeBtn = view.findViewById<TextView>(R.id.dialog_negative)
        val positiveBtn = view.findViewById<TextView>(R.id.dialog_positive)

        titleTv.text = title
        editContent.hint = contentHint
        negativeBtn.setOnClickListener {
            negativeListener?.invoke(it)
            dialog.dismiss()
        }
        positiveBtn.setOnClickListener {
            positiveListener?.invoke(it)
        }
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()

        // 修改窗口大小
        val layoutParams = dialog.window!!.attributes
        // 90% of the screen width, truncated, so 1080 px gives 972.
        layoutParams.width = (DisplayUtils.getScreenWidth(context) * 0.9).toInt()
        dialog.window!!.attributes = layoutParams
        return dialog
    }

    /**
     * Like showEditPersonalInfoDialog, but the caller's filter array replaces any filters the
     * layout set. The positive button passes the dialog and the current text, so the listener
     * validates the text and dismisses the dialog itself.
     */
    @JvmStatic
    fun showFilteredEditDialog(
        context: Context,
        title: String,
        contentHint: String,
        filter: Array<InputFilter>,
        negativeListener: (() -> Unit)?,
        positiveListener: ((Dialog, String) -> Unit)?,
    ): Dialog {
        val dialog = Dialog(context, R.style.ZqzsAlertDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_personal_info, null)
        val titleTv = view.findViewById<TextView>(R.id.dialog_title)
        val editContent = view.findViewById<EditText>(R.id.edit_content)
        val negativeBtn = view.findViewById<TextView>(R.id.dialog_negative)
        val positiveBtn = view.findViewById<TextView>(R.id.dialog_positive)

        titleTv.text = title
        editContent.hint = contentHint
        editContent.filters = filter
        negativeBtn.setOnClickListener {
            negativeListener?.invoke()
            dialog.dismiss()
        }
        positiveBtn.setOnClickListener {
            positiveListener?.invoke(dialog, editContent.getText().toString())
        }
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()

        // 修改窗口大小
        val layoutParams = dialog.window!!.attributes
        layoutParams.width = (DisplayUtils.getScreenWidth(context) * 0.9).toInt()
        dialog.window!!.attributes = layoutParams
        return dialog
    }

    /**
     * Same behavior as showMessageDialog, with lambda listeners that receive the clicked view; the
     * dialog is shown immediately despite the method's name.
     */
    @JvmStatic
    fun createCommonDialog(
        context: Context,
        title: String,
        message: CharSequence,
        negative: String,
        positive: String,
        negativeListener: ((View) -> Unit)?,
        positiveListener: ((View) -> Unit)?,
    ): Dialog {
        val dialog = Dialog(context, R.style.TransparentDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null)
        val titleTv: TextView = view.findViewById(R.id.dialog_title)
        val contentTv: TextView = view.findViewById(R.id.dialog_content)
        val negativeBtn: TextView = view.findViewById(R.id.dialog_negative)
        val positiveBtn: TextView = view.findViewById(R.id.dialog_positive)
        val divider: View = view.findViewById(R.id.dialog_divider)

        titleTv.text = title
        contentTv.text = message
        negativeBtn.text = negative
        positiveBtn.text = positive
        negativeBtn.visibility =
            if (negative.isBlank()) View.GONE else View.VISIBLE
        divider.visibility =
            if (negative.isBlank()) View.GONE else View.VISIBLE

        negativeBtn.setOnClickListener {
            negativeListener?.invoke(it)
            dialog.dismiss()
        }
        positiveBtn.setOnClickListener {
            positiveListener?.invoke(it)
            dialog.dismiss()
        }

        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    /**
     * Visibility is never changed here, so unlike createCommonDialog a blank negative label leaves
     * the negative button and divider in place.
     */
    @JvmStatic
    fun createTwoButtonDialog(
        context: Context,
        title: String,
        content: CharSequence,
        negative: String,
        positive: String,
        negativeListener: ((View) -> Unit)?,
        positiveListener: ((View) -> Unit)?,
    ): Dialog {
        val dialog = Dialog(context, R.style.TransparentDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null)
        val titleTv: TextView = view.findViewById(R.id.dialog_title)
        val contentTv: TextView = view.findViewById(R.id.dialog_content)
        val negativeBtn: TextView = view.findViewById(R.id.dialog_negative)
        val positiveBtn: TextView = view.findViewById(R.id.dialog_positive)

        titleTv.text = title
        contentTv.text = content
        negativeBtn.text = negative
        positiveBtn.text = positive
        negativeBtn.setOnClickListener {
            negativeListener?.invoke(it)
            dialog.dismiss()
        }
        positiveBtn.setOnClickListener {
            positiveListener?.invoke(it)
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    fun showEditVerifyDialog(
        context: Context,
        title: String,
        contentHint: String,
        negativeListener: (() -> Unit)?,
        positiveListener: ((Dialog, String, String) -> Unit)?,
        codeListener: ((Dialog, String) -> Unit)?,
    ): Dialog {
        val dialog = Dialog(context, R.style.ZqzsAlertDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_personal_info, null)
        val titleTv = view.findViewById<TextView>(R.id.dialog_title)
        val editContent = view.findViewById<EditText>(R.id.edit_content)
        val negativeBtn = view.findViewById<TextView>(R.id.dialog_negative)
        val positiveBtn = view.findViewById<TextView>(R.id.dialog_positive)
        val editCode = view.findViewById<EditText>(R.id.input_verification_code)
        val getCodeBtn = view.findViewById<Button>(R.id.get_verification_code)

        titleTv.text = title
        editContent.hint = contentHint
        editContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        // Cancel dismisses before calling negativeListener, the reverse of most other dialogs
        // here.
        negativeBtn.setOnClickListener {
            dialog.dismiss()
            negativeListener?.invoke()
        }
        // Neither the confirm button nor the get-code button dismisses; both pass the dialog so
        // the listener can close it when it decides to.
        positiveBtn.setOnClickListener {
            positiveListener?.invoke(
                dialog,
                editContent.getText().toString(),
                editCode.getText().toString()
            )
        }
        getCodeBtn.setOnClickListener {
            codeListener?.invoke(dialog, editContent.getText().toString())
        }
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()

        // 修改窗口大小
        val layoutParams = dialog.window!!.attributes
        layoutParams.width = (DisplayUtils.getScreenWidth(context) * 0.9).toInt()
        dialog.window!!.attributes = layoutParams
        return dialog
    }

    /**
     * Builds but does not show the reward PopupWindow, so the caller chooses where to show it.
     * Outside touches are disabled, leaving the close icon as the way to dismiss it.
     */
    @JvmStatic
    fun createRewardPopup(context: Context): PopupWindow {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_show_all_reward, null)
        val popupWindow = PopupWindow(
            view,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.findViewById<ImageView>(R.id.close_dialog).setOnClickListener {
            popupWindow.dismiss()
        }
        popupWindow.isOutsideTouchable = false
        popupWindow.animationStyle = R.style.PopupAnimation
        return popupWindow
    }

    /**
     * Buttonless and not cancelable, fixed at 260 dp wide; the caller must dismiss the returned
     * Dialog.
     */
    @JvmStatic
    fun showSignSuccessDialog(context: Context): Dialog {
        val dialog = Dialog(context, R.style.TransparentDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_success, null)
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()

        // 修改窗口大小
        val layoutParams = dialog.window!!.attributes
        layoutParams.width = DisplayUtils.dipToPxWithContext(context, 260f)
        dialog.window!!.attributes = layoutParams
        return dialog
    }

    /**
     * Asks for a new password twice; both fields share one filter array and the same checks.
     */
    fun showFirstSetPasswordDialog(context: Context, positiveListener: ((Dialog, String) -> Unit)?): Dialog {
        val dialog = Dialog(context, R.style.ZqzsAlertDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_first_set_password, null)
        val editContent = view.findViewById<EditText>(R.id.edit_content)
        val editTwo = view.findViewById<EditText>(R.id.edit_two)
        val negativeBtn = view.findViewById<TextView>(R.id.dialog_negative)
        val positiveBtn = view.findViewById<TextView>(R.id.dialog_positive)

        // TextView applies filters in array order, each taking the previous output, so ideographs
        // are stripped first and the 18-character limit counts only what remains.
        val pwdFilters = arrayOf<InputFilter>(
            InputFilter { source, start, end, dest, dstart, dend -> filterChineseChars(source, start, end, dest, dstart, dend) },
            InputFilter { source, start, end, dest, dstart, dend ->  limitPasswordLength(source, start, end, dest, dstart, dend) }
        )
        editContent.filters = pwdFilters
        editTwo.filters = pwdFilters
        negativeBtn.setOnClickListener { dialog.dismiss() }
        // Checks stop at the first failure, show a toast and leave the dialog open, in this order:
        // first field empty, second field empty, mismatch, fewer than 6 characters. "abc12" typed
        // twice passes the match and fails on length. No upper check is needed because the filter
        // already caps input at 18.
        positiveBtn.setOnClickListener {
            if (editContent.getText().isEmpty()) {
                ToastUtils.showLong("请输入密码")
            } else if (editTwo.getText().isEmpty()) {
                ToastUtils.showLong("请再次输入密码")
            } else if (editContent.getText().toString() != editTwo.getText().toString()) {
                ToastUtils.showLong("新密码不一致，请重新输入")
            } else if (editContent.getText().length < 6) {
                ToastUtils.showLong("密码最少6位数")
            } else {
                positiveListener?.invoke(dialog, editContent.getText().toString())
                dialog.dismiss()
            }
        }
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()

        // 修改窗口大小
        val layoutParams = dialog.window!!.attributes
        layoutParams.width = (DisplayUtils.getScreenWidth(context) * 0.9).toInt()
        dialog.window!!.attributes = layoutParams

        return dialog
    }

    /**
     * Shows the vouchers in a centered popup over a dimmed activity and reports a receive event
     * for the first voucher only; a null activity or an empty list does nothing.
     */
    @JvmStatic
    fun showVoucherPopup(activity: Activity?, voucherList: List<Voucher>, cancelListener: (() -> Unit)?) {
        if (activity == null || voucherList.isEmpty()) {
            return
        }
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_get_voucher, null)
        // The popup is 300.intToPx() wide and fills the parent's height; outside touches do not
        // close it.
        val popupWindow = PopupWindow(view, 300.intToPx(), ViewGroup.LayoutParams.MATCH_PARENT)
        val closeView = view.findViewById<TextView>(R.id.tv_close_dialog)
        closeView.setOnClickListener {
            popupWindow.dismiss()
            cancelListener?.invoke()
        }
        val tvUseNow = view.findViewById<TextView>(R.id.tv_positive)
        tvUseNow.setOnClickListener {
            popupWindow.dismiss()
            IntentRouter2.openMyVoucher(activity)
        }
        val vouchersContainer = view.findViewById<LinearLayout>(R.id.voucher_container)
        val nestedScrollView = view.findViewById<ScrollView>(R.id.scrollView)
        // More than two vouchers cap the scroll area at 200 dp, so the rest scroll.
        if (voucherList.size > 2) {
            val height = DisplayUtils.dipToPx(200f)
            val layoutParams = nestedScrollView.layoutParams
            layoutParams.height = height
            nestedScrollView.layoutParams = layoutParams
        }
        // Each row is inflated without attaching and then added. Tapping any row calls
        // cancelListener, dismisses and opens the voucher page.
        voucherList.forEach {
            val binding = DataBindingUtil.inflate<GuidelineItemBinding>(
                activity.layoutInflater,
                R.layout.item_voucher_for_dialog,
                vouchersContainer,
                false
            )
            binding.item = it
            binding.root.setOnClickListener {
                if (cancelListener != null) cancelListener()
                popupWindow.dismiss()
                IntentRouter2.openMyVoucher(activity)
            }
            vouchersContainer.addView(binding.root)
        }
        popupWindow.isOutsideTouchable = false
        popupWindow.animationStyle = R.style.PopupAnimation
        // Dimming lowers the activity window's alpha to 0.5. The dismiss listener writes 1.0 back
        // through the same attributes object, so every dismissal path restores full brightness.
        val darkLayoutParams = activity.window.attributes
        darkLayoutParams.alpha = 0.5f
        activity.window.attributes = darkLayoutParams
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        popupWindow.setOnDismissListener {
            darkLayoutParams.alpha = 1.0f
            activity.window.attributes = darkLayoutParams
        }
        popupWindow.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        // Indexing 0 is valid because the list was checked for emptiness on entry.
        val voucher = voucherList[0]
        EventTracker.getInstance().reportEvent("app_get_voucher",
            "source_page",
            "首页领取弹窗",
            "game_id",
            voucher.usedGameId,
            "game_name",
            voucher.usedGameName,
            "voucher_id",
            voucher.id,
            "voucher_name",
            voucher.name
        )
    }
    
    /**
     * Shows a common dialog with close and check-update labels from resources. The trailing lambda
     * is the positive listener, so check-update opens settings and createCommonDialog then
     * dismisses.
     */
    @JvmStatic
    fun showUpdateTipsDialog(context: Context): Dialog {
        return createCommonDialog(context,
            context.getString(R.string.tips),
            context.getString(R.string.version_update_tips),
            context.getString(R.string.shut_down),
            context.getString(R.string.check_update),
            null) {
            IntentRouter2.openSetting(context)
        }
    }

    /**
     * The positive button calls positiveListener without dismissing; the negative button only
     * closes.
     */
    @JvmStatic
    fun showRecoverAccountDialog(context: Context, positiveListener: ((View) -> Unit)?): Dialog {
        val dialog = Dialog(context, R.style.ZqzsAlertDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_recover_account, null)
        val negativeBtn = view.findViewById<TextView>(R.id.tv_negative)
        val positiveBtn = view.findViewById<TextView>(R.id.tv_positive)
        negativeBtn.setOnClickListener { dialog.dismiss() }
        positiveBtn.setOnClickListener {
            positiveListener?.invoke(it)
        }
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    /**
     * Privacy exit dialog on the common layout; title and content are not set here. Neither back
     * nor an outside touch closes it.
     */
    @JvmStatic
    fun showExitPrivacyDialog(context: Context, onReviewListener: ((View) -> Unit)?): Dialog {
        val dialog = Dialog(context, R.style.TransparentDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null)
        val exitBtn = view.findViewById<TextView>(R.id.dialog_negative)
        val positiveBtn = view.findViewById<TextView>(R.id.dialog_positive)

        // Exit logs the click, then ends the process 200 ms later through a posted exitApp; the
        // dialog is not dismissed first.
        exitBtn.setOnClickListener {
            LogReporter.log("privacy_policy_pop_ups", "click", "退出应用")
            // 延迟退出应用
            view.postDelayed({exitApp()}, 200)
        }
        positiveBtn.setOnClickListener {
            onReviewListener?.invoke(it)
            dialog.dismiss()
            LogReporter.log("privacy_policy_pop_ups", "click", "再次查看")
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * exitProcess(0) ends the process at once with status 0, so no further activity lifecycle
     * callbacks run.
     */
    private fun exitApp() {
        exitProcess(0)
    }

    /**
     * Each button tracks its action first. Gallery passes the dialog to opListener without
     * dismissing, and cancel dismisses.
     */
    @JvmStatic
    fun showImageSourceDialog(context: Context, opListener: OnImagePickListener): Dialog {
        val dialog = Dialog(context, R.style.ZqzsAlertDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_select_image, null)
        val galleryButton = view.findViewById<TextView>(R.id.action_open_gallery)
        val cancelButton = view.findViewById<TextView>(R.id.action_cancel)
        galleryButton.setOnClickListener {
            EventTracker2.trackEvent(
                "personal_center_click",
                "头像",
                "头像_从手机相册中选择",
            )
            opListener.onSelect(dialog)
        }
        cancelButton.setOnClickListener {
            EventTracker2.trackEvent(
                "personal_center_click",
                "头像",
                "头像_取消",
            )
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    /**
     * Not cancelable; the cancel button invokes onCancelListener and then dismisses, and otherwise
     * the caller closes it.
     */
    @JvmStatic
    fun showUploadImageDialog(context: Context, onCancelListener: OnNegativeListener?): Dialog {
        val dialog = Dialog(context, R.style.ZqzsAlertDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_upload_image, null)
        val cancelBtn = view.findViewById<TextView>(R.id.cancel)
        cancelBtn.setOnClickListener {
            onCancelListener?.onClick()
            dialog.dismiss()
        }

        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    /**
     * Strips every character in U+4E00..U+9FA5 from the whole source and always returns the
     * result, so the filtered text replaces the input even when nothing matched; "ab中c" becomes
     * "abc". The Pattern is compiled again on each call.
     */
    private fun filterChineseChars(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        val p = Pattern.compile("[\u4e00-\u9fa5]")
        val m = p.matcher(source)
        return m.replaceAll("")
    }

    /**
     * Wraps clipToMaxLength and shows a toast whenever the input is cut or rejected, which is
     * exactly when the result is non-null.
     */
    private fun limitPasswordLength(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = clipToMaxLength(source, start, end, dest, dstart, dend)
        if (result != null) {
            ToastUtils.showShort("密码最长18位数")
        }
        return result
    }

    // 限制最多18个字符，返回null表示不需要截断
    private fun clipToMaxLength(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // The room left is 18 minus the text that survives the edit, that is, dest length minus
        // the replaced span. With 16 characters, no selection and 5 pasted, keep is 2, so only the
        // first 2 pasted characters remain. At 18 characters keep is 0, and "" rejects the input.
        var keep = 18 - (dest.length - (dend - dstart))
        if (keep <= 0) {
            return ""
        }
        // When all inserted characters fit, returning null keeps the source as typed.
        if (keep >= end - start) {
            return null
        }
        // keep becomes an absolute end index into source.
        keep += start
        // 不拆开代理对
        if (Character.isHighSurrogate(source[keep - 1])) {
            // If the cut would end on a high surrogate, that character is dropped too; when it was
            // the only slot left, nothing fits and "" rejects the input.
            keep--
            if (keep == start) {
                return ""
            }
        }
        return source.subSequence(start, keep)
    }
}
