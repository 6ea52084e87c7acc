/*
 * Drives the game detail tab's RecyclerView from a list of GameDetailItemData. The first non-null
 * field of each item picks one of sixteen view types and a matching holder. submitList diffs a new
 * list off the main thread and swaps it in only if no newer list arrived meanwhile.
 * onBindViewHolder fills each holder and wires clicks to dialogs, routes and tracking events,
 * reading game details from the fragment's view model. Gift-pack rows go through
 * DorsaniaViewHolder.bind and DorsaniaRedeemAction, which request codes and restyle the row's
 * button by status or error code.
 */
package app.gamedetail

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AppendTextBinding
import app.databinding.DialogPermissionBinding
import app.databinding.EditPasswordBinding
import app.databinding.GameDetailBindingBase2
import app.databinding.ItemArticleBinding2
import app.databinding.ItemBaseBinding
import app.databinding.ItemCommentBinding2
import app.databinding.ItemGameBinding
import app.databinding.ItemGameIntroBinding
import app.databinding.ItemGameUpdateContentBinding
import app.databinding.ItemDorsaniaBinding
import app.databinding.ItemNoticeBinding
import app.databinding.ItemPermissionBinding
import app.databinding.ItemTitleBinding
import app.databinding.MarqueeItemBinding
import app.databinding.RoundIconTextBinding
import app.databinding.TextItemBinding
import app.event.RxBus
import app.event.EventMessage
import app.home.recycler.GameViewHolder
import app.home.recycler.HorizontalGameHolder
import app.comment.setExperienceLevelIcon
import app.comment.setWealthLevelDrawable
import app.model2.Article
import app.model2.GameDetailItemData
import app.network.ApiCallback
import app.network.ApiClient
import app.span.RoundBackgroundSpan
import app.util.AppRouter
import app.util.ClipboardUtils
import app.util.DateFormatter
import app.util.DisplayUtils
import app.util.EventTracker2
import app.util.ImageLoader
import app.util.IntentRouter2
import app.util.PermissionUtils
import app.util.PrefsUtils
import app.util.ToastUtils
import app.util.getAppString
import app.util.intToPx
import app.util.runIfLoggedIn
import account.session.SessionManager
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.widget.LoginWindow
import com.gh.zqzs.common.widget.MarqueeTextView
import com.gh.zqzs.data.GameBugInfo
import com.gh.zqzs.data.Dorsania
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.game.gamedetail.GameDetailFragment
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import app.error.showError
import app.error.toErrorInfo
import app.util.DialogHelper

/**
 * The dataList argument only seeds the adapter's own dataList field, which submitList later
 * replaces. A blank gamePackageName makes package lookups fall back to the game detail's apk
 * package name, and to an empty string after that.
 */
class GameDetailAdapter(
    dataList: List<GameDetailItemData>,
    private val layoutInflater: LayoutInflater,
    private val fragment: GameDetailFragment2,
    private val gamePackageName: String,
    private val pageTrack: PageTrack,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view-type ids are returned by getItemViewType and matched in onCreateViewHolder. They
     * only need to be distinct. Items with no recognised field get -1 instead.
     */
    private val typeNotice = 0
    private val typeTopText = 1
    private val typeCustomColumn = 2
    private val typeTitle = 3
    private val typeGameList = 4
    private val typeIntro = 5
    private val typeComment = 6
    private val typeCommentFooter = 7
    private val typeGameInfo = 8
    private val typeArticleList = 9
    private val typeDorsania = 10
    private val typeOpenServer = 11
    private val typeRecommend = 12
    private val typeFeedback = 13
    private val typeSecondTitle = 14
    private val typeUpdateContent = 15
    /**
     * This is the prefix for page-track labels built below, such as the notice, custom-column,
     * update-content and bottom-topic entries.
     */
    private val pageName = "游戏详情-详情Tab"

    /**
     * The DiffUtil callback in submitList reads the current list through this method, so it sees
     * whatever list is current when the diff runs.
     */
    fun getDataList(): List<GameDetailItemData> {
        return dataList
    }

    /**
     * This pref is read once, when the adapter is created. The custom-column binding writes it to
     * false, but this instance keeps the value it read. Every adapter created before that write
     * therefore shows function tags expanded on each bind.
     */
    private val firstTimeOpen: Boolean = PrefsUtils.getBooleanWithDefault("sp_key_is_first_time_open_game_detail", true)

    class NoticeViewHolder(val binding: ItemNoticeBinding) :
        RecyclerView.ViewHolder(binding.root)
    class TopTextViewHolder(val binding: ItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    class CustomColumnViewHolder(val binding: AppendTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    class TitleViewHolder(val binding: ItemTitleBinding) : RecyclerView.ViewHolder(binding.root)
    class SecondTitleViewHolder(val binding: ItemTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds a horizontal RecyclerView that onBindViewHolder fills with a new ScreenshotAdapter on
     * every bind.
     */
    class GameListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.container_game)
    }

    class IntroViewHolder(val binding: ItemGameIntroBinding) : RecyclerView.ViewHolder(binding.root)
    class CommentViewHolder(val binding: ItemCommentBinding2) :
        RecyclerView.ViewHolder(binding.root)

    class CommentFooterViewHolder(val view: View) : RecyclerView.ViewHolder(view)
    class UpdateContentViewHolder(val binding: ItemGameUpdateContentBinding) :
        RecyclerView.ViewHolder(binding.root)
    /**
     * The permission and update dialogs are created on first use and then kept on the holder.
     * Later clicks show the same Dialog instance with the content it was built with.
     */
    class GameInfoViewHolder(val binding: GameDetailBindingBase2, val fragment: GameDetailFragment2) :
        RecyclerView.ViewHolder(binding.root) {
        private var detailDialog: Dialog? = null
        private var updateDialog: Dialog? = null
        /**
         * Created once per holder on first access. onBindViewHolder puts the same instance into
         * the binding on every bind.
         */
        val clickHandler by lazy {
            PermissionDialogClickHandler()
        }

        /**
         * Routes clicks by view id. Both privacy-policy ids open the game's privacyUrl in a
         * browser, or show the permission dialog instead when that url is null or blank. Any other
         * id is ignored.
         */
        inner class PermissionDialogClickHandler {
            fun onClick(v: View) {
                when (v.id) {
                    R.id.tv_request_update -> {
                        showUpdateDialog()
                    }
                    R.id.tv_see_permission_info -> {
                        showPermissionDialog()
                    }
                    R.id.tv_see_privacy_policy, R.id.tv_see_privacy_policy2 -> {
                        if (fragment.viewModel.gameDetail?.privacyUrl.isNullOrBlank()) {
                            showPermissionDialog()
                            return
                        }
                        IntentRouter2.openBrowser(
                            fragment.requireContext(),
                            fragment.viewModel.gameDetail?.privacyUrl
                        )
                    }
                }
            }
        }

        /**
         * Fetches the permission list for the apk id, using an empty id when the game detail or
         * its apk is null. The subscription goes into the view model's disposables. On success the
         * loading animation is stopped and hidden and one row per permission is added. On error
         * the animation is paused and hidden, and a retry text appears.
         */
        private fun loadPermissions(
            fragment: GameDetailFragment2,
            permissionBinding: DialogPermissionBinding
        ) {
            fragment.viewModel.disposables.add(ApiClient.appApi
                .getApkPermissions(fragment.viewModel.gameDetail?.apk?.id ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ permissions ->
                    val lottie = permissionBinding.loadingView
                    lottie.cancelAnimation()
                    lottie.visibility = View.GONE
                    permissions.forEachIndexed { index, it ->
                        val itemBinding = ItemPermissionBinding.inflate(
                            fragment.layoutInflater,
                            null,
                            false
                        ).apply {
                            permission = it
                            // Only the last row hides its divider. Example: with 3 permissions,
                            // indexes 0 and 1 keep a divider and index 2 does not.
                            if (index == permissions.size - 1) {
                                divider.visibility = View.GONE
                            }
                        }
                        permissionBinding.permissionContainer.addView(itemBinding.root)
                    }
                }, { _ ->
                    val lottie = permissionBinding.loadingView
                    lottie.pauseAnimation()
                    lottie.visibility = View.GONE
                    val retry = permissionBinding.retryText
                    retry.visibility = View.VISIBLE
                    // Retry puts the loading state back and calls loadPermissions again with the
                    // same binding. A further failure sets a new listener on the same retry text.
                    retry.setOnClickListener {
                        lottie.playAnimation()
                        lottie.visibility = View.VISIBLE
                        retry.visibility = View.GONE
                        loadPermissions(fragment, permissionBinding)
                    }
                })
            )
        }

        /**
         * The dialog is built and its permissions loaded only on the first call. Later calls just
         * show it again, so its content reflects the game detail present at that first call.
         */
        private fun showPermissionDialog() {
            if (detailDialog == null) {
                detailDialog = Dialog(binding.root.context, R.style.ZqzsAlertDialog)
                val permissionBinding = DialogPermissionBinding.inflate(
                    fragment.layoutInflater,
                    null, false
                ).apply {
                    game = fragment.viewModel.gameDetail
                    // Requires gameDetail to be loaded, since game!! throws when it is null. The
                    // privacy button gets a listener only when privacyUrl is non-blank.
                    if (!game!!.privacyUrl.isNullOrBlank()) {
                        privacyButton.setOnClickListener {
                            IntentRouter2.openBrowser(
                                fragment.requireContext(),
                                game?.privacyUrl
                            )
                        }
                    }
                    closeButton.setOnClickListener {
                        detailDialog?.dismiss()
                    }
                }

                detailDialog?.apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(permissionBinding.root)
                    // The window gets a fixed 314 by 400 size, converted with intToPx, and a
                    // transparent background so only the inflated layout is drawn.
                    val lp = window!!.attributes
                    lp.width = 314.intToPx()
                    lp.height = 400.intToPx()
                    window?.attributes = lp
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }

                // Permissions load once, right after the dialog is built, not on each show.
                loadPermissions(fragment, permissionBinding)
            }
            detailDialog?.show()
        }

        /**
         * Built once, like the permission dialog. Clicking the submit text passes both edit fields
         * to submitFeedback. When submitSuccess emits, the submit text is restored and the dialog
         * dismissed.
         */
        private fun showUpdateDialog() {
            if (updateDialog == null) {
                updateDialog = Dialog(binding.root.context, R.style.ZqzsAlertDialog)
                val updateBinding = DataBindingUtil.inflate<EditPasswordBinding>(
                    fragment.layoutInflater,
                    R.layout.dialog_request_update, null, false
                ).apply {
                    // The observer is registered once, when the dialog is first built. It is tied
                    // to the fragment's view lifecycle, so it stops when that view is destroyed.
                    fragment.viewModel.submitSuccess.observe(fragment.viewLifecycleOwner, {
                        progressSubmit.visibility = View.GONE
                        textTitle.isEnabled = true
                        textTitle.text = fragment.getString(R.string.submit)
                        updateDialog?.dismiss()
                    })
                    // The submit text is cleared and disabled while the request runs, so it cannot
                    // be clicked again until the submitSuccess observer re-enables it.
                    textTitle.setOnClickListener {
                        textTitle.text = ""
                        textTitle.isEnabled = false
                        progressSubmit.visibility = View.VISIBLE
                        fragment.viewModel
                            .submitFeedback(editConfirm.text.toString(), editPassword.text.toString())
                    }
                }

                updateDialog?.apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(updateBinding.root)
                    val lp = window!!.attributes
                    // Width is a fixed 292 dp, converted for this context; height wraps the
                    // content.
                    lp.width = DisplayUtils.dipToPxWithContext(updateBinding.root.context, 292f)
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                    window?.attributes = lp
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
            updateDialog?.show()
        }

    }

    /**
     * The string is trimmed and then parsed. Color.parseColor throws IllegalArgumentException for
     * text it cannot parse, and that case returns the theme blue. Example: " #FF0000 " gives red,
     * while "blue-ish" gives colorBlueTheme.
     */
    private fun parseColorOrDefault(colorString: String): Int {
        try {
            return Color.parseColor(colorString.trim())
        } catch (e: IllegalArgumentException) {
        }
        return ContextCompat.getColor(fragment.requireContext(), R.color.colorBlueTheme)
    }

    /**
     * Uses the same container id as the game list row. onBindViewHolder gives it a new
     * ArticleAdapter on every bind.
     */
    class ArticleListViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.container_game)
    }

    /**
     * Binds one gift-pack row from binding.dorsania, which bindDorsania sets and flushes before
     * calling bind.
     */
    class DorsaniaViewHolder(val binding: ItemDorsaniaBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Builds a new dialog on every call. It ignores back presses and outside touches, so only
         * its ensure button closes it.
         */
        fun showMoreDorsaniaDialog() {
            val view = LayoutInflater.from(itemView.context)
                .inflate(R.layout.dialog_more_dorsania, null)
            val dialog = AlertDialog.Builder(itemView.context)
                .setView(view)
                .create()
            view.findViewById<TextView>(R.id.btn_ensure).setOnClickListener {
                dialog.dismiss()
            }
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }

        /**
         * First sets the brief text by mode, then styles the receive button and sets its click by
         * status. A status not listed in the when below leaves the button unchanged.
         */
        fun bind(
            fragment: GameDetailFragment2,
            viewModel: GameDetailViewModel,
            gamePackageName: String
        ) {
            val dorsania = binding.dorsania
            // equals on a nullable String is false when mode is null, so a null dorsania or mode
            // leaves briefText as it is.
            if (dorsania?.mode.equals("manual")) {
                val briefText = binding.briefText
                briefText.text = briefText.context.resources.getString(R.string.manual_dorsania_brief)
            }
            if (dorsania?.mode.equals("auto")) {
                val briefText = binding.briefText
                briefText.text = briefText.context.resources.getString(R.string.auto_dorsania_brief)
            }
            val button = binding.receiveButton
            if (dorsania != null) {
                // Each branch sets the button's text, background, text color and click. The code
                // text shows code for only_sdk, more and used, and description for complete, over,
                // processing and not_started.
                when (dorsania.status) {
                    "only_sdk" -> {
                        // The code text is filled only for normal-mode dorsania with public scope.
                        if (dorsania.mode == "normal" && dorsania.scope == "public") {
                            binding.codeText.text = dorsania.code
                        }
                        button.text = getAppString(R.string.get_in_sdk)
                        button.setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                        button.setTextColor(ContextCompat.getColor(button.context, R.color.colorBlueTheme))
                        button.setOnClickListener {
                            // The download action is posted on the bus first. Then the download
                            // screen opens with the fragment's page track.
                            RxBus.post(EventMessage.EventAction.ACTION_DOWNLOAD_GAME)
                            IntentRouter2.openDownload(fragment.requireContext(), fragment.pageTrack)
                        }
                    }
                    "not_finish" -> {
                        // Manual mode gets a see button that opens the pack's detail page. Auto
                        // mode switches to the lighter style, and its click only explains the
                        // unmet condition. Any other mode gets only the blue background and white
                        // text here.
                        button.setBackgroundResource(R.drawable.bg_219bfd_corner_5dp)
                        button.setTextColor(Color.WHITE)
                        if (dorsania.mode == "manual") {
                            button.text = getAppString(R.string.see)
                            button.setOnClickListener {
                                IntentRouter2.openDorsaniaDetail(button.context, dorsania.gameId, dorsania.id)
                            }
                        }
                        if (dorsania.mode == "auto") {
                            button.text = getAppString(R.string.not_up_to_standard)
                            button.setBackgroundResource(R.drawable.bg_90ccff_corner_5dp)
                            button.setTextColor(Color.WHITE)
                            button.setOnClickListener {
                                // For the zhiyue_member condition, conditionValue is converted
                                // with toInt and formatted into the not-meet-conditions string.
                                // Any other condition type shows the recharge message.
                                if (dorsania.conditionType == "zhiyue_member") {
                                    ToastUtils.show(
                                        String.format(
                                            getAppString(R.string.not_meet_the_conditions),
                                            dorsania.conditionValue.toInt()
                                        )
                                    )
                                } else {
                                    ToastUtils.show(getAppString(R.string.recharge_not_up_to_standard))
                                }
                            }
                        }
                    }
                    "complete" -> {
                        button.text = getAppString(R.string.no_more)
                        if (dorsania.mode == "normal" && dorsania.scope == "public") {
                            binding.codeText.text = dorsania.description
                        }
                        button.setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                        button.setTextColor(Color.WHITE)
                        button.setOnClickListener {
                            ToastUtils.show(getAppString(R.string.the_gift_bag_no_more))
                        }
                    }
                    "more" -> {
                        button.setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                        button.setTextColor(ContextCompat.getColor(button.context, R.color.colorBlueTheme))
                        button.text = getAppString(R.string.receive_again)
                        if (dorsania.mode == "normal" && dorsania.scope == "public") {
                            binding.codeText.text = dorsania.code
                        }
                        bindReceiveClick(button, fragment, viewModel, gamePackageName)
                    }
                    "over" -> {
                        button.text = getAppString(R.string.already_finish)
                        val briefText = binding.briefText
                        briefText.visibility = View.VISIBLE
                        // An endTime of 0 shows a fixed text instead of a date. Any other value is
                        // formatted with DateFormatter.formatDay, and the result follows the
                        // end-time label.
                        val endTime = if (dorsania.endTime == 0L) "长期有效" else DateFormatter.formatDay(dorsania.endTime)
                        briefText.text = getAppString(R.string.end_time) + endTime
                        if (dorsania.mode == "normal" && dorsania.scope == "public") {
                            binding.codeText.text = dorsania.description
                        }
                        button.setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                        button.setTextColor(Color.WHITE)
                        button.setOnClickListener {
                            ToastUtils.show(getAppString(R.string.activity_already_finish))
                        }
                    }
                    "used" -> {
                        button.text = getAppString(R.string.dialog_copy_copy)
                        if (dorsania.mode == "normal" && dorsania.scope == "public") {
                            binding.codeText.text = dorsania.code
                        }
                        button.setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                        button.setTextColor(ContextCompat.getColor(button.context, R.color.colorBlueTheme))
                        // Each click fetches the user's code for this pack again. The code is then
                        // shown in a long toast and copied to the clipboard.
                        button.setOnClickListener {
                            ApiClient.appApi.getUserDorsaniaDetail(dorsania.id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : ApiCallback<Dorsania>() {
                                    override fun onSuccess(data: Dorsania) {
                                        ToastUtils.showLong(getAppString(R.string.already_copy_code) + data.code)
                                        ClipboardUtils.copy("Label", data.code)
                                    }
                                })
                        }
                    }
                    "processing" -> {
                        if (dorsania.mode == "normal" && dorsania.scope == "public") {
                            binding.codeText.text = dorsania.description
                        }
                        // Dorsania from the app channel get the exclusive-receive label. Every other
                        // channel gets the plain receive label.
                        button.text = if (dorsania.channel == "app") {
                            getAppString(R.string.exclusive_receive)
                        } else {
                            getAppString(R.string.item_daily_mission_receive)
                        }
                        button.setBackgroundResource(R.drawable.bg_219bfd_corner_5dp)
                        button.setTextColor(Color.WHITE)
                        bindReceiveClick(button, fragment, viewModel, gamePackageName)
                    }
                    "not_started" -> {
                        if (dorsania.mode == "normal" && dorsania.scope == "public") {
                            binding.codeText.text = dorsania.description
                        }
                        button.text = getAppString(R.string.not_start)
                        val briefText = binding.briefText
                        briefText.visibility = View.VISIBLE
                        // The brief text is made visible and shows the start-time label followed
                        // by startTime formatted as a day.
                        briefText.text = getAppString(R.string.start_time) + DateFormatter.formatDay(dorsania.startTime)
                        button.setBackgroundResource(R.drawable.bg_90ccff_corner_5dp)
                        button.setTextColor(Color.WHITE)
                        button.setOnClickListener {
                            ToastUtils.show(getAppString(R.string.gift_package_not_started))
                        }
                    }
                }
            }
            // This runs after the status branch on purpose. When logged out, every status except
            // not_started and over has its button replaced by one that opens the login window. A
            // null dorsania also ends up here, because its status compares unequal to both.
            if (!SessionManager.isLoggedIn() && dorsania?.status != "not_started" && dorsania?.status != "over") {
                button.text = getAppString(R.string.item_daily_mission_receive)
                button.setBackgroundResource(R.drawable.bg_219bfd_corner_5dp)
                button.setTextColor(Color.WHITE)
                button.setOnClickListener {
                    LoginWindow.show(it.context, null)
                }
            }
            // lineCount is only known after layout, so the check is posted to run once the text
            // has been measured. The expanded flag lives on the dorsania model, so the chosen state
            // survives rebinding and recycling.
            binding.contentText.post {
                binding.apply {
                    // The expand arrow only makes sense once the text needs more than one line
                    if (contentText.lineCount <= 1) {
                        expandArrow.visibility = View.GONE
                    } else {
                        // not_finish and not_started rows never show the arrow, even when their
                        // text runs past one line.
                        when (dorsania!!.status) {
                            "not_finish", "not_started" -> {
                                expandArrow.visibility = View.GONE
                            }
                            else -> {
                                expandArrow.visibility = View.VISIBLE
                                // The stored isExpanded flag sets the starting state. Collapsed
                                // rows get a single line and the open icon; expanded rows get full
                                // text and the close icon.
                                if (!dorsania.isExpanded) {
                                    contentText.setSingleLine(true)
                                    expandArrow.setImageResource(R.drawable.ic_open_voucher_detail)
                                } else {
                                    contentText.setSingleLine(false)
                                    expandArrow.setImageResource(R.drawable.ic_close_voucher_detail)
                                }
                                // Each click flips isExpanded and the line mode together, so the
                                // icon always matches the state shown.
                                expandArrow.setOnClickListener {
                                    if (dorsania.isExpanded) {
                                        dorsania.isExpanded = false
                                        contentText.setSingleLine(true)
                                        expandArrow.setImageResource(R.drawable.ic_open_voucher_detail)
                                    } else {
                                        dorsania.isExpanded = true
                                        contentText.setSingleLine(false)
                                        expandArrow.setImageResource(R.drawable.ic_close_voucher_detail)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Replaces textView's click listener and requires binding.dorsania to be set. bind calls
         * it for the more and processing statuses, and DorsaniaRedeemAction calls it again to
         * re-arm the row.
         */
        fun bindReceiveClick(
            textView: TextView,
            fragment: GameDetailFragment2,
            viewModel: GameDetailViewModel,
            gamePackageName: String
        ) {
            val dorsania = binding.dorsania!!
            // The click is tracked before the login check, so it is recorded even when
            // runIfLoggedIn does not run the block. A normal-mode dorsania in the "more" state only
            // shows the more-dorsania dialog. Every other case asks for the phone permission before
            // receiving.
            textView.setOnClickListener {
                EventTracker2.trackEvent("game_detail_page_click", "领取礼包", dorsania.name)
                textView.context.runIfLoggedIn {
                    if (dorsania.status == "more" && dorsania.mode == "normal") {
                        showMoreDorsaniaDialog()
                    } else {
                        PermissionUtils.requestPhonePermission(textView.context) {
                            // textView is passed as both the row button and the action button of
                            // the redeem action. Code results and receive errors therefore restyle
                            // this same view.
                            DorsaniaRedeemAction(dorsania, this, textView, gamePackageName, fragment, textView, viewModel)()
                        }
                    }
                }
            }
        }
    }

    class OpenServerTimeViewHolder(val binding: TextItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class FeedbackViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: LinearLayout = view.findViewById(R.id.container_feedback)
    }

    // 0: rounded top corners, 1: no rounded corners, 2: rounded bottom corners, otherwise all corners rounded
    private fun applyRoundedBackground(cornerType: Int, view: View) {
        val drawable = GradientDrawable()
        drawable.setColor(Color.WHITE)
        val radius = DisplayUtils.dipToPx(6f).toFloat()

        when (cornerType) {
            0 -> {
                drawable.cornerRadii = floatArrayOf(
                    radius, radius,
                    radius, radius,
                    0f, 0f,
                    0f, 0f
                )
                view.background = drawable
            }
            1 -> {
                drawable.cornerRadii = floatArrayOf(
                    0f, 0f,
                    0f, 0f,
                    0f, 0f,
                    0f, 0f
                )
                view.background = drawable

            }
            2 -> {
                drawable.cornerRadii = floatArrayOf(
                    0f, 0f,
                    0f, 0f,
                    radius, radius,
                    radius, radius
                )
                view.background = drawable
            }
            else -> {
                drawable.cornerRadius = radius
                view.background = drawable
            }

        }
    }

    /**
     * The adapter's current list. It is replaced only in submitList's main-thread callback, and
     * item count, view type and binding all read from it.
     */
    private var dataList: List<GameDetailItemData> = dataList

    /**
     * Counts submitList calls so only the newest diff is applied. Example: lists A and B submitted
     * in quick succession get generations 1 and 2. If A's diff completes after B was submitted,
     * its check finds 1 against 2 and drops the result.
     */
    private var submitGeneration = 0

    @SuppressLint("CheckResult")
    fun submitList(list: List<GameDetailItemData>) {
        val generation = ++submitGeneration
        // The diff is computed on the io scheduler against whichever list is current at that
        // moment. Items are compared with equals for both sameness and contents, so a changed item
        // is reported as one removal and one insertion rather than a change.
        Single.create<DiffUtil.DiffResult> { emitter ->
            val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun areItemsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    return getDataList()[oldItemPosition] == list[newItemPosition]
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    return getDataList()[oldItemPosition] == list[newItemPosition]
                }

                override fun getNewListSize(): Int {
                    return list.size
                }

                override fun getOldListSize(): Int {
                    return getDataList().size
                }
            }, false)
            emitter.onSuccess(diff)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ diff ->
                if (generation != submitGeneration) return@subscribe
                // The list is copied into a new ArrayList, so later changes to the caller's list
                // do not reach the adapter. The copy is assigned before dispatchUpdatesTo so the
                // notify calls see the new size.
                dataList = ArrayList<GameDetailItemData>(list)
                diff.dispatchUpdatesTo(this)
            }, { it.printStackTrace() })
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The first non-null field in this order wins. Example: an item with both notice and title set
     * is shown as a notice. An item with none of these fields gets -1, which onCreateViewHolder
     * sends to its final branch.
     */
    override fun getItemViewType(position: Int): Int {
        val itemData = dataList[position]
        return when {
            itemData.notice != null -> {
                typeNotice
            }
            itemData.topText != null -> {
                typeTopText
            }
            itemData.column != null -> {
                typeCustomColumn
            }
            itemData.title != null -> {
                typeTitle
            }
            itemData.images != null -> {
                typeGameList
            }
            itemData.introduction != null -> {
                typeIntro
            }
            itemData.comment != null -> {
                typeComment
            }
            itemData.commentFooter != null -> {
                typeCommentFooter
            }
            itemData.gameInfo != null -> {
                typeGameInfo
            }
            itemData.articles != null -> {
                typeArticleList
            }
            itemData.dorsania != null -> {
                typeDorsania
            }
            itemData.serverTable != null -> {
                typeOpenServer
            }
            itemData.horizontalGames != null -> {
                typeRecommend
            }
            itemData.footer != null -> {
                typeFeedback
            }
            itemData.topic != null -> {
                typeSecondTitle
            }
            itemData.updateContent != null -> {
                typeUpdateContent
            }
            else -> {
                -1
            }
        }
    }

    /**
     * Renders the horizontal article strip. Items without a thumbnail use the plain article
     * layout, type 0; items with one use the image-and-text layout, type 1.
     */
    class ArticleAdapter(
        private val dataList: List<Article>,
        private val layoutInflater: LayoutInflater
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The gap after every article except the last one.
         */
        private val rightMarginValue: Int = DisplayUtils.dipToPx(12f)

        class ArticleViewHolder(val binding: ItemArticleBinding2) :
            RecyclerView.ViewHolder(binding.root)

        class ImageArticleViewHolder(val binding: RoundIconTextBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun getItemViewType(position: Int): Int {
            val item = dataList[position]
            // A null or empty thumbnail both give type 0.
            return if (item.thumbnail.isNullOrEmpty()) {
                0
            } else {
                1
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ArticleViewHolder) {
                val item = dataList[position]
                holder.binding.apply {
                    data = item
                    // The margin is set again on every bind because holders are recycled. Example:
                    // with 5 articles, position 4 gets 0 and positions 0 to 3 get 12 dp.
                    val layoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
                    if (position == dataList.size - 1) {
                        layoutParams.rightMargin = 0
                    } else {
                        layoutParams.rightMargin = rightMarginValue
                    }
                    root.layoutParams = layoutParams
                    // The click reads dataList at the position captured when this holder was
                    // bound.
                    root.setOnClickListener {
                        IntentRouter2.openArticleDetail(
                            holder.binding.root.context,
                            dataList[position].id
                        )
                    }
                    // Without an author the plain title is shown. With one, the text becomes the
                    // author followed by the title, and the author part is drawn as a blue rounded
                    // tag. A title that starts with 《 is joined directly; any other gets two
                    // leading spaces. Example: author "Guide" and title "Boss tips" give "Guide
                    // Boss tips", with the span over the first 5 characters.
                    if (item.author.isNullOrEmpty()) {
                        titleText.text = item.title
                    } else {
                        val realTitle = if (item.title?.startsWith("《") == true) {
                            item.title
                        } else {
                            "  ${item.title}"
                        }
                        val builder = SpannableStringBuilder(
                            item.author + realTitle
                        )
                        // The span runs from 0 to author.length, which is exactly the author
                        // prefix. SPAN_EXCLUSIVE_EXCLUSIVE stops it from growing when text is
                        // inserted at either edge.
                        builder.setSpan(
                            RoundBackgroundSpan(
                                ContextCompat.getColor(
                                    titleText.context,
                                    R.color.colorBlueTheme
                                ),
                                ContextCompat.getColor(
                                    titleText.context,
                                    R.color.colorBlueTheme
                                ), textSize = DisplayUtils.spToPx(root.context, 10f)
                            ),
                            0,
                            item.author.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        titleText.text = builder
                    }
                }
            } else if (holder is ImageArticleViewHolder) {
                val item = dataList[position]
                holder.binding.apply {
                    setItem(item)
                    val layoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
                    if (position == dataList.size - 1) {
                        layoutParams.rightMargin = 0
                    } else {
                        layoutParams.rightMargin = rightMarginValue
                    }
                    root.layoutParams = layoutParams
                    root.setOnClickListener {
                         IntentRouter2.openArticleDetail(
                            holder.binding.root.context,
                            dataList[position].id
                         )
                    }
                    // The image-and-text variant follows the same title rules and also loads the
                    // thumbnail into iconView as a circle.
                    ImageLoader.loadImageCircle(root.context, item.thumbnail, iconView)

                    if (item.author.isNullOrEmpty()) {
                        textView.text = item.title
                    } else {
                        val realTitle1 = if (item.title?.startsWith("《") == true) {
                            item.title
                        } else {
                            "  ${item.title}"
                        }
                        val builder = SpannableStringBuilder(
                            item.author + realTitle1
                        )
                        builder.setSpan(
                            RoundBackgroundSpan(
                                ContextCompat.getColor(
                                    textView.context,
                                    R.color.colorBlueTheme
                                ),
                                ContextCompat.getColor(
                                    textView.context,
                                    R.color.colorBlueTheme
                                ), textSize = DisplayUtils.spToPx(root.context, 10f)
                            ),
                            0,
                            item.author.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        textView.text = builder
                    }
                }
            }
        }

        /**
         * viewType 0 picks the plain article layout; any other value picks the image-and-text
         * layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) {
                val binding = DataBindingUtil.inflate<ItemArticleBinding2>(
                    layoutInflater,
                    R.layout.item_article_for_game_detail, parent, false
                )
                ArticleViewHolder(binding)
            } else {
                val binding = DataBindingUtil.inflate<RoundIconTextBinding>(
                    layoutInflater,
                    R.layout.item_article_image_and_text, parent, false
                )
                ImageArticleViewHolder(binding)
            }
        }
    }

    /**
     * Puts the dorsania into the binding, hides the divider at position 2 and wires the row click
     * to the pack's detail page. It then applies a rounded background using position as the corner
     * type and calls holder.bind. Example: position 2 gets an invisible divider and rounded bottom
     * corners; position 0 gets rounded top corners and a visible divider.
     */
    private fun bindDorsania(
        holder: GameDetailAdapter.DorsaniaViewHolder,
        itemData: GameDetailItemData
    ) {
        val binding = holder.binding
        val dorsania = itemData.dorsania
        binding.apply {
            binding.dorsania = dorsania
            if (dorsania?.position == 2) {
                binding.divider.visibility = View.INVISIBLE
            } else {
                binding.divider.visibility = View.VISIBLE
            }
            // Applies the new dorsania to the views now instead of on the next frame. contentText
            // then already holds the new text when bind() posts its line-count check.
            binding.executePendingBindings()
            binding.root.setOnClickListener {
                IntentRouter2.openDorsaniaDetail(
                    it.context,
                    dorsania?.gameId,
                    dorsania?.id
                )
            }
        }
        // The !! here holds for rows routed by getItemViewType, since only items with a non-null
        // dorsania get this holder.
        applyRoundedBackground(itemData.dorsania!!.position, holder.binding.root)
        val viewModel = fragment.viewModel
        // The package name comes from the adapter's gamePackageName, or from the game detail's apk
        // when that is blank, and is an empty string when both are missing.
        val packageName = if (gamePackageName.isBlank()) {
            fragment.viewModel.gameDetail?.apk?.packageName
        } else {
            gamePackageName
        }
        holder.bind(fragment, viewModel, packageName ?: "")
    }

    /**
     * A blank timeText shows value, converted with toLong and formatted to the minute by
     * DateFormatter.formatMinute. Any other timeText is shown as it is.
     */
    private fun bindOpenServerTime(
        holder: GameDetailAdapter.OpenServerTimeViewHolder,
        itemData: GameDetailItemData
    ) {
        val binding = holder.binding
        binding.item = itemData.serverTable
        val serverTable = itemData.serverTable!!
        if (serverTable.timeText.isBlank()) {
            binding.content.text = DateFormatter.formatMinute(serverTable.value.toLong())
        } else {
            binding.content.text = serverTable.timeText
            // This branch also removes every compound drawable, so the time text is shown without
            // icons.
            binding.content.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * Maps each view type to its layout and holder. The game list, article list and recommend rows
     * share item_recyclerview, and both title types share the title layout. Any other type, -1
     * included, gets a GameViewHolder with item_game.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeNotice) {
            val binding =
                DataBindingUtil.inflate<ItemNoticeBinding>(
                    layoutInflater,
                    R.layout.item_notice, parent, false
                )
            NoticeViewHolder(binding)
        } else if (viewType == typeTopText) {
            val binding =
                DataBindingUtil.inflate<ItemBaseBinding>(
                    layoutInflater,
                    R.layout.item_top_text, parent, false
                )
            TopTextViewHolder(binding)
        } else if (viewType == typeCustomColumn) {
            val binding =
                DataBindingUtil.inflate<AppendTextBinding>(
                    layoutInflater,
                    R.layout.item_custom_column, parent, false
                )
            CustomColumnViewHolder(binding)
        } else if (viewType == typeTitle) {
            val binding =
                DataBindingUtil.inflate<ItemTitleBinding>(
                    layoutInflater,
                    R.layout.item_title_for_game_detail, parent, false
                )
            TitleViewHolder(binding)
        } else if (viewType == typeGameList) {
            val view = layoutInflater.inflate(R.layout.item_recyclerview, parent, false)
            GameListViewHolder(view)
        } else if (viewType == typeIntro) {
            val binding =
                DataBindingUtil.inflate<ItemGameIntroBinding>(
                    layoutInflater,
                    R.layout.item_game_introdution, parent, false
                )
            IntroViewHolder(binding)
        } else if (viewType == typeComment) {
            val binding =
                DataBindingUtil.inflate<ItemCommentBinding2>(
                    layoutInflater,
                    R.layout.item_comment_for_game_detail, parent, false
                )
            CommentViewHolder(binding)
        } else if (viewType == typeCommentFooter) {
            val view = layoutInflater.inflate(R.layout.item_comment_footer, parent, false)
            CommentFooterViewHolder(view)
        } else if (viewType == typeGameInfo) {
            val binding =
                DataBindingUtil.inflate<GameDetailBindingBase2>(
                    layoutInflater,
                    R.layout.item_game_info, parent, false
                )
            GameInfoViewHolder(binding, fragment)
        } else if (viewType == typeUpdateContent) {
            val binding =
                DataBindingUtil.inflate<ItemGameUpdateContentBinding>(
                    layoutInflater,
                    R.layout.item_game_update_content, parent, false
                )
            UpdateContentViewHolder(binding)
        } else if (viewType == typeArticleList) {
            val view = layoutInflater.inflate(R.layout.item_recyclerview, parent, false)
            ArticleListViewHolder(view)
        } else if (viewType == typeDorsania) {
            val binding =
                DataBindingUtil.inflate<ItemDorsaniaBinding>(
                    layoutInflater,
                    R.layout.item_dorsania_for_game_detail, parent, false
                )
            DorsaniaViewHolder(binding)
        } else if (viewType == typeOpenServer) {
            val binding =
                DataBindingUtil.inflate<TextItemBinding>(
                    layoutInflater,
                    R.layout.item_open_server_time, parent, false
                )
            OpenServerTimeViewHolder(binding)
        } else if (viewType == typeRecommend) {
            val view = layoutInflater.inflate(R.layout.item_recyclerview, parent, false)
            HorizontalGameHolder(view, true)
        } else if (viewType == typeFeedback) {
            val view = layoutInflater.inflate(R.layout.item_game_detail_footer, parent, false)
            FeedbackViewHolder(view)
        } else if (viewType == typeSecondTitle) {
            val binding = DataBindingUtil.inflate<ItemTitleBinding>(
                layoutInflater,
                R.layout.item_title_for_game_detail, parent, false
            )
            SecondTitleViewHolder(binding)
        } else {
            GameViewHolder(
                DataBindingUtil.inflate<ItemGameBinding>(
                    layoutInflater,
                    R.layout.item_game,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Dispatches on the holder's class rather than the view type. Each branch reads the field that
     * getItemViewType used to pick that holder, which is why its !! reads hold for items routed
     * this way.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = dataList[position]
        if (holder is NoticeViewHolder) {
            // An empty notice list turns the row into an invisible 12 dp spacer and returns before
            // any flipper work.
            val list = itemData.notice!!
            if (list.isEmpty()) {
                val container = holder.binding.noticeContainer
                val lp = container.layoutParams
                lp.height = DisplayUtils.dipToPx(12f)
                container.layoutParams = lp
                container.visibility = View.INVISIBLE
                return
            }
            // Old notice views are removed first because holders are reused. Each notice then gets
            // its own MarqueeTextView with orange 13 sp text, centred vertically.
            holder.binding.noticeFlipper.removeAllViews()
            list.forEach {
                val tv = MarqueeTextView(fragment.requireContext())
                tv.text = it.noticeText
                tv.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.orangeSecond))
                tv.setTextSize(13F)
                tv.height = -1
                tv.gravity = Gravity.CENTER_VERTICAL

                // Only notices whose link has a non-blank type become clickable. Each click is
                // tracked with the notice text.
                if (it.link != null && !it.link!!.type.isBlank()) {
                    tv.setOnClickListener { _ ->
                        EventTracker2.trackEvent("game_detail_page_click", "公告", it.noticeText)

                        val link = it.link
                        // A vip_table link opens a dialog listing the game detail's vipTable rows
                        // as key/value lines. Any other link type is routed through AppRouter with
                        // the notice page track and the fragment's game id.
                        if (link?.type == "vip_table") {
                            val tableLayout =
                                LayoutInflater.from(tv.context)
                                    .inflate(R.layout.dialog_table, null)
                            val alert = AlertDialog.Builder(tv.context)
                                .setView(tableLayout)
                                .create()

                            val containerLinear =
                                tableLayout.findViewById<LinearLayout>(R.id.container_table)
                            val tableData = fragment.viewModel.gameDetail?.vipTable
                            // Requires the game detail's vipTable and its rows, since both !!
                            // reads throw when they are null.
                            val rows = tableData?.rows!!
                            tableLayout.findViewById<TextView>(R.id.tv_note).visibility =
                                View.GONE
                            tableLayout.findViewById<TextView>(R.id.tv_title).text =
                                tableData!!.title

                            tableLayout.findViewById<TextView>(R.id.btn_ensure)
                                .setOnClickListener {
                                    alert.dismiss()
                                }
                            containerLinear.removeAllViews()
                            // Gets the inflater by casting the container's context to Activity.
                            // This requires the dialog to have been built from an Activity
                            // context.
                            val inflater = (containerLinear.context as Activity).layoutInflater
                            rows.forEachIndexed { index, row ->
                                val rowView = inflater.inflate(
                                    R.layout.piece_game_detail_dialog_row_item,
                                    null
                                )
                                val divider = rowView.findViewById<View>(R.id.view_divider)
                                val firstDivider =
                                    rowView.findViewById<View>(R.id.view_first_divider)
                                // The first row shows view_first_divider and hides view_divider;
                                // every later row does the opposite.
                                if (index == 0) {
                                    divider.visibility = View.GONE
                                    firstDivider.visibility = View.VISIBLE
                                } else {
                                    divider.visibility = View.VISIBLE
                                    firstDivider.visibility = View.GONE
                                }
                                val textLeft: TextView = rowView.findViewById(R.id.tv_left)
                                val textRight: TextView = rowView.findViewById(R.id.tv_right)
                                textLeft.text = row.key
                                textRight.text = row.value
                                containerLinear.addView(rowView)
                            }
                            alert.show()

                        } else {

                            AppRouter.route(
                                tv.context,
                                link?.type,
                                link?.id,
                                link?.name,
                                link?.value,
                                link?.id,
                                link?.name,
                                pageTrack.withPage("$pageName-公告"),
                                fragment.gameId
                            )
                        }
                    }
                }

                holder.binding.noticeFlipper.addView(tv)
            }

            // Flipping and the push-up animations start only when there are at least two notices;
            // a single notice stays still.
            if (itemData.notice!!.size > 1) {
                holder.binding.noticeFlipper.apply {
                    setInAnimation(fragment.requireContext(), R.anim.push_up_in)
                    setOutAnimation(fragment.requireContext(), R.anim.push_up_out)
                    startFlipping()
                }
            }


        } else if (holder is TopTextViewHolder) {
            // The top-text row binds its model and text, then takes its corner shape from
            // topText.cornerType.
            holder.binding.apply {
                gameInfo = itemData.topText
                descText.text = itemData.topText?.text

                val cornerType = itemData.topText!!.cornerType
                val view = holder.binding.root
                applyRoundedBackground(cornerType, view)
            }
        } else if (holder is CustomColumnViewHolder) {
            // The custom column binds its model, background, click routing, function tags, top
            // margin and fold state, in that order.
            holder.binding.apply {
                viewModel = itemData.column
                val cornerType = itemData.column!!.cornerType
                applyRoundedBackground(cornerType, root)
                // vipTable is read at bind time and used later in the click. The click returns
                // without a dialog when that table has no rows.
                val tableData = fragment.viewModel.gameDetail?.vipTable
                textTitle.setOnClickListener {
                    val link = itemData.column?.link
                    // A vip_table link builds the same table dialog as the notice branch. Any
                    // other link routes through AppRouter with the custom-column page track.
                    if (link?.type == "vip_table") {
                        val rows = tableData?.rows
                        if (rows == null) {
                            return@setOnClickListener
                        }
                        val tableLayout =
                            LayoutInflater.from(textTitle.context)
                                .inflate(R.layout.dialog_table, null)
                        val alert = AlertDialog.Builder(textTitle.context)
                            .setView(tableLayout)
                            .create()

                        val containerLinear =
                            tableLayout.findViewById<View>(R.id.container_table)
                        tableLayout.findViewById<TextView>(R.id.tv_note).visibility =
                            View.GONE
                        tableLayout.findViewById<TextView>(R.id.tv_title).text =
                            tableData!!.title

                        tableLayout.findViewById<TextView>(R.id.btn_ensure)
                            .setOnClickListener {
                                alert.dismiss()
                            }
                        containerLinear as LinearLayout
                        containerLinear.removeAllViews()
                        val inflater = (containerLinear.context as Activity).layoutInflater
                        rows.forEachIndexed { index, row ->
                            val rowView = inflater.inflate(
                                R.layout.piece_game_detail_dialog_row_item,
                                null
                            )
                            val divider = rowView.findViewById<View>(R.id.view_divider)
                            val firstDivider =
                                rowView.findViewById<View>(R.id.view_first_divider)
                            if (index == 0) {
                                divider.visibility = View.GONE
                                firstDivider.visibility = View.VISIBLE
                            } else {
                                divider.visibility = View.VISIBLE
                                firstDivider.visibility = View.GONE
                            }
                            val textLeft: TextView = rowView.findViewById(R.id.tv_left)
                            val textRight: TextView = rowView.findViewById(R.id.tv_right)
                            textLeft.text = row.key
                            textRight.text = row.value
                            containerLinear.addView(rowView)
                        }
                        alert.show()

                    } else {
                        AppRouter.route(
                            textTitle.context,
                            link?.type,
                            link?.id,
                            link?.name,
                            link?.value,
                            link?.id,
                            link?.name,
                            pageTrack.withPage("$pageName-自定义栏目"),
                            fragment.gameId
                        )
                    }
                }
                // Both tag layouts start hidden on each bind, and the branches below decide which
                // one, if any, is shown. textLabel simply follows the column's stored isShowMore
                // flag.
                layoutRow.visibility = View.GONE
                layoutFlow.visibility = View.GONE
                if (itemData.column!!.isShowMore()) {
                    textLabel.visibility = View.VISIBLE
                } else {
                    textLabel.visibility = View.GONE
                }
                // When function tags exist, there are two paths. If this adapter read
                // firstTimeOpen as true, or the column is expanded, every tag goes into layoutRow.
                // Otherwise the tags go into layoutFlow with their marquee text hidden, and
                // clicking layoutFlow expands the column into layoutRow. On the very first
                // collapsed bind, textLabel is also shown with a click that expands in the same
                // way.
                if (!itemData.column?.functionTags.isNullOrEmpty()) {
                    layoutRow.removeAllViews()
                    layoutFlow.removeAllViews()
                    if (firstTimeOpen ||
                        itemData.column!!.isExpanded()
                    ) {
                        // Writes false so that adapters created from now on read firstTimeOpen as
                        // false.
                        PrefsUtils.putBoolean2("sp_key_is_first_time_open_game_detail", false)
                        itemData.column!!.functionTags
                            ?.forEach {
                                val tagBinding = DataBindingUtil.inflate<MarqueeItemBinding>(
                                    layoutInflater,
                                    R.layout.item_column_function_tag,
                                    null,
                                    false
                                ).apply {
                                    item = it
                                    // A null or blank color keeps the layout's own text color. Any
                                    // other value goes through parseColorOrDefault, which falls
                                    // back to theme blue.
                                    if (it.color.isNullOrBlank()) {

                                    } else {
                                        titleText.setTextColor(parseColorOrDefault(it.color!!))
                                    }
                                }
                                layoutRow.addView(tagBinding.root)
                                layoutRow.visibility = View.VISIBLE
                            }

                    } else {
                        // This pref is read and then cleared to false, so the show-more label with
                        // its click is set up only on the first collapsed bind.
                        if (PrefsUtils.getBooleanWithDefault(
                                "sp_key_is_first_time_hide_function_tag",
                                true
                            )
                        ) {
                            PrefsUtils.putBoolean2("sp_key_is_first_time_hide_function_tag", false)
                            textLabel.visibility = View.VISIBLE

                            // showMore is stored on the column, so later binds of this item make
                            // textLabel visible again at the isShowMore check above.
                            itemData.column!!.setShowMore(true)
                            // The click clears showMore and sets expanded, so later binds of this
                            // column take the expanded branch.
                            textLabel.setOnClickListener {
                                textLabel.visibility = View.GONE
                                itemData.column!!.setShowMore(false)
                                itemData.column!!.setExpanded(true)
                                itemData.column!!.functionTags
                                    ?.forEach {
                                        val bindingRow = DataBindingUtil.inflate<MarqueeItemBinding>(
                                            layoutInflater,
                                            R.layout.item_column_function_tag,
                                            null,
                                            false
                                        ).apply {
                                            item = it
                                            if (it.color.isNullOrBlank()) {

                                            } else {
                                                titleText.setTextColor(parseColorOrDefault(it.color!!))
                                            }
                                        }
                                        layoutRow.addView(bindingRow.root)
                                    }
                                layoutFlow.visibility = View.GONE
                                layoutRow.visibility = View.VISIBLE
                            }
                        }


                        itemData.column!!.functionTags
                            ?.forEach {
                                val tagBinding = DataBindingUtil.inflate<MarqueeItemBinding>(
                                    layoutInflater,
                                    R.layout.item_column_function_tag,
                                    null,
                                    false
                                ).apply {
                                    item = it
                                    if (it.color.isNullOrBlank()) {

                                    } else {
                                        titleText.setTextColor(parseColorOrDefault(it.color!!))
                                    }

                                    // In the collapsed flow, each tag hides its marquee text.
                                    marqueeText.visibility = View.GONE
                                }
                                // setOnClickListener replaces the previous listener on each pass
                                // of the loop, so only the last one remains. Every pass sets the
                                // same body: mark the column expanded and add all tags to
                                // layoutRow.
                                layoutFlow.setOnClickListener {
                                    itemData.column!!.setExpanded(true)
                                    itemData.column!!.functionTags
                                        ?.forEach { tag ->
                                            textLabel.visibility = View.GONE
                                            itemData.column!!.setShowMore(false)
                                            val bindingRow = DataBindingUtil.inflate<MarqueeItemBinding>(
                                                layoutInflater,
                                                R.layout.item_column_function_tag,
                                                null,
                                                false
                                            ).apply {
                                                item = tag
                                                if (tag.color.isNullOrBlank()) {

                                                } else {
                                                    titleText.setTextColor(parseColorOrDefault(tag.color!!))
                                                }
                                            }
                                            layoutRow.addView(bindingRow.root)
                                        }
                                    layoutFlow.visibility = View.GONE
                                    layoutRow.visibility = View.VISIBLE
                                }
                                layoutFlow.addView(tagBinding.root)
                                layoutFlow.visibility = View.VISIBLE
                            }
                    }
                }
                // A negative spacing combined with a cornerType of 0 or less gives a 24 dp top
                // margin; anything else gives 0. Example: spacing -1 with cornerType 0 gives 24
                // dp, while spacing -1 with cornerType 2 gives 0.
                val lp = holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
                if (itemData.column!!.spacing < 0 && itemData.column!!.cornerType <= 0) {
                    lp.topMargin = DisplayUtils.dipToPxWithContext(fragment.requireContext(), 24f)
                    holder.binding.root.layoutParams = lp
                } else {
                    lp.topMargin = DisplayUtils.dipToPxWithContext(fragment.requireContext(), 0f)
                    holder.binding.root.layoutParams = lp
                }
                // Text is folded only when the column is collapsible, foldLimit is positive and it
                // is not yet folded. Once the callback given to setFoldText marks it folded, later
                // binds set the full text instead.
                if (itemData.column!!.isCollapsible() && itemData.column!!.foldLimit > 0 && !itemData.column!!.isFolded()) {
                    textContent
                        .setFoldText(
                            itemData.column!!.text,
                            itemData.column!!.foldLimit
                        ) {
                            itemData.column!!.setFolded(true)
                        }
                } else {
                    textContent.text = itemData.column!!.text
                }
            }
        } else if (holder is TitleViewHolder) {
            // Titles for introduction, game info, you-may-like and update content never show the
            // more text. The server-table title shows it only when the game detail has server
            // rows. Every other title shows it.
            holder.binding.title = itemData.title
            val title = itemData.title
            // Titles are compared with the strings resolved from resources at bind time, not with
            // ids.
            val shouldHideMore = setOf(
                getAppString(R.string.game_introduction),
                getAppString(R.string.game_info),
                getAppString(R.string.you_may_like),
                getAppString(R.string.update_content)
            ).contains(title)
            if (shouldHideMore) {
                holder.binding.moreText.visibility = View.GONE
            } else {
                if (title == getAppString(R.string.server_table)) {
                    val serverTableData = fragment.viewModel.gameDetail?.serversTable
                    val serverRows = serverTableData?.rows
                    if (serverRows.isNullOrEmpty()) {
                        holder.binding.moreText.visibility = View.GONE
                    } else {
                        holder.binding.moreText.visibility = View.VISIBLE
                    }
                } else {
                    holder.binding.moreText.visibility = View.VISIBLE

                }
                // The click matches the title again. User comments switch to tab 1 over the bus,
                // gift packs open the gift list for result, information opens the strategy
                // articles and the server table opens the server-time page. Any other title does
                // nothing.
                holder.binding.moreText.setOnClickListener {
                    when (itemData.title) {
                        getAppString(R.string.user_comment) -> {
                            RxBus.post(EventMessage.EventAction.ACTION_SWITCH_GAME_INFO_TAB, 1)
                        }
                        getAppString(R.string.game_info_tab_dorsania) -> {
                            IntentRouter2.openGameGiftForResult(
                                fragment,
                                fragment.gameId,
                                fragment.viewModel.gameDetail?.gameName,
                                if (gamePackageName.isBlank()) {
                                    fragment.viewModel.gameDetail?.apk?.packageName
                                } else {
                                    gamePackageName
                                }
                            )
                        }
                        getAppString(R.string.information_strategy) -> {
                            IntentRouter2.openArticle(
                                fragment.requireContext(),
                                fragment.gameId,
                                fragment.viewModel.gameDetail?.strategyTag,
                                fragment.viewModel.gameDetail?.strategyId
                            )
                        }
                        getAppString(R.string.server_table) -> {
                            IntentRouter2.openGameServerTime(
                                fragment.requireContext(),
                                fragment.gameId,
                                GameDetailFragment.serverTime,
                                fragment.viewModel.gameDetail?.gameName
                            )
                        }
                    }
                }
            }
        } else if (holder is GameListViewHolder) {
            // A new horizontal layout manager and a new ScreenshotAdapter are set on every bind.
            holder.recyclerView.apply {
                layoutManager = LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)
                adapter = ScreenshotAdapter(itemData.images!!)
            }
        } else if (holder is IntroViewHolder) {
            holder.binding.introduction = itemData.introduction
        } else if (holder is CommentViewHolder) {
            holder.binding.apply {
                comment = itemData.comment
                ivExperienceLevel.setOnClickListener {
                    IntentRouter2.openExperienceLevel(root.context)
                }
                ivWealthLevel.setOnClickListener {
                    IntentRouter2.openZhiyue(root.context)
                }
                // The click reads comment from the binding when it happens and opens the comment
                // detail for result with the comment page track.
                root.setOnClickListener {
                    IntentRouter2.openCommentDetailForResult(
                        fragment,
                        comment?.id,
                        pageTrack.withPage("$pageName-玩家评论-评论正文")
                    )
                }

                val level = itemData.comment?.experienceLevel
                setExperienceLevelIcon(level, ivExperienceLevel)

                val itemComment = itemData.comment
                // A rank of 0 falls back to the default rank
                val realRank = if (itemComment != null && itemComment.wealthLevel == 0) {
                    itemComment.wealthBadgeLevel
                } else {
                    itemComment?.wealthLevel
                }
                // Example: wealthLevel 0 with wealthBadgeLevel 3 passes 3, wealthLevel 5 passes 5,
                // and a null comment passes null.
                setWealthLevelDrawable(realRank, ivWealthLevel)
                // The comment's position is also used as its corner type, and the !! requires a
                // comment.
                val cornerType = itemData.comment!!.position
                applyRoundedBackground(cornerType, root)
            }
        } else if (holder is CommentFooterViewHolder) {
            // The comment footer switches to tab 1 over the bus, the same action as the
            // user-comment title's more text.
            holder.view.setOnClickListener {
                RxBus.post(EventMessage.EventAction.ACTION_SWITCH_GAME_INFO_TAB, 1)
            }
        } else if (holder is GameInfoViewHolder) {
            holder.binding.game = itemData.gameInfo
            holder.binding.clickHandler = holder.clickHandler

            // Download, play and reserve are all hidden when the game is a reservation or h5 game,
            // or when the apk url is blank. Otherwise only the download button is made visible
            // here. apk!! requires gameInfo to carry an apk.
            val shouldHideDownload =
                itemData.gameInfo?.downloadStatus == "reservation" || itemData.gameInfo?.apk!!
                    .url.isBlank() || "h5" == itemData.gameInfo!!.downloadStatus

            if (shouldHideDownload) {
                holder.binding.apply {
                    downloadButton.visibility = View.GONE
                    playButton.visibility = View.GONE
                    reserveButton.visibility = View.GONE
                }
            } else {
                holder.binding.downloadButton.visibility = View.VISIBLE
            }

            // An ageTips above 0 selects the second privacy layout and the age badge. Both privacy
            // layouts start hidden, and one appears only when there is a privacy url or at least
            // one permission. Example: ageTips 12 with a url shows llPrivacy2 and "12+", while
            // ageTips 0 with no url and no permissions shows neither and hides the badge.
            var shouldShowPrivacy2 = true
            if (itemData.gameInfo!!.ageTips <= 0) {
                shouldShowPrivacy2 = false
            }
            holder.binding.llPrivacy.visibility = View.GONE
            holder.binding.llPrivacy2.visibility = View.GONE
            if (itemData.gameInfo!!.privacyUrl.isNotEmpty() ||
                !itemData.gameInfo!!.apk?.permissions.isNullOrEmpty()
            ) {
                if (!shouldShowPrivacy2) {
                    holder.binding.llPrivacy.visibility = View.VISIBLE
                } else {
                    holder.binding.llPrivacy2.visibility = View.VISIBLE
                }
            }

            holder.binding.llAgeTips.visibility =
                if (shouldShowPrivacy2) View.VISIBLE else View.GONE
            // The age text is set even when the badge is hidden.
            holder.binding.ageText.text = "${itemData.gameInfo!!.ageTips}+"

            val cornerType = itemData.gameInfo!!.position
            val view = holder.binding.root
            applyRoundedBackground(cornerType, view)


        } else if (holder is UpdateContentViewHolder) {
            holder.binding.item = itemData.updateContent
            val history = itemData.updateContent?.historyVersion
            // The history button gets a listener only when historyVersion is "on". That listener
            // opens the history versions page with this version, its apk download and the
            // update-content page track.
            if ("on" == history) {
                holder.binding.historyButton.setOnClickListener {
                    IntentRouter2.openHistoryVersion(
                        fragment.requireContext(),
                        fragment.gameId,
                        fragment.viewModel.gameDetail?.icon,
                        itemData.updateContent!!.version,
                        itemData.updateContent!!.apkDownload,
                        pageTrack.withPage("$pageName-更新内容")
                    )
                }
            }
        } else if (holder is ArticleListViewHolder) {
            holder.recyclerView.apply {
                layoutManager = LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)
                // A new ArticleAdapter is set on every bind, holding the item's article list.
                adapter = ArticleAdapter(itemData.articles!!, layoutInflater)
            }
        } else if (holder is DorsaniaViewHolder) {
            bindDorsania(holder, itemData)
        } else if (holder is OpenServerTimeViewHolder) {
            bindOpenServerTime(holder, itemData)
        } else if (holder is HorizontalGameHolder) {
            // The recommend row is titled after the topic of the item just before it, or a fixed
            // fallback when that topic or its name is null. At position 0 the index -1 throws, the
            // exception is caught, and the title stays empty.
            var title = ""
            try {
                title = dataList[position - 1].topic?.topicName ?: "猜你喜欢"
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            holder.bind(
                itemData.horizontalGames,
                pageTrack,
                "$pageName-底部广告位专题[$title]"
            )
        } else if (holder is FeedbackViewHolder) {
            // The click tracks a feedback event with the game name, then opens bug feedback with
            // the game's id, name, type and apk version.
            holder.container.setOnClickListener {
                EventTracker2.trackEvent("game_detail_page_click", "意见反馈", fragment.viewModel.gameDetail?.gameName)
                IntentRouter2.openGameBugFeedback(
                    fragment.requireContext(), GameBugInfo(
                        fragment.viewModel.gameId,
                        fragment.viewModel.gameDetail?.gameName,
                        fragment.viewModel.gameDetail?.gameType,
                        fragment.viewModel.gameDetail?.apk?.version
                    )
                )
            }
        } else if (holder is SecondTitleViewHolder) {
            // The second title always shows more. Its click routes with the topic's href and show
            // fields and a page track that names the topic.
            holder.binding.apply {
                val topic = itemData.topic
                title = topic?.topicName
                moreText.visibility = View.VISIBLE
                moreText.setOnClickListener {
                    AppRouter.route(
                        it.context,
                        topic?.hrefType,
                        topic?.hrefLink,
                        topic?.hrefName,
                        topic?.showType,
                        topic?.topicId,
                        topic?.topicName,
                        pageTrack.withPage("$pageName-底部广告位专题[${topic?.topicName}]-更多"),
                        fragment.gameId,
                    )
                }
            }
        }
    }

    /**
     * When invoked as a function, this sets topicApp to true on the given item.
     */
    class FlagToggleAction(
        private val item: GameDetailItemData,
    ) : () -> Unit {
        override fun invoke() = applyToggle()

        private fun applyToggle() {
            item.topicApp = true
        }
    }

    /**
     * Click action for a gift-pack row. It requests a code for this dorsania and shows it in the row
     * and in a dialog. It then rewires actionButton according to how often the pack can be taken.
     */
    class DorsaniaRedeemAction(
        private val dorsania: Dorsania,
        private val holder: DorsaniaViewHolder,
        private val dorsaniaBtn: TextView,
        private val gamePackageName: String,
        private val fragment: GameDetailFragment2,
        private val actionButton: TextView,
        private val viewModel: GameDetailViewModel,
    ) : () -> Unit {
        /**
         * Each call sends a new receive request for this pack's id.
         */
        override fun invoke() = fetchRedemptionCode()

        private fun fetchRedemptionCode() {
            ApiClient.appApi.receiveDorsaniaCode(dorsania.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { code -> showRedemptionCode(holder, dorsaniaBtn, dorsania, gamePackageName, fragment, actionButton, viewModel, code) },
                    { e -> onReceiveError(dorsania, dorsaniaBtn, e) }
                )
        }

        /**
         * Shows the code container and the code dialog. A once_a_day pack at once becomes a copy
         * button that refetches the code and reopens the dialog. Any other frequency asks the
         * server for the user's state of the pack: more gives a receive-again button, and used
         * gives a copy button that toasts and copies the code. Any other state leaves the button
         * as it is.
         */
        private fun showRedemptionCode(
            holder: DorsaniaViewHolder,
            dorsaniaBtn: TextView,
            dorsania: Dorsania,
            gamePackageName: String,
            fragment: GameDetailFragment2,
            actionButton: TextView,
            viewModel: GameDetailViewModel,
            code: String,
        ) {
            val binding = holder.binding
            binding.dorsaniaCodeContainer.visibility = View.VISIBLE
            binding.tvDorsaniaCode.text = code
            // A codeType of "public" picks the universal label; any other value, null included,
            // picks the dedicated label.
            binding.tvCodeType.setText(
                getAppString(if (dorsania.codeType == "public") R.string.universal_redemption_code else R.string.dedicated_redemption_code)
            )
            DialogHelper.showDorsaniaCodeDialog(dorsaniaBtn.context, code, dorsania.title, dorsania.content, gamePackageName, dorsania.gameId, fragment.pageTrack)
            if (dorsania.receiveFrequency == "once_a_day") {
                actionButton.text = getAppString(R.string.dialog_copy_copy)
                actionButton.setBackgroundResource(R.drawable.bg_border_blue_corner_style)
                actionButton.setTextColor(ContextCompat.getColor(actionButton.context, R.color.colorBlueTheme))
                actionButton.setOnClickListener { copyRedemptionCode(dorsania, dorsaniaBtn, gamePackageName, fragment) }
            } else {
                // This follow-up request is added to the view model's disposables.
                viewModel.disposables.add(
                    ApiClient.appApi.getUserDorsania(dorsania.gameId, dorsania.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : ApiCallback<Dorsania>() {
                            override fun onSuccess(data: Dorsania) {
                                when (data.receiveStatus) {
                                    "more" -> {
                                        actionButton.text = getAppString(R.string.receive_again)
                                        actionButton.setBackgroundResource(R.drawable.bg_border_blue_corner_style)
                                        actionButton.setTextColor(ContextCompat.getColor(actionButton.context, R.color.colorBlueTheme))
                                        actionButton.setOnClickListener {
                                            // Only type "normal" goes through the more-dorsania flow;
                                            // every other type rebinds the plain receive action on
                                            // the same row.
                                            if (data.type == "normal") {
                                                holder.showMoreDorsaniaDialog()
                                            } else {
                                                holder.bindReceiveClick(dorsaniaBtn, fragment, viewModel, gamePackageName)
                                            }
                                        }
                                    }
                                    "used" -> {
                                        actionButton.text = getAppString(R.string.dialog_copy_copy)
                                        actionButton.setBackgroundResource(R.drawable.bg_border_blue_corner_style)
                                        actionButton.setTextColor(ContextCompat.getColor(actionButton.context, R.color.colorBlueTheme))
                                        actionButton.setOnClickListener { onCopyCodeClick(dorsania) }
                                    }
                                }
                            }
                        })
                )
            }
        }

        /**
         * Fetches the user's code from the server again instead of reusing the one just received,
         * then shows it in the same code dialog.
         */
        private fun copyRedemptionCode(dorsania: Dorsania, dorsaniaBtn: TextView, gamePackageName: String, fragment: GameDetailFragment2) {
            ApiClient.appApi.getUserDorsaniaDetail(dorsania.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<Dorsania>() {
                    override fun onSuccess(data: Dorsania) {
                        DialogHelper.showDorsaniaCodeDialog(
                            dorsaniaBtn.context,
                            data.code,
                            dorsania.title,
                            dorsania.content,
                            gamePackageName,
                            dorsania.gameId,
                            fragment.pageTrack
                        )
                    }
                })
        }

        /**
         * Fetches the code again, shows it in a toast and copies it to the clipboard under the
         * fixed label "Label".
         */
        private fun onCopyCodeClick(dorsania: Dorsania) {
            ApiClient.appApi.getUserDorsaniaDetail(dorsania.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<Dorsania>() {
                    override fun onSuccess(data: Dorsania) {
                        ToastUtils.showToast(getAppString(R.string.already_copy_code) + data.code)
                        ClipboardUtils.copy("Label", data.code)
                    }
                })
        }

        /**
         * Every error is shown first. Code 4000168 then marks the pack complete, with the
         * status_have_receive label and the already-received tip on click. Code 4000381 does the
         * same with the status_without label and the no-more tip. Any other code leaves the button
         * unchanged.
         */
        private fun onReceiveError(dorsania: Dorsania, dorsaniaBtn: TextView, e: Throwable) {
            e.showError()
            when (e.toErrorInfo().code) {
                4000168 -> {
                    // status is set on the shared Dorsania object, so a later rebind of this row
                    // takes the complete branch in bind.
                    dorsania.status = "complete"
                    dorsaniaBtn.text = getAppString(R.string.item_dorsania_for_game_detail_status_have_receive)
                    dorsaniaBtn.setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                    dorsaniaBtn.setTextColor(Color.WHITE)
                    dorsaniaBtn.setOnClickListener { showAlreadyReceived(it) }
                }
                4000381 -> {
                    dorsania.status = "complete"
                    dorsaniaBtn.text = getAppString(R.string.item_dorsania_for_game_detail_status_without)
                    dorsaniaBtn.setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                    dorsaniaBtn.setTextColor(Color.WHITE)
                    dorsaniaBtn.setOnClickListener { showNoMore(it) }
                }
            }
        }

        /**
         * Takes a View only so it can be passed as a click target; the view itself is ignored.
         */
        private fun showNoMore(@Suppress("UNUSED_PARAMETER") view: View) {
            ToastUtils.showTip(getAppString(R.string.the_gift_bag_no_more))
        }

        private fun showAlreadyReceived(@Suppress("UNUSED_PARAMETER") view: View) {
            ToastUtils.showTip(getAppString(R.string.already_receive))
        }
    }
}
