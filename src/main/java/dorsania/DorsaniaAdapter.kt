/*
 * Shows a game's gift packs in a RecyclerView as group-header rows and gift rows. It also runs the
 * claim, copy and expand actions for each gift row. setData replaces the whole list, and
 * getItemViewType sends DorsaniaType items to header rows and all other items to gift rows. For a
 * gift row, the item is stored in the data binding first, and bind then sets the action button's
 * text, style and click handler from the gift's status. A claim click goes through receiveGift,
 * which tracks the click, checks login and phone permission, and calls the API.
 * handleReceiveResult or handleReceiveError then restyles the same button in place. State is
 * shared through fields changed on the Dorsania objects (isExpanded, status) and through the sub
 * account held by the view model. The layout's binding expressions call ProgressBinder for the
 * progress bar and the remaining-percentage text.
 */
package dorsania

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDorsaniaBinding
import app.databinding.ItemRebateGroupNameBinding
import app.error.showError
import app.error.toErrorInfo
import app.event.EventMessage
import app.event.RxBus
import app.list.BaseListAdapter
import app.network.ApiCallback
import app.network.ApiClient
import app.rebate.SubAccountDialog
import app.util.ClickGuard
import app.util.ClipboardUtils
import app.util.DateFormatter
import app.util.DialogHelper
import app.util.EventTracker
import app.util.EventTracker2
import app.util.IntentRouter2
import app.util.PermissionUtils
import app.util.ToastUtils
import app.util.getAppString
import app.util.runIfLoggedIn
import account.session.SessionManager
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.util.autoDispose
import com.gh.zqzs.data.Dorsania
import com.gh.zqzs.view.game.gamedetail.dorsania.GameDorsaniaListFragment
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The fragment is used to dispose subscriptions, to supply pageTrack and context, and to scroll
 * and refresh. The view model holds the selected sub account, and the package name is passed
 * through to the code dialog.
 */
class DorsaniaAdapter(
    private val fragment: GameDorsaniaListFragment,
    private val viewModel: SubAccountDorsaniaViewModel,
    private val gamePackageName: String
) : BaseListAdapter<Any>() {

    companion object {}

    /**
     * When the old and new items are both Dorsania with the same id, the old row's isExpanded is
     * copied onto the new object, so the open or closed description survives a data refresh. Every
     * pair returns false, including pairs whose ids match.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is Dorsania
            && newItem is Dorsania
            && oldItem.id == newItem.id
        ) {
            newItem.isExpanded = oldItem.isExpanded
        }
        return false
    }

    private fun isSameItemType(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Items of the same class count as the same type.
            oldItem::class == newItem::class -> true
            else -> false
        }
    }

    /**
     * Type 1 is the group header. Every other item is type 2 and is bound as a Dorsania, so the list
     * may hold only DorsaniaType and Dorsania. Any other type fails the cast in bindViewHolder.
     */
    override fun getItemViewType(item: Any): Int {
        return when (item) {
            is DorsaniaType -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        when (holder) {
            is TitleViewHolder -> holder.binding.tvGroupName.text = (item as DorsaniaType).getLabel()
            is DorsaniaViewHolder -> {
                val dorsania = item as Dorsania
                holder.binding.run {
                    this.dorsania = dorsania
                    executePendingBindings()
                    // The whole row opens the gift detail screen. The sub account is read from the
                    // view model at click time, not at bind time, so a sub account chosen after
                    // binding is the one passed.
                    root.setOnClickListener {
                        IntentRouter2.openDorsaniaDetail(
                            it.context,
                            dorsania.gameId,
                            dorsania.id,
                            viewModel.getSubAccount()
                        )
                    }
                }
                // The binding must already hold this gift and have run executePendingBindings,
                // because bind reads binding.dorsania and the layout's binding calls fill the
                // progress views first.
                holder.bind(fragment, viewModel, gamePackageName)
            }
        }
    }

    /**
     * Header rows use the generated inflate of the group-name binding. Gift rows are inflated
     * through DataBindingUtil with item_dorsania, so the binding expressions in that layout are
     * active.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding =
                ItemRebateGroupNameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TitleViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<ItemDorsaniaBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_dorsania,
                parent,
                false
            )
            DorsaniaViewHolder(binding)
        }
    }

    override fun setData(list: List<Any>) {
        // The incoming list is copied, so later changes to the caller's list do not change the
        // adapter. notifyDataSetChanged then redraws every row.
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    override fun isLoadMoreEnabled(): Boolean = false

    private class TitleViewHolder(val binding: ItemRebateGroupNameBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds one gift row. Its click paths read the gift back from binding.dorsania, so the binding
     * must be set before bind or receiveGift runs.
     */
    class DorsaniaViewHolder(val binding: ItemDorsaniaBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * These helpers are stateless. Any that need a row take the holder explicitly, so the
         * click lambdas created in bind can reach them without extra per-row state.
         */
        companion object {
            private fun openGiftFromView(
                textView: TextView,
                dorsania: Dorsania,
                viewModel: SubAccountDorsaniaViewModel,
                view: View
            ) {
                IntentRouter2.openDorsaniaDetail(
                    textView.context,
                    dorsania.gameId,
                    dorsania.id,
                    viewModel.getSubAccount()
                )
            }

            private fun showNotMeetConditions(dorsania: Dorsania, view: View) {
                // For the "zhiyue_member" condition, conditionValue is converted with toInt() and
                // fills the placeholder of the not-met template. Every other condition type shows
                // the generic recharge-not-reached toast.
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

            private fun downloadGame(fragment: GameDorsaniaListFragment, view: View) {
                // An RxBus event announces the download action before the download page opens with
                // the fragment's pageTrack.
                RxBus.post(EventMessage.EventAction.ACTION_DOWNLOAD_GAME)
                IntentRouter2.openDownload(fragment.requireContext(), fragment.pageTrack)
            }

            private fun onSingleReceiveClick(
                holder: DorsaniaViewHolder,
                textView: TextView,
                viewModel: SubAccountDorsaniaViewModel,
                fragment: GameDorsaniaListFragment,
                gamePackageName: String,
                view: View
            ) {
                holder.receiveGift(textView, viewModel, fragment, gamePackageName)
            }

            private fun onRetryReceiveClick(
                holder: DorsaniaViewHolder,
                textView: TextView,
                viewModel: SubAccountDorsaniaViewModel,
                fragment: GameDorsaniaListFragment,
                gamePackageName: String,
                view: View
            ) {
                holder.receiveGift(textView, viewModel, fragment, gamePackageName)
            }

            private fun showNotStarted(view: View) {
                view.context.runIfLoggedIn {
                    ToastUtils.show(getAppString(R.string.gift_package_not_started))
                }
            }

            private fun showNoMore(view: View) {
                ToastUtils.show(getAppString(R.string.the_gift_bag_no_more))
            }

            private fun showFinished(view: View) {
                view.context.runIfLoggedIn {
                    ToastUtils.show(getAppString(R.string.activity_already_finish))
                }
            }

            private fun copyGiftCode(dorsania: Dorsania, fragment: GameDorsaniaListFragment, view: View) {
                // The gift detail is fetched again to get its code. The code is read from the
                // response, not from the bound item. On success, a long toast shows the
                // already-copied text followed by the code, and the code is placed on the
                // clipboard. The subscription is tied to the fragment through autoDispose.
                val disposable = ApiClient.appApi.getUserDorsaniaDetail(dorsania.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ApiCallback<Dorsania>() {
                        override fun onSuccess(data: Dorsania) {
                            ToastUtils.showLong(getAppString(R.string.already_copy_code) + data.code)
                            ClipboardUtils.copy("Label", data.code)
                        }
                    })
                disposable.autoDispose(fragment)
            }

            private fun onAgainReceiveClick(
                holder: DorsaniaViewHolder,
                textView: TextView,
                viewModel: SubAccountDorsaniaViewModel,
                fragment: GameDorsaniaListFragment,
                gamePackageName: String,
                view: View
            ) {
                holder.receiveGift(textView, viewModel, fragment, gamePackageName)
            }

            private fun updateDescription(holder: DorsaniaViewHolder, dorsania: Dorsania?) {
                holder.binding.apply {
                    // Any single-line mode left by a recycled row is cleared before the text is
                    // measured.
                    tvDescription.setSingleLine(false)
                    val bounds = Rect()
                    val textPaint = tvDescription.paint
                    val text = tvDescription.text.toString()
                    // getTextBounds measures the whole description as one unbroken line. Its width
                    // is then compared with the view's laid-out width.
                    textPaint.getTextBounds(
                        text,
                        0,
                        tvDescription.text.length,
                        bounds
                    )
                    // The expand icon appears when the text would overflow one line or already
                    // wraps. For example, a measured width of 420 px in a 300 px view, or a
                    // lineCount of 2, both count as overflowing.
                    if (bounds.width() > tvDescription.width || tvDescription.lineCount > 1) {
                        // Gifts still "not_finish" or "not_started" always open fully expanded and
                        // set isExpanded to true. Every other status keeps whatever isExpanded the
                        // user last chose.
                        when (dorsania!!.status) {
                            "not_finish", "not_started" -> {
                                ivExpand.setVisibility(View.VISIBLE)
                                dorsania.isExpanded = true
                                tvDescription.setSingleLine(false)
                                ivExpand.setImageResource(R.drawable.ic_close_voucher_detail)
                            }

                            else -> {
                                ivExpand.setVisibility(View.VISIBLE)
                                if (!dorsania.isExpanded) {
                                    tvDescription.setSingleLine(true)
                                    ivExpand.setImageResource(R.drawable.ic_open_voucher_detail)
                                } else {
                                    tvDescription.setSingleLine(false)
                                    ivExpand.setImageResource(R.drawable.ic_close_voucher_detail)
                                }
                            }
                        }
                        // The listener only exists when the text overflows. It flips isExpanded on
                        // the shared Dorsania object, so a later rebind or preserveExpandState
                        // carries the choice forward.
                        ivExpand.setOnClickListener {
                            if (dorsania.isExpanded) {
                                dorsania.isExpanded = false
                                tvDescription.setSingleLine(true)
                                ivExpand.setImageResource(R.drawable.ic_open_voucher_detail)
                            } else {
                                dorsania.isExpanded = true
                                tvDescription.setSingleLine(false)
                                ivExpand.setImageResource(R.drawable.ic_close_voucher_detail)
                            }
                        }
                    } else {
                        // When the text fits, the icon is hidden and no click listener is
                        // attached. The description stays in the multi-line mode set above.
                        ivExpand.setVisibility(View.GONE)
                    }
                }
            }
        }

        /**
         * Must run after binding.dorsania is set. Each branch sets the button text, background,
         * text color and click handler for one status. Statuses not listed leave the button as it
         * was.
         */
        fun bind(
            fragment: GameDorsaniaListFragment,
            viewModel: SubAccountDorsaniaViewModel,
            gamePackageName: String
        ) {
            binding.apply {
                val dorsania = binding.dorsania
                // The brief line is hidden first, so only the "not_started" and "over" branches
                // can show it on a recycled row.
                tvBrief.visibility = View.GONE
                val holder = this@DorsaniaViewHolder
                if (dorsania != null) {
                    when (dorsania.status) {
                        "processing" -> {
                            // When platform is "app", the exclusive-receive label is used. Any
                            // other platform gets the ordinary receive label.
                            btnReceive.setText(if (dorsania.platform == "app") getAppString(R.string.exclusive_receive) else getAppString(R.string.item_daily_mission_receive))
                            btnReceive.setBackgroundResource(R.drawable.bg_219bfd_corner_5dp)
                            btnReceive.setTextColor(Color.WHITE)
                            btnReceive.setOnClickListener { view -> onRetryReceiveClick(holder, btnReceive, viewModel, fragment, gamePackageName, view) }
                        }
                        "not_started" -> {
                            btnReceive.setText(getAppString(R.string.not_start))
                            tvBrief.visibility = View.VISIBLE
                            // The brief shows the start label followed by startTime formatted to
                            // the minute.
                            tvBrief.text = getAppString(R.string.start_time) + DateFormatter.formatMinute(dorsania.startTime)
                            btnReceive.setBackgroundResource(R.drawable.bg_90ccff_corner_5dp)
                            btnReceive.setTextColor(Color.WHITE)
                            btnReceive.setOnClickListener { view -> showNotStarted(view) }
                        }
                        "only_sdk" -> {
                            btnReceive.setText(getAppString(R.string.get_in_sdk))
                            btnReceive.setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                            btnReceive.setTextColor(ContextCompat.getColor(btnReceive.context, R.color.colorBlueTheme))
                            btnReceive.setOnClickListener { view -> downloadGame(fragment, view) }
                        }
                        "not_finish" -> {
                            btnReceive.setBackgroundResource(R.drawable.bg_219bfd_corner_5dp)
                            btnReceive.setTextColor(Color.WHITE)
                            // For "not_finish", the manual and auto types each override the text
                            // and handler. A gift of any other type keeps only the background and
                            // text color set just above.
                            if (dorsania.type == "manual") {
                                btnReceive.setText(getAppString(R.string.see))
                                btnReceive.setOnClickListener { view -> openGiftFromView(btnReceive, dorsania, viewModel, view) }
                            }
                            if (dorsania.type == "auto") {
                                btnReceive.setBackgroundResource(R.drawable.bg_90ccff_corner_5dp)
                                btnReceive.setTextColor(Color.WHITE)
                                btnReceive.setText(getAppString(R.string.not_up_to_standard))
                                btnReceive.setOnClickListener { view -> showNotMeetConditions(dorsania, view) }
                            }
                        }
                        "used" -> {
                            btnReceive.setText(getAppString(R.string.dialog_copy_copy))
                            btnReceive.setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                            btnReceive.setTextColor(ContextCompat.getColor(btnReceive.context, R.color.colorBlueTheme))
                            // A gift already used turns the button into a copy button that
                            // re-fetches the code from the server.
                            btnReceive.setOnClickListener { view -> copyGiftCode(dorsania, fragment, view) }
                        }
                        "complete" -> {
                            btnReceive.setText(getAppString(R.string.no_more))
                            btnReceive.setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                            btnReceive.setTextColor(Color.WHITE)
                            btnReceive.setOnClickListener { view -> showNoMore(view) }
                        }
                        "over" -> {
                            btnReceive.setText(getAppString(R.string.already_finish))
                            tvBrief.visibility = View.VISIBLE
                            // An endTime of 0 shows a fixed label in place of a formatted date.
                            val endTimeText = if (dorsania.endTime == 0L) "长期有效" else DateFormatter.formatMinute(dorsania.endTime)
                            tvBrief.text = getAppString(R.string.end_time) + endTimeText
                            btnReceive.setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                            btnReceive.setTextColor(Color.WHITE)
                            btnReceive.setOnClickListener { view -> showFinished(view) }
                        }
                        "more" -> {
                            btnReceive.setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                            btnReceive.setTextColor(ContextCompat.getColor(btnReceive.context, R.color.colorBlueTheme))
                            btnReceive.setText(getAppString(R.string.receive_again))
                            // For "more", the button claims again through receiveGift. receiveGift
                            // itself decides whether a dialog is shown instead of a request.
                            btnReceive.setOnClickListener { view -> onAgainReceiveClick(holder, btnReceive, viewModel, fragment, gamePackageName, view) }
                        }
                    }
                }
                // 未登录或没有小号时，除未开始和已结束外都显示为可领取
                if (!(SessionManager.isLoggedIn() && viewModel.getSubAccount() != null)
                    && dorsania?.status != "not_started"
                    && dorsania?.status != "over"
                ) {
                    // This block runs after the status branch, so it overrides the button for
                    // every status except "not_started" and "over", including a null gift.
                    btnReceive.setText(getAppString(R.string.item_daily_mission_receive))
                    btnReceive.setBackgroundResource(R.drawable.bg_219bfd_corner_5dp)
                    btnReceive.setTextColor(Color.WHITE)
                    btnReceive.setOnClickListener { view -> onSingleReceiveClick(holder, btnReceive, viewModel, fragment, gamePackageName, view) }
                }
                // The description is measured in a posted runnable so the TextView already has its
                // laid-out width and line count. The runnable captures the gift bound at this
                // moment.
                tvDescription.post { updateDescription(holder, dorsania) }
            }
        }

        private fun receiveGift(
            view: TextView,
            viewModel: SubAccountDorsaniaViewModel,
            fragment: GameDorsaniaListFragment,
            gamePackageName: String
        ) {
            // Repeated fast taps are dropped before any tracking or request.
            if (ClickGuard.isRapidClick()) return
            val dorsania = binding.dorsania ?: return
            // Both analytics events are sent before the login check, so taps by logged-out users
            // are tracked too.
            EventTracker2.trackEvent("game_detail_page_click", "领取礼包", dorsania.gameName)

            EventTracker.getInstance().reportEvent(
                "game_detail_coupons",
                "type",
                "礼包",
                "game_id",
                dorsania.gameId,
                "game_name",
                dorsania.gameName,
                "gift_id",
                dorsania.id,
                "gift_name",
                dorsania.name
            )

            EventTracker.getInstance().reportEvent(
                "app_get_gift",
                "source_page",
                "游戏详情",
                "game_id",
                dorsania.gameId,
                "game_name",
                dorsania.gameName,
                "gift_id",
                dorsania.id,
                "gift_name",
                dorsania.name
            )

            view.context.runIfLoggedIn {
                // A "more" gift of type "normal" only shows the info dialog and sends no claim
                // request.
                if (dorsania.status == "more" && dorsania.type == "normal") {
                    showMoreDorsaniaDialog()
                } else {

                    // The claim request is sent only from inside the phone-permission callback.
                    // Its result and error are handled on the main thread.
                    PermissionUtils.requestPhonePermission(view.context) {
                        val disposable = ApiClient.appApi.receiveDorsaniaCode(dorsania.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { code ->
                                    handleReceiveResult(view, dorsania, gamePackageName, fragment, viewModel, this@DorsaniaViewHolder, code)
                                },
                                { e ->
                                    handleReceiveError(dorsania, view, viewModel, fragment, e)
                                }
                            )
                        // The subscription is tied to the fragment through autoDispose.
                        disposable.autoDispose(fragment)
                    }
                }
            }
        }
        /**
         * The dialog cannot be cancelled by back press or an outside touch. Only its ensure button
         * closes it.
         */
        private fun showMoreDorsaniaDialog() {
            val dialogView = LayoutInflater.from(itemView.context)
                .inflate(R.layout.dialog_more_dorsania, null)
            val dialog = AlertDialog.Builder(itemView.context)
                .setView(dialogView)
                .create()
            dialogView.findViewById<TextView>(R.id.btn_ensure).setOnClickListener {
                dialog.dismiss()
            }
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }

        /**
         * 处理领取成功后的结果
         */
        private fun handleReceiveResult(
            view: TextView,
            dorsania: Dorsania,
            gamePackageName: String,
            fragment: GameDorsaniaListFragment,
            viewModel: SubAccountDorsaniaViewModel,
            holder: DorsaniaViewHolder,
            code: String,
        ) {
            // 显示领取成功对话框
            DialogHelper.showDorsaniaCodeDialog(
                view.context,
                code,
                dorsania.content,
                dorsania.name,
                gamePackageName = gamePackageName,
                gameId = dorsania.gameId,
                pageTrack = fragment.pageTrack
            )
            // A gift claimable once a day switches the button straight to copy mode. A later tap
            // fetches the code and shows the code dialog again.
            if (dorsania.receiveFrequency == "once_a_day") {
                view.setText(getAppString(R.string.dialog_copy_copy))
                view.setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                view.setTextColor(ContextCompat.getColor(view.context, R.color.colorBlueTheme))
                view.setOnClickListener {
                    fetchAndShowCode(dorsania, fragment,view,gamePackageName , it)

                }
            } else {
                // Other gifts re-fetch their current state, and the button is restyled from the
                // returned status. This subscription is added to the view model's
                // compositeDisposable rather than tied to the fragment.
                viewModel.compositeDisposable.add(ApiClient.appApi.getUserDorsania(dorsania.gameId, dorsania.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ApiCallback<Dorsania>() {
                    override fun onSuccess(response: Dorsania) {
                        // Only "more" and "used" restyle the button. Any other returned status
                        // leaves the button as it was.
                        when (response.status) {
                            "more" -> {
                                view.setText(getAppString(R.string.receive_again))
                                view.setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                                view.setTextColor(ContextCompat.getColor(view.context, R.color.colorBlueTheme))
                                // The first tap on this re-enabled button calls receiveGift. When
                                // the response type is "normal", the same tap also shows the info
                                // dialog. Otherwise the tap replaces this listener with one that
                                // only calls receiveGift.
                                view.setOnClickListener {
                                    holder.receiveGift(view, viewModel, fragment, gamePackageName)
                                    if (response.type == "normal") {
                                        holder.showMoreDorsaniaDialog()
                                    } else {
                                        view.setOnClickListener(
                                            View.OnClickListener { holder.receiveGift(view, viewModel, fragment, gamePackageName) }
                                        )
                                    }
                                }
                            }
                            "used" -> {
                                view.setText(getAppString(R.string.dialog_copy_copy))
                                view.setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                                view.setTextColor(ContextCompat.getColor(view.context, R.color.colorBlueTheme))
                                view.setOnClickListener(
                                    View.OnClickListener { copyGiftCode(dorsania, fragment, it) }
                                )
                            }
                        }
                    }
                })
                )
            }
        }

        /**
         * Fetches the gift detail and shows the code dialog with the fetched code. The gift's
         * content and name come from the gift passed in, not from the response.
         */
        private fun fetchAndShowCode(dorsania: Dorsania, fragment: GameDorsaniaListFragment,view: TextView,gamePackageName: String,clickedView: View) {
            ApiClient.appApi.getUserDorsaniaDetail(dorsania.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<Dorsania>() {
                    override fun onSuccess(data: Dorsania) {
                        DialogHelper.showDorsaniaCodeDialog(
                            view.context,

                            data.code,
                            dorsania.content,
                            dorsania.name,
                            gamePackageName = gamePackageName,
                            gameId = dorsania.gameId,
                            pageTrack = fragment.pageTrack
                        )
                    }
                })
                .autoDispose(fragment)
        }

        /**
         * 处理领取错误
         */
        private fun handleReceiveError(
            dorsania: Dorsania,
            view: TextView,
            viewModel: SubAccountDorsaniaViewModel,
            fragment: GameDorsaniaListFragment,
            e: Throwable
        ) {
            // 使用toErrorInfo解析错误
            val errorInfo = e.toErrorInfo()
            // Four server error codes get their own branch. Any other code only shows the error
            // through showError.
            when (errorInfo.errorCode) {
                4000168 -> {
                    // 已领取
                    e.showError()
                    // Setting status on the shared gift object means a later rebind of this row
                    // draws it as "complete".
                    dorsania.status = "complete"
                    view.setText(getAppString(R.string.item_dorsania_for_game_detail_status_have_receive))
                    view.setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                    view.setTextColor(Color.WHITE)
                    view.setOnClickListener {
                        ToastUtils.show(getAppString(R.string.already_receive))
                    }
                }
                4000381 -> {
                    // 已领完错误
                    e.showError()
                    // The gift is marked "complete" as in the branch above, but the button gets
                    // the run-out label and toast instead of the already-received ones.
                    dorsania.status = "complete"
                    view.setText(getAppString(R.string.item_dorsania_for_game_detail_status_without))
                    view.setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                    view.setTextColor(Color.WHITE)
                    view.setOnClickListener {
                        ToastUtils.show(getAppString(R.string.the_gift_bag_no_more))
                    }
                }
                4000526 -> {
                    // 弹选小号框
                    val context: Context = view.getContext() ?: return
                    // Opens the sub-account chooser for this game. The first callback opens the
                    // game detail screen. The second stores the chosen sub account and scrolls the
                    // list to the top and refreshes it, so rows rebind with that account.
                    SubAccountDialog.show(
                        context,
                        dorsania.gameId,
                        null,
                        {
                            IntentRouter2.openGameDetail(view.context, dorsania.gameId, fragment.pageTrack)
                        },
                        { subAccount ->
                            viewModel.setSubAccount(subAccount)
                            fragment.scrollToTopAndRefresh()
                        }
                    )
                }
                4000534 -> {
                    // A long toast is shown, the stored sub account is cleared, and the list data
                    // reloads.
                    ToastUtils.showLong(getAppString(R.string.dialog_select_sub_account_toast_no_default_sub_account))
                    viewModel.setSubAccount(null)
                    viewModel.loadDatas()
                }
                else -> {
                    e.showError()
                }
            }
        }
    }

    object ProgressBinder {

        @JvmStatic
        fun bindProgress(progressBar: ProgressBar, giftPack: Dorsania) {
            // A "manual" gift hides the view and skips the progress value.
            if (giftPack.type == "manual") {
                progressBar.visibility = View.GONE
            } else {
                // For type "normal" with public codes, the view shows only when the status is
                // "complete".
                if (giftPack.type == "normal" && giftPack.codeType == "public") {
                    if (giftPack.status == "complete") {
                        progressBar.visibility = View.VISIBLE
                    } else {
                        progressBar.visibility = View.GONE
                    }
                } else if (giftPack.type == "normal" && giftPack.codeType == "normal") {
                    // For type "normal" with normal codes, the view shows only for "processing",
                    // "complete" or "only_sdk".
                    if (giftPack.status != "processing" && giftPack.status != "complete"
                        && giftPack.status != "only_sdk"
                    ) {
                        progressBar.visibility = View.GONE
                    } else {
                        progressBar.visibility = View.VISIBLE
                    }
                } else if (giftPack.type == "auto") {
                    // An "auto" gift also shows for "not_finish". Any other combination of type
                    // and codeType leaves visibility unchanged.
                    if (giftPack.status != "processing" && giftPack.status != "complete"
                        && giftPack.status != "not_finish" && giftPack.status != "only_sdk"
                    ) {
                        progressBar.visibility = View.GONE
                    } else {
                        progressBar.visibility = View.VISIBLE
                    }
                }
                // Progress is still set while the bar is hidden. A totalCount of 0 gives 0, which
                // avoids dividing by zero.
                if (giftPack.totalCount != 0) {
                    // The percentage is truncated. For example, 3 remaining of 7 gives 42.857 and
                    // so a progress of 42.
                    progressBar.progress = (giftPack.remainingCount.toFloat() / giftPack.totalCount * 100).toInt()
                } else {
                    progressBar.progress = 0
                }
            }
        }

        @SuppressLint("SetTextI18n")
        @JvmStatic
        fun bindRemainingText(textView: TextView, giftPack: Dorsania) {
            if (giftPack.type == "manual") {
                textView.visibility = View.GONE
            } else {
                if (giftPack.type == "normal" && giftPack.codeType == "public") {
                    if (giftPack.status == "complete") {
                        textView.visibility = View.VISIBLE
                    } else {
                        textView.visibility = View.GONE
                    }
                } else if (giftPack.type == "normal" && giftPack.codeType == "normal") {
                    if (giftPack.status != "processing" && giftPack.status != "complete"
                        && giftPack.status != "only_sdk"
                    ) {
                        textView.visibility = View.GONE
                    } else {
                        textView.visibility = View.VISIBLE
                    }
                } else if (giftPack.type == "auto") {
                    if (giftPack.status != "processing" && giftPack.status != "complete"
                        && giftPack.status != "not_finish" && giftPack.status != "only_sdk"
                    ) {
                        textView.visibility = View.GONE
                    } else {
                        textView.visibility = View.VISIBLE
                    }
                }
                // A totalCount of 0 shows 0% directly, which avoids dividing by zero.
                if (giftPack.totalCount == 0) {
                    textView.text = "剩余0%"
                } else {
                    val remaining = giftPack.remainingCount.toDouble()
                    val total = giftPack.totalCount.toDouble()
                    // Unlike the progress bar, the text rounds up. For example, 3 of 7 shows 43%
                    // while the bar sits at 42, and 1 of 1000 shows 1% while the bar shows 0.
                    textView.text = "剩余" + Math.ceil(remaining / total * 100.0).toInt() + "%"
                }
            }
        }
    }

}
