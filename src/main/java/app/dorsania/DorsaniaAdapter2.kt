/*
 * Binds gift-bag rows in a RecyclerView list: each row shows a Dorsania through data binding,
 * opens the detail screen for result when tapped, and styles a single action button from the
 * item's status string and the login state. bindButtonState picks the text, background, color and
 * click handler for the status. A receive click flows through onReceiveClick, a phone-permission
 * request and then requestGift, whose success and error callbacks restyle the same button in
 * place. The adapter's fragment and view model are passed down into the holder so network
 * subscriptions can be disposed with one of them and the list can be refreshed.
 */
package app.dorsania

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemTimeDorsaniaBinding
import app.error.showError
import app.error.toErrorInfo
import app.event.EventBus
import app.event.EventMessage
import app.network.ApiCallback
import app.network.ApiClient
import app.rebate.SubAccountDialog
import account.session.SessionManager
import app.list.BaseListAdapter
import app.util.ClipboardUtils
import app.util.DialogHelper
import app.util.EventTracker
import app.util.EventTracker2
import app.util.IntentRouter2
import app.util.PermissionUtils
import app.util.ToastUtils
import app.util.getAppString
import app.util.runIfLoggedIn
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.util.autoDispose
import com.gh.zqzs.data.Dorsania
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Displays a list of Dorsania (gift bag) items with a status button that changes
 * based on the gift status.
 */
class DorsaniaAdapter2(
    private val fragment: DorsaniaListFragment,
    private val viewModel: DorsaniaViewModel,
) : BaseListAdapter<Dorsania>() {

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Dorsania,
        position: Int,
    ) {
        // Only DorsaniaViewHolder rows are bound; any other holder type is left untouched.
        if (holder is DorsaniaViewHolder) {
            // Set the item first: bindButtonState and the click listener below read
            // binding.dorsania, not the item parameter.
            holder.binding.dorsania = item
            // Forces the layout expressions to apply now, so a recycled row shows the new item's
            // fields in this frame instead of keeping the previous item's until the next binding
            // pass.
            holder.binding.executePendingBindings()
            holder.binding.root.setOnClickListener {
                // position is captured at bind time and written to fragment.position before the
                // detail screen is opened for result.
                fragment.position = position
                IntentRouter2.openDorsaniaDetailForResult(
                    fragment,
                    holder.binding.dorsania?.gameId,
                    holder.binding.dorsania?.id,
                )
            }
            // The button gets its own listener inside, so button taps are handled apart from the
            // row tap set above.
            holder.bindButtonState(fragment, viewModel)
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The cast requires the RecyclerView's context to be an Activity; any other context type
        // throws ClassCastException here.
        val activity = parent.context as Activity
        val binding = DataBindingUtil.inflate<ItemTimeDorsaniaBinding>(
            activity.layoutInflater, R.layout.item_time_dorsania, parent, false
        )
        return DorsaniaViewHolder(binding)
    }

    /**
     * Holds one row's binding. The click handlers are members so they can reach binding and
     * itemView, and handlers that change state restyle the button they were given instead of
     * rebinding the row.
     */
    class DorsaniaViewHolder(val binding: ItemTimeDorsaniaBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /** 绑定状态按钮 */
        fun bindButtonState(fragment: DorsaniaListFragment, viewModel: DorsaniaViewModel) {
            // The status switch runs only when both the item and its status are non-null;
            // otherwise only the logged-out override below can change the button.
            val dorsania = binding.dorsania
            val button = binding.button
            val status = dorsania?.status

            if (dorsania != null && status != null) {
                when (status) {
                    "only_sdk" -> {
                        button.text = getAppString(R.string.get_in_sdk)
                        button.setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                        button.setTextColor(ContextCompat.getColor(button.context, R.color.colorBlueTheme))
                        // only_sdk items send the user to the download screen instead of making a
                        // receive request.
                        button.setOnClickListener { view -> onDownloadClick(fragment, view) }
                    }
                    "not_finish" -> {
                        button.setBackgroundResource(R.drawable.bg_219bfd_corner_5dp)
                        button.setTextColor(Color.WHITE)
                        // Only the manual and auto types get text and a listener here; for other
                        // types the button keeps the blue background and white text set just
                        // above.
                        if (dorsania.type == "manual") {
                            button.text = getAppString(R.string.see)
                            button.setOnClickListener { view -> onSeeClick(button, dorsania, view) }
                        }
                        if (dorsania.type == "auto") {
                            button.text = getAppString(R.string.not_up_to_standard)
                            // auto replaces the blue background set above with the lighter 90ccff
                            // one.
                            button.setBackgroundResource(R.drawable.bg_90ccff_corner_5dp)
                            button.setTextColor(Color.WHITE)
                            button.setOnClickListener { view -> onConditionNotMetClick(dorsania, view) }
                        }
                    }
                    "complete" -> {
                        // complete and over share the grey style and differ only in text and in
                        // the toast their click shows.
                        button.text = getAppString(R.string.no_more)
                        button.setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                        button.setTextColor(Color.WHITE)
                        button.setOnClickListener { view -> onNoMoreClick(view) }
                    }
                    "more" -> {
                        button.setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                        button.setTextColor(ContextCompat.getColor(button.context, R.color.colorBlueTheme))
                        button.text = getAppString(R.string.receive_again)
                        // more and processing share setupReceiveClick; for more, onReceiveClick
                        // later sends normal-type items to the continue-receiving dialog instead
                        // of making a request.
                        setupReceiveClick(button, fragment, viewModel)
                    }
                    "over" -> {
                        button.text = getAppString(R.string.already_finish)
                        button.setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                        button.setTextColor(Color.WHITE)
                        button.setOnClickListener { view -> onFinishedClick(view) }
                    }
                    "used" -> {
                        button.text = getAppString(R.string.dialog_copy_copy)
                        button.setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                        button.setTextColor(ContextCompat.getColor(button.context, R.color.colorBlueTheme))
                        button.setOnClickListener { view -> onCopyCodeClick(dorsania, fragment, view) }
                    }
                    "processing" -> {
                        // Platform "app" gets the exclusive_receive text; any other platform
                        // value, null included, gets the generic receive text.
                        button.text = if (dorsania.platform == "app") {
                            getAppString(R.string.exclusive_receive)
                        } else {
                            getAppString(R.string.item_daily_mission_receive)
                        }
                        button.setBackgroundResource(R.drawable.bg_219bfd_corner_5dp)
                        button.setTextColor(Color.WHITE)
                        setupReceiveClick(button, fragment, viewModel)
                    }
                    "not_started" -> {
                        // not_started uses the same lighter background as the auto not_finish
                        // case.
                        button.text = getAppString(R.string.not_start)
                        button.setBackgroundResource(R.drawable.bg_90ccff_corner_5dp)
                        button.setTextColor(Color.WHITE)
                        button.setOnClickListener { view -> onNotStartedClick(view) }
                    }
                    else -> {}
                }
            }

            // 处于“待开始”、“已结束”状态时，无论登录与否一律不修改 UI 状态
            if (!SessionManager.isLoggedIn() &&
                dorsania?.status != "not_started" &&
                dorsania?.status != "over"
            ) {
                // When logged out, this replaces whatever the status branch set. For example, a
                // used item shows the receive style and sends the user to login instead of copying
                // its code. A null item also lands here, because its null status compares unequal
                // to both strings.
                button.text = getAppString(R.string.item_daily_mission_receive)
                button.setBackgroundResource(R.drawable.bg_219bfd_corner_5dp)
                button.setTextColor(Color.WHITE)
                button.setOnClickListener { view -> onLoginClick(button, view) }
            }
        }

        /** 公共处理：设置领取点击事件 */
        private fun setupReceiveClick(
            dorsaniaBtn: TextView,
            fragment: DorsaniaListFragment,
            viewModel: DorsaniaViewModel,
        ) {
            // The item is captured when the listener is set.
            val dorsania = binding.dorsania!!
            // A new listener is registered on each bind, replacing any earlier one left on a
            // recycled row.
            dorsaniaBtn.setOnClickListener {
                // The same button is passed as both dorsaniaBtn and actionButton, so later styling in
                // requestGift and its callbacks lands on this button.
                onReceiveClick(dorsania, dorsaniaBtn, this, dorsaniaBtn, fragment, viewModel)
            }
        }

        // region Click handlers

        private fun onLoginClick(dorsaniaBtn: TextView, view: View) {
            // Shows the toast, then opens login; unlike onReceiveClick, this path records no
            // tracking events.
            ToastUtils.showToast(getAppString(R.string.need_login))
            IntentRouter2.openLogin(dorsaniaBtn.context)
        }

        private fun onReceiveClick(
            dorsania: Dorsania,
            dorsaniaBtn: TextView,
            holder: DorsaniaViewHolder,
            actionButton: TextView,
            fragment: DorsaniaListFragment,
            viewModel: DorsaniaViewModel,
        ) {
            // All three tracking calls fire before the login check, so taps by logged-out users
            // are recorded as well.
            EventTracker2.trackEvent(
                "game_detail_page_click", "领取礼包", dorsania.gameName
            )
            EventTracker.getInstance().reportEvent(
                "center_get_gift",
                "game_id", dorsania.gameId,
                "game_name", dorsania.gameName,
                "gift_id", dorsania.id,
                "gift_name", dorsania.giftName
            )
            EventTracker.getInstance().reportEvent(
                "app_get_gift",
                "source_page", "礼包中心",
                "game_id", dorsania.gameId,
                "game_name", dorsania.gameName,
                "gift_id", dorsania.id,
                "gift_name", dorsania.giftName
            )
            // 未登录
            if (!SessionManager.isLoggedIn()) {
                // Logged out: goes straight to login without the toast that onLoginClick shows.
                IntentRouter2.openLogin(dorsaniaBtn.context)
            } else {
                // 可继续领取的礼包
                if (dorsania.status == "more" && dorsania.type == "normal") {
                    // A more/normal item asks through a dialog instead of requesting another code;
                    // other combinations, such as more/auto or processing, go on to the request.
                    holder.showMoreDorsaniaDialog()
                } else {
                    // requestGift runs only from the permission callback, so no code is requested
                    // until requestPhonePermission invokes it.
                    PermissionUtils.requestPhonePermission(actionButton.context) {
                        requestGift(dorsania, dorsaniaBtn, fragment, actionButton, viewModel, holder)
                    }
                }
            }
        }

        private fun requestGift(
            dorsania: Dorsania,
            dorsaniaBtn: TextView,
            fragment: DorsaniaListFragment,
            actionButton: TextView,
            viewModel: DorsaniaViewModel,
            holder: DorsaniaViewHolder,
        ) {
            // Runs on the io scheduler and delivers on the main thread because both callbacks
            // change views; autoDispose(fragment) ties the subscription's disposal to the
            // fragment.
            ApiClient.appApi.receiveDorsaniaCode(dorsania.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { code ->
                        onCodeReceived(
                            dorsaniaBtn = dorsaniaBtn,
                            dorsania = dorsania,
                            actionButton = actionButton,
                            fragment = fragment,
                            viewModel = viewModel,
                            holder = holder,
                            code = code
                        )
                    },
                    { e ->
                        onReceiveError(
                            e = e,
                            fragment = fragment,
                            dorsania = dorsania,
                            dorsaniaBtn = dorsaniaBtn,
                            actionButton = actionButton,
                            viewModel = viewModel,
                        )
                    }
                )
                .autoDispose(fragment)
        }

        private fun onCodeReceived(
            dorsaniaBtn: TextView,
            dorsania: Dorsania,
            fragment: DorsaniaListFragment,
            actionButton: TextView,
            viewModel: DorsaniaViewModel,
            holder: DorsaniaViewHolder,
            code: String,
        ) {
            // The code dialog is shown before any restyling; missing game package info falls back
            // to an empty package name.
            DialogHelper.showDorsaniaCodeDialog(
                context = dorsaniaBtn.context!!,
                code = code,
                content = dorsania.content,
                dorsaniaName = dorsania.giftName,
                gamePackageName = dorsania.gameInfo?.apk?.packageName ?: "",
                gameId = dorsania.gameId,
                pageTrack = fragment.pageTrack
            )
            // 若为一天一次的礼包，更新button样式
            if (dorsania.receiveFrequency == "once_a_day") {
                // For once_a_day the button switches to the copy style locally, without asking the
                // server for new state; its click fetches the code again through copyReceivedCode.
                actionButton.text = getAppString(R.string.dialog_copy_copy)
                actionButton.setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                actionButton.setTextColor(
                    ContextCompat.getColor(
                        actionButton.context,
                        R.color.colorBlueTheme
                    )
                )
                actionButton.setOnClickListener { view -> copyReceivedCode(dorsania, fragment, dorsaniaBtn, view) }
            } else {
                // Other frequencies ask the server for the item's current state and restyle from
                // the answer. This subscription is kept in the view model's disposables instead of
                // being disposed with the fragment. Statuses other than more and used leave the
                // button as it was.
                viewModel.disposables.add(ApiClient.appApi.getUserDorsania(
                    dorsania.gameId,
                    dorsania.id
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        object : ApiCallback<Dorsania>() {
                            override fun onSuccess(response: Dorsania) {
                                if (response.status == "more") {
                                    actionButton.text = getAppString(R.string.receive_again)
                                    actionButton.setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                                    actionButton.setTextColor(
                                        ContextCompat.getColor(
                                            actionButton.context,
                                            R.color.colorBlueTheme
                                        )
                                    )
                                    // The listener reads type from the fresh response, so a normal
                                    // gift opens the dialog even if the captured item had another
                                    // type.
                                    actionButton.setOnClickListener { view ->
                                        if (response.type == "normal") {
                                            holder.showMoreDorsaniaDialog()
                                        } else {
                                            // This click starts the receive flow for the item
                                            // captured when the code was received.
                                            onReceiveClick(dorsania, dorsaniaBtn, holder, actionButton, fragment, viewModel)
                                        }
                                    }
                                } else if (response.status == "used") {
                                    actionButton.text = getAppString(R.string.dialog_copy_copy)
                                    actionButton.setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                                    actionButton.setTextColor(
                                        ContextCompat.getColor(
                                            actionButton.context,
                                            R.color.colorBlueTheme
                                        )
                                    )
                                    // Unlike the once_a_day branch, used copies the code straight
                                    // to the clipboard through onCopyCodeClick.
                                    actionButton.setOnClickListener { view -> onCopyCodeClick(dorsania, fragment, view) }
                                }
                            }
                        }
                    ))
            }
        }

        /**
         * Fetches the gift code again and shows it in the code dialog.
         */
        private fun copyReceivedCode(
            dorsania: Dorsania,
            fragment: DorsaniaListFragment,
            dorsaniaBtn: TextView,
            view: View,
        ) {
            // The dialog mixes sources: the code comes from the fresh response, while the content,
            // name, package and ids come from the captured item.
            ApiClient.appApi.getUserDorsaniaDetail(dorsania.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<Dorsania>() {
                    override fun onSuccess(data: Dorsania) {
                        DialogHelper.showDorsaniaCodeDialog(
                            context = dorsaniaBtn.context!!,
                            code = data.code,
                            content = dorsania.content,
                            dorsaniaName = dorsania.giftName,
                            gamePackageName = dorsania.gameInfo?.apk?.packageName ?: "",
                            gameId = dorsania.gameId,
                            pageTrack = fragment.pageTrack
                        )
                    }
                })
                .autoDispose(fragment)
        }

        private fun onReceiveError(
            e: Throwable,
            fragment: DorsaniaListFragment,
            dorsania: Dorsania,
            dorsaniaBtn: TextView,
            viewModel: DorsaniaViewModel,
            actionButton: TextView,
        ) {
            // The branch is chosen only by the numeric error code; unmatched codes just show the
            // error.
            val errorInfo = e.toErrorInfo()
            when (errorInfo.errorCode) {
                4000168 -> {
                    e.showError()
                    // Changing the item's status means a later rebind of this row takes the
                    // complete branch, which installs the no_more text and handler instead of the
                    // have_receive text set here.
                    dorsania.status = "complete"
                    dorsaniaBtn.text =
                        getAppString(R.string.item_dorsania_for_game_detail_status_have_receive)
                    dorsaniaBtn.setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                    dorsaniaBtn.setTextColor(Color.WHITE)
                    dorsaniaBtn.setOnClickListener { view -> showAlreadyReceivedToast(view) }
                }

                // Same as the branch above except for the text and the toast its click shows.
                4000381 -> {
                    e.showError()
                    dorsania.status = "complete"
                    dorsaniaBtn.text =
                        getAppString(R.string.item_dorsania_for_game_detail_status_without)
                    dorsaniaBtn.setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                    dorsaniaBtn.setTextColor(Color.WHITE)
                    dorsaniaBtn.setOnClickListener { view -> showNoMoreToast(view) }
                }

                4000526 -> {
                    val context = actionButton.context ?: return
                    // Opens the sub-account dialog for the game; its download callback opens the
                    // game's detail page, and its sub-account-changed callback does nothing, so
                    // the button is not restyled.
                    SubAccountDialog.show(
                        context, dorsania.gameId, null,
                        onClickDownloadGame = {
                            IntentRouter2.openGameDetail(
                                actionButton.context, dorsania.gameId, fragment.pageTrack
                            )
                        },
                        onCurrentSubAccountChanged = { },
                    )
                }

                4000534 -> {
                    ToastUtils.showSuccessToast(
                        getAppString(R.string.dialog_select_sub_account_toast_no_default_sub_account)
                    )
                    // Shows a toast and then refreshes the list through the view model instead of
                    // restyling the button directly.
                    viewModel.refresh2()
                }

                else -> e.showError()
            }
        }

        /**
         * Shows the same toast text as showNoMoreToast.
         */
        private fun onNoMoreClick(view: View) =
            ToastUtils.showToast(getAppString(R.string.the_gift_bag_no_more))

        private fun onFinishedClick(view: View) {
            // The toast goes through runIfLoggedIn on the view's context, unlike onNoMoreClick,
            // which shows its toast directly.
            view.context.runIfLoggedIn {
                ToastUtils.showToast(getAppString(R.string.activity_already_finish))
            }
        }

        private fun showAlreadyReceivedToast(view: View) {
            ToastUtils.showToast(getAppString(R.string.already_receive))
        }

        private fun showNoMoreToast(view: View) {
            ToastUtils.showToast(getAppString(R.string.the_gift_bag_no_more))
        }

        private fun onNotStartedClick(view: View) {
            view.context.runIfLoggedIn {
                ToastUtils.showToast(getAppString(R.string.gift_package_not_started))
            }
        }

        private fun onDownloadClick(fragment: DorsaniaListFragment, view: View) {
            // The event is posted before the download screen opens; requireContext throws if the
            // fragment is detached at click time.
            EventBus.post(EventMessage.EventAction.ACTION_DOWNLOAD_GAME)
            IntentRouter2.openDownload(fragment.requireContext(), fragment.pageTrack)
        }

        private fun onConditionNotMetClick(dorsania: Dorsania, view: View) {
            // Only the zhiyue_member condition formats its message with conditionValue converted
            // to Int; other condition types get a fixed recharge message.
            if (dorsania.conditionType == "zhiyue_member") {
                ToastUtils.showToast(String.format(
                    getAppString(R.string.not_meet_the_conditions),
                    dorsania.conditionValue.toInt()
                ))
            } else {
                ToastUtils.showToast(getAppString(R.string.recharge_not_up_to_standard))
            }
        }

        private fun onSeeClick(dorsaniaBtn: TextView, dorsania: Dorsania, view: View) {
            // Opens the detail screen directly, not for result, so fragment.position is not
            // updated the way the row tap updates it.
            IntentRouter2.openDorsaniaDetail(dorsaniaBtn.context, dorsania.gameId, dorsania.id)
        }

        private fun onCopyCodeClick(dorsania: Dorsania, fragment: DorsaniaListFragment, view: View) {
            ApiClient.appApi.getUserDorsaniaDetail(dorsania.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<Dorsania>() {
                    override fun onSuccess(data: Dorsania) {
                        // Copies with the fixed clip label "Label" and appends the code to the
                        // success toast text.
                        ClipboardUtils.copy("Label", data.code)
                        ToastUtils.showSuccessToast(getAppString(R.string.already_copy_code) + data.code)
                    }
                })
                .autoDispose(fragment)
        }

        // endregion

        /** 展示可继续领取礼包的弹窗 */
        private fun showMoreDorsaniaDialog() {
            // Inflated with a null parent because the dialog supplies its own container.
            val view = LayoutInflater.from(itemView.context)
                .inflate(R.layout.dialog_more_dorsania, null)
            val dialog = AlertDialog.Builder(itemView.context).setView(view).create()
            view.findViewById<TextView>(R.id.btn_ensure).setOnClickListener { view1 ->
                dismmisDialog(dialog, view1)
            }
            // Back-press cancel and outside-touch cancel are both turned off, so the btn_ensure
            // button is the only way to close the dialog.
            dialog.run {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                show()
            }
        }

        /**
         * Serves as the btn_ensure click action and dismisses the dialog.
         */
        private fun dismmisDialog(dialog: AlertDialog, it: View) = dialog.dismiss()
    }
}
