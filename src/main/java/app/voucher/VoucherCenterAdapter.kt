/*
 * Renders a list of games, each with a horizontal row of vouchers whose button look and click
 * action follow the voucher's status and type. On every bind, each game row builds a new nested
 * VoucherAdapter over that game's voucher list. The nested adapter, its holders and its claim
 * requests share one VoucherViewModel, whose disposables collection holds network calls and
 * countdown tickers. A claim first looks up the game's default sub-account, then posts the claim.
 * On success or on known error codes it edits the Voucher in place and redraws the row, while
 * tickers update the end-time label each second.
 */
package app.voucher

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beieryouxi.zqshouyou.R

import com.gh.zqzs.common.util.autoDispose
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.game.rebate.SubAccount
import com.zhiqu.sdk.util.TimeUtils

import account.session.SessionManager

import app.databinding.ItemVoucerForVoucherCenterBinding
import app.databinding.ItemVoucherCenterBinding
import app.error.showError
import app.error.toErrorInfo
import app.event.EventBus
import app.list.BaseListAdapter
import app.model2.Voucher
import app.model2.VoucherCenter
import app.network.ApiCallback
import app.network.ApiClient
import app.rebate.SubAccountDialog
import app.util.EventTracker
import app.util.IntentRouter2
import app.util.StringUtils
import app.util.ToastUtils
import app.util.getAppString

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

/**
 * pageTrack is passed to every game-detail navigation started from a game row or from its
 * vouchers.
 */
class VoucherCenterAdapter(private val viewModel: VoucherViewModel, private val pageTrack: PageTrack,private val pageName:String) :
        BaseListAdapter<VoucherCenter>() {

    /**
     * Two rows count as the same item when gameId matches and the voucher lists have equal sizes,
     * where two null lists also count as equal. For example, the same game going from 3 vouchers
     * to 2 is treated as a different item.
     */
    override fun areItemsTheSame(oldItem: VoucherCenter, newItem: VoucherCenter): Boolean {
        if (oldItem.gameId == newItem.gameId){
            if (oldItem.vouchers?.size == newItem.vouchers?.size){
                return true;
            }
        }
        return false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: VoucherCenter, position: Int) {
        // Only VoucherCenterViewHolder rows are bound; any other holder type is left untouched.
        if (holder is VoucherCenterViewHolder)
            holder.binding.apply {
                // Hands the item to the layout binding; the voucher row itself is built separately
                // by bindVouchers below.
                voucherCenter = item

                gameContainer.setOnClickListener {
                    IntentRouter2.openGameDetail(root.context,item.gameId,pageTrack)
                }

                // The all-type container shows only when the view model's type is exactly "all".
                // Both branches set visibility, so a recycled row does not keep the previous
                // game's state.
                if (viewModel.type != "all") {
                    holder.binding.allTypeContainer.visibility = View.GONE
                } else {
                    holder.binding.allTypeContainer.visibility =View.VISIBLE
                }

                // item.gameId is passed on its own and becomes the game id the nested adapter uses
                // for claims and navigation.
                holder.bindVouchers(item, viewModel, item.gameId,pageTrack)
            }
    }



    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent's context is cast to Activity, so this adapter must sit in a RecyclerView
        // whose context is an Activity; any other context type makes the cast throw.
        val layoutInflater = (parent.context as Activity).layoutInflater
        val binding = ItemVoucherCenterBinding.inflate(layoutInflater, parent, false)

        return VoucherCenterViewHolder(viewModel, binding)
    }

    /**
     * Holds one game row and builds its nested horizontal voucher list on each bind.
     */
    class VoucherCenterViewHolder(private val viewModel: VoucherViewModel, val binding: ItemVoucherCenterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindVouchers(
                voucherCenter: VoucherCenter,
                viewModel: VoucherViewModel,
                gameId: String,
                pageTrack: PageTrack
        ) {
            val vouchers = voucherCenter.vouchers
            binding.voucherRecyclerView.apply {
                // A new LinearLayoutManager and a new VoucherAdapter are created on every bind, so
                // each rebind starts the nested row from fresh adapter state.
                layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
                // The cast requires vouchers to be a non-null ArrayList. The nested adapter keeps
                // that same list object, so its reordering and status edits also show through
                // voucherCenter.vouchers. The view model is passed twice and fills both mViewModel
                // and viewModel.
                adapter = VoucherAdapter(viewModel, voucherCenter, vouchers as ArrayList<Voucher>, viewModel, gameId,pageTrack)
            }
        }


        /**
         * Adapter for one game's voucher row. Claims and gameIdEvent go through mViewModel, while
         * the countdown holders use viewModel; bindVouchers passes the same object for both.
         */
        class VoucherAdapter(private val mViewModel: VoucherViewModel,private val voucherCenter: VoucherCenter, val voucherList: ArrayList<Voucher>, val viewModel: VoucherViewModel, private val gameId: String,val pageTrack: PageTrack) : RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
                val layoutInflater = (parent.context as Activity).layoutInflater
                // Casts the context to Activity like the outer adapter does, so the same context
                // rule applies.
                val binding = ItemVoucerForVoucherCenterBinding.inflate(layoutInflater, parent, false)
                return VoucherViewHolder(binding)
            }

            override fun onViewRecycled(holder: VoucherViewHolder) {
                // Stops the recycled holder's ticker so it stops rewriting a label that will next
                // show another voucher.
                holder.clearCountDown()
            }
            override fun getItemCount(): Int {
                return voucherList.size
            }

            /**
             * The voucher is set on the binding and its countdown bound before the status branch.
             * The "unable" fallback branch and the unknown-status branch then replace the end-time
             * text that bindCountDown just wrote.
             */
            override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
                holder.binding.apply {
                    val voucher = voucherList[position]

                    this.voucher = voucher

                    holder.bindCountDown(voucher)

                    // Each branch sets the label text, the button background and a new click
                    // listener, replacing whatever listener the previous voucher on this holder
                    // left behind.
                    when (voucher.status) {
                        "unclaimed" ->{
                            holder.binding.tvStatus.text = getAppString(R.string.item_daily_mission_receive)
                            receiveLayout.setBackgroundResource(R.drawable.selector_receive_voucher)
                            // Logged-in users report two tracking events and then start the claim;
                            // others get a login toast and are sent to the login screen.
                            receiveLayout.setOnClickListener {
                               if (SessionManager.isLoggedIn()) {
                                   EventTracker.getInstance().reportEvent("center_get_voucher", "game_id", voucherCenter.gameId,
                                       "game_name", voucherCenter.gameName, "voucher_id", voucher.id, "voucher_name", voucher.name)
                                   EventTracker.getInstance().reportEvent("app_get_voucher", "source_page", "领券中心", "game_id", voucherCenter.gameId,
                                       "game_name", voucherCenter.gameName, "voucher_id", voucher.id, "voucher_name", voucher.name)
                                   lingVoucher(voucher, gameId, mViewModel, root.context)
                               }else{
                                   ToastUtils.show(getAppString(R.string.need_login))
                                   IntentRouter2.openLogin(root.context)
                               }
                            }
                        }
                        "expired" ->{
                            // Expired and timed-out vouchers share the finished background, and
                            // their click only shows a toast.
                            holder.binding.tvStatus.apply {
                                textSize = 10F
                                text = getAppString(R.string.already_finish)
                            }
                            receiveLayout.setBackgroundResource(R.drawable.ic_voucher_already_finish)
                            receiveLayout.setOnClickListener {
                                ToastUtils.show(getAppString(R.string.collection_time_has_passed))
                            }
                        }
                        "timeout-claimed","timeout-unclaimed"->{
                            holder.binding.tvStatus.apply {
                                textSize = 10F
                                text = getAppString(R.string.voucher_status_timeout)
                            }
                            receiveLayout.setBackgroundResource(R.drawable.ic_voucher_already_finish)
                            receiveLayout.setOnClickListener {
                                ToastUtils.show(getAppString(R.string.collection_time_has_passed))
                            }
                        }
                        "unable" ->{
                            // An unable voucher is explained by its type. Recharge types show the
                            // recharge threshold, login types show that the login condition is not
                            // met, and any other type looks finished.
                            when(voucher.type){
                                "game_pay","real_pay" -> {

                                    holder.binding.tvStatus.apply {
                                        textSize = 10F
                                        // rechargeMoney is formatted through
                                        // StringUtils.floatToString before going into the recharge
                                        // template.
                                        text = String.format(getAppString(R.string.total_recharge_can_receive), StringUtils.floatToString(voucher.rechargeMoney))
                                    }
                                    receiveLayout.setBackgroundResource(R.drawable.ic_already_receive_voucher)
                                    receiveLayout.setOnClickListener {
                                        if (SessionManager.isLoggedIn()) {
                                            // The toast shows progress as the voucher's current
                                            // and total amounts, each formatted through
                                            // floatToString.
                                            ToastUtils.show(String.format(getAppString(R.string.did_not_make_it), StringUtils.floatToString(voucher.currentAmount), StringUtils.floatToString(voucher.totalAmount)))
                                        }else{
                                            IntentRouter2.openLogin(root.context)
                                        }
                                    }
                                }
                                "first_login" -> {
                                    holder.binding.tvStatus.apply {
                                        textSize = 10F
                                        text = getAppString(R.string.not_up_to_standard)
                                    }
                                    receiveLayout.setBackgroundResource(R.drawable.ic_already_receive_voucher)
                                    receiveLayout.setOnClickListener {
                                        // Unlike the other unable types, first_login runs the full
                                        // claim flow on click, with no login check at this point.
                                        lingVoucher(voucher, gameId, mViewModel, root.context)
                                    }
                                }
                                "limited_login" -> {
                                    holder.binding.tvStatus.apply {
                                        textSize = 10F
                                        text = getAppString(R.string.not_up_to_standard)
                                    }
                                    receiveLayout.setBackgroundResource(R.drawable.ic_already_receive_voucher)
                                    receiveLayout.setOnClickListener {
                                        // limited_login only posts the game id to gameIdEvent;
                                        // whatever observes that event decides what happens next.
                                        mViewModel.gameIdEvent.postValue(gameId)
                                    }
                                }

                                "total_login" -> {
                                    holder.binding.tvStatus.apply {
                                        textSize = 10F
                                        // totalLoginDay goes into the template as it is, while the
                                        // amounts in the click toast go through floatToString.
                                        text = String.format(getAppString(R.string.total_login_day_can_receive), voucher.totalLoginDay)
                                    }
                                    receiveLayout.setBackgroundResource(R.drawable.ic_already_receive_voucher)
                                    receiveLayout.setOnClickListener {
                                        if (SessionManager.isLoggedIn()) {
                                            ToastUtils.show(String.format(getAppString(R.string.no_satisfy_total_login), StringUtils.floatToString(voucher.currentAmount), StringUtils.floatToString(voucher.totalAmount)))
                                        }else{
                                            IntentRouter2.openLogin(root.context)
                                        }
                                    }
                                }
                                else -> {
                                    holder.binding.tvStatus.apply {
                                        textSize = 10F
                                        text = getAppString(R.string.already_finish)
                                    }
                                    // A voucher whose countdown reached zero gets type "finish"
                                    // and lands here. Besides the status label, this branch also
                                    // replaces the end-time text.
                                    holder.binding.tvEndTime.text = getAppString(R.string.already_finish)
                                    receiveLayout.setBackgroundResource(R.drawable.ic_voucher_already_finish)
                                    receiveLayout.setOnClickListener {
                                        ToastUtils.show(getAppString(R.string.voucher_already_finish_please_refresh))
                                    }
                                }
                            }
                        }
                        "claimed" -> {
                            holder.binding.tvStatus.text = getAppString(R.string.piece_sign_item_received)
                            receiveLayout.setBackgroundResource(R.drawable.seletor_already_receive_voucher)
                            receiveLayout.setOnClickListener {
                                // A claimed voucher opens the game's detail page on click.
                                IntentRouter2.openGameDetail(root.context, gameId, pageTrack)
                            }
                        }
                        else -> {
                            holder.binding.tvStatus.apply {
                                textSize = 10F
                                // Any status not matched above shows its raw status value. It also
                                // gets a click listener that does nothing, which still replaces
                                // the previous one.
                                text = "未知状态:${voucher.status}"
                            }
                            holder.binding.tvEndTime.text = getAppString(R.string.already_finish)
                            receiveLayout.setBackgroundResource(R.drawable.ic_voucher_already_finish)
                            receiveLayout.setOnClickListener {
                            }
                        }
                    }
                }
            }

            // Claims the voucher when the game has a default sub-account, otherwise asks the user to pick one.
            private fun lingVoucher(
                    voucher: Voucher,
                    gameId: String,
                    viewModel: VoucherViewModel,
                    context: Context
            ) {
                // The lookup becomes a Single of Boolean. An empty response is replaced by
                // SubAccount(null, null), and a null or empty id maps to false, so both cases open
                // the sub-account dialog instead of claiming.
                val subscription =
                        ApiClient.appApi.getDefaultSubUserId(gameId)
                                .toMaybe().defaultIfEmpty(SubAccount(null, null)).toSingle()
                                .map { !it.id.isNullOrEmpty() }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object :
                                        ApiCallback<Boolean>() {
                                    // Only onSuccess is overridden here; failures are left to
                                    // ApiCallback.
                                    override fun onSuccess(t: Boolean) {
                                        if (t) {
                                            sendVoucherRequest(voucher, gameId, viewModel, context)
                                        } else {
                                            // The first dialog callback opens the game detail
                                            // page; the second callback is empty.
                                            SubAccountDialog.show(context, gameId, null, {
                                                IntentRouter2.openGameDetail(context, gameId, pageTrack)
                                            }, {

                                            })
                                        }
                                    }

                                })
                // Passes this subscription to autoDispose with the view model, whereas the claim
                // request below is added to viewModel.disposables.
                subscription.autoDispose(viewModel)

            }

            /**
             * Posts the claim as a JSON body holding voucher_id and game_id, then updates the
             * voucher from the result.
             */
            private fun sendVoucherRequest(voucher: Voucher, gameId: String, viewModel: VoucherViewModel, context: Context) {
                val jsonObject = JSONObject()
                jsonObject.put("voucher_id", voucher.id)
                jsonObject.put("game_id", gameId)
                val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
                // The request's Disposable goes into the same viewModel.disposables collection as
                // the countdown tickers.
                viewModel.disposables.add(
                        ApiClient.appApi
                                .claimSubUserManualCurrencyVoucher(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    // For example, voucherCount 3 and userCount 3 give 0, which
                                    // picks the first message. A voucherCount of 0 always picks
                                    // the second message, whatever userCount is.
                                    if (it.voucherCount != 0 && it.voucherCount - it.userCount <= 0) {
                                        ToastUtils.show(getAppString(R.string.dialog_dorsania_receive_received_successfully))
                                    } else {
                                        ToastUtils.show(getAppString(R.string.voucher_received_successfully_repeat))
                                    }
                                    // The voucher is marked claimed in place, and only its own row
                                    // is redrawn, located with indexOf in voucherList.
                                    voucher.status = "claimed"
                                    notifyItemChanged(voucherList.indexOf(voucher))
                                }, {
                                    val code = it.toErrorInfo().code
                                    // These codes show their own message instead of the generic error.
                                    if (code != 4000534 && code != 4000473 && code != 4000474) {
                                        it.showError()
                                    }
                                    // The listed codes edit the voucher in place and redraw the
                                    // whole nested list; any other code only gets the generic
                                    // error shown above.
                                    when (code) {
                                        4000541 -> {
                                            // 4000541 is handled like a success: the voucher
                                            // becomes claimed without a toast of its own.
                                            voucher.status = "claimed"
                                            notifyDataSetChanged();
                                        }
                                        4000473 -> {
                                            // After the toast, 4000473 turns the voucher into
                                            // unable/first_login, so it rebinds with the
                                            // not-up-to-standard look whose click retries the
                                            // claim.
                                            ToastUtils.show(getAppString(R.string.receive_only_new_user))
                                            voucher.status = "unable"
                                            voucher.type = "first_login"
                                            notifyDataSetChanged()
                                        }
                                        4000474 -> {
                                            viewModel.gameIdEvent.postValue(gameId)
                                        }
                                        4000478 -> {
                                            // No status branch in onBindViewHolder matches "over",
                                            // so the voucher rebinds through the unknown-status
                                            // branch.
                                            voucher.status = "over"
                                            notifyDataSetChanged()
                                        }
                                        4000353 -> {
                                            // The voucher becomes expired and endTime is set to 0.
                                            // bindCountDown then sees a non-positive remaining
                                            // time and shows the finished text instead of starting
                                            // a ticker.
                                            voucher.status = "expired"
                                            voucher.endTime = 0L
                                            notifyDataSetChanged()
                                        }
                                        4000526 -> {
                                            // 4000526 opens the same sub-account dialog that
                                            // lingVoucher shows when no default sub-account
                                            // exists.
                                            SubAccountDialog.show(context, gameId, null, {
                                                IntentRouter2.openGameDetail(context, gameId, pageTrack)
                                            }, {

                                            })
                                        }
                                        4000534 -> {
                                            ToastUtils.showError(getAppString(R.string.dialog_select_sub_account_toast_no_default_sub_account))
                                            // After the error toast, VoucherAction.Refresh is
                                            // posted on the EventBus, leaving the reload to
                                            // whatever listens for that action.
                                            EventBus.post(VoucherAction.Refresh)
                                        }
                                    }
                                })
                )
            }

            /**
             * Declared inner so the holder can reach the adapter's voucherList, viewModel and
             * notify methods when its countdown ends.
             */
            inner class VoucherViewHolder(val binding: ItemVoucerForVoucherCenterBinding) : RecyclerView.ViewHolder(binding.root) {

                /**
                 * Holds the current ticker so clearCountDown can stop it; tvEndTime's tag holds
                 * the same Disposable for the next bind.
                 */
                private var countDown: Disposable? = null

                /**
                 * Turns remaining time into label text, with whole days taking priority. From 1 to
                 * 30 days it shows days, from 31 to 365 days it shows months rounded from days /
                 * 30, and beyond that years rounded from days / 365. Under a day it shows h:m:s,
                 * with hours and minutes padded to two digits and seconds unpadded.
                 */
                private fun showCountDown(endTime: Long, view: TextView) {
                    val countDownText =
                            if (endTime > 0) {
                                // Worked example with 3725: d = 0, h = 1, m = (3725 − 3600) / 60 =
                                // 2, and s = 3725 − 3600 − 120 = 5. That gives "01:02:5", followed
                                // by the after-time string.
                                val d = (endTime / 3600 / 24).toInt()
                                val h = ((endTime - 24 * 3600 * d) / 3600).toInt()
                                val m = ((endTime - h * 3600) / 60).toInt()
                                val s = ((endTime - h * 3600 - m * 60)).toInt()
                                val hString = if (h < 10) "0$h" else h.toString()
                                val mStr = if (m < 10) "0$m" else m.toString()
                                val remaining =
                                        if (d > 0) {
                                            if (d < 31) {    //天
                                                String.format("%d天", d)
                                            } else if (31 <= d && d < 366) {
                                                // For 45 days, 45 / 30 = 1.5, which roundToInt turns
                                                // into 2 months.
                                                val round = (d / 30.00f).roundToInt()
                                                String.format("%d个月", round)
                                            } else {
                                                // For 400 days, 400 / 365 ≈ 1.1, which rounds to 1
                                                // year.
                                                val round = (d / 365.00f).roundToInt()
                                                String.format("%d年", round)
                                            }
                                        } else if (h > 0) {    // 小时
                                            String.format("%s:%s:%d", hString, mStr, s)
                                        } else if (m > 0) {   // 分钟
                                            // Under an hour the minutes stay padded; for example,
                                            // 125 gives m = 2 and s = 5, shown as "02:5".
                                            String.format("%s:%d", mStr, s)
                                        } else {
                                            // Under a minute only the seconds show; for example,
                                            // 42 gives "42".
                                            String.format("%d", s)
                                        }

                                remaining + getAppString(R.string.after_time_finish)
                            } else {
                                // Zero or negative remaining time shows the finished string.
                                getAppString(R.string.finished)
                            }

                    view.text = countDownText
                }

                fun bindCountDown(voucher: Voucher) {
                    // The remaining time is voucher.endTime minus TimeUtils.getTime(). Both the
                    // one-per-second ticker and the 86400 threshold treat that difference as
                    // seconds.
                    val currentTime = TimeUtils.getTime()

                    var endTime: Long = voucher.endTime - currentTime

                    // Any ticker an earlier bind left on this label is disposed and removed from
                    // viewModel.disposables before anything new starts, so the old voucher's
                    // ticker stops writing here.
                    if (binding.tvEndTime.tag != null) {
                        (binding.tvEndTime.tag as Disposable).dispose()
                        viewModel.disposables.remove(binding.tvEndTime.tag as Disposable)
                    }

                    if (endTime > 0) {

                        // Ticks every second only when less than a day is left.
                        if (endTime < 86400) {

                            // intervalRange emits endTime values, the first with no delay and then
                            // one per second, and each emission lowers endTime by one. For endTime
                            // 3 the label shows 2, then 1, and at 0 the reorder runs, two seconds
                            // after binding.
                            val countDown = Observable.intervalRange(0, endTime, 0, 1, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        endTime--
                                        if (endTime == 0L) {
                                            // At zero the voucher is moved to just after the last
                                            // entry whose status is "unused" or "unclaimed", and
                                            // it becomes unable/"finish" so it binds with the
                                            // finished look. If no such entry exists, the voucher
                                            // goes to the front of the list. This mutates the same
                                            // list that voucherCenter.vouchers holds.
                                            (binding.tvEndTime.tag as? Disposable)?.let { viewModel.disposables.remove(it) }
                                            voucherList.remove(voucher)
                                            var index = 0
                                            // Worked example: after removal, with statuses
                                            // [unclaimed, claimed, unclaimed, expired], the scan
                                            // from the end stops at index 2. The voucher is then
                                            // reinserted at index 3, just before the expired
                                            // entry.
                                            for (i in voucherList.size - 1 downTo 0) {
                                                if (voucherList[i].status == "unused" || voucherList[i].status == "unclaimed") {
                                                    index = i + 1
                                                    break
                                                }
                                            }
                                            voucher.status = "unable"
                                            voucher.type = "finish"
                                            voucherList.add(index, voucher)
                                            // The whole nested list is redrawn because positions
                                            // moved; this voucher's rebind then takes the unable
                                            // branch for type "finish".
                                            notifyDataSetChanged()
                                        }
                                        // Runs after the zero check, so the final tick writes the
                                        // finished string.
                                        showCountDown(endTime, binding.tvEndTime)
                                    }

                            // The ticker is stored in three places: the label tag for the next
                            // bind, the field for clearCountDown, and viewModel.disposables.
                            binding.tvEndTime.tag = countDown
                            this.countDown = countDown
                            viewModel.disposables.add(countDown)
                        } else {
                            // With a day or more left, the label is drawn once with no ticker, so
                            // it does not change while the row stays bound.
                            showCountDown(endTime, binding.tvEndTime)
                        }
                    } else {
                        // Zero or negative time writes the finished string directly, without
                        // starting a ticker.
                        binding.tvEndTime.text = getAppString(R.string.finished)
                    }
                }

                /**
                 * Called from onViewRecycled. It leaves the field and the label tag pointing at
                 * the disposed ticker, and disposing an already disposed RxJava Disposable again
                 * on the next bind is a no-op.
                 */
                fun clearCountDown() {
                    countDown?.let {
                        it.dispose()
                        viewModel.disposables.remove(it)
                    }
                }

            }

        }
    }

}
