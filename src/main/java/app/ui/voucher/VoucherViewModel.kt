/*
 * Loads a game's manual currency vouchers page by page and lets the user claim them under a sub
 * account. A page 1 load resets the claim counter and fetches the default sub account alongside
 * the list. Each mapped page schedules Handler messages that change a voucher's status in place
 * when its end or invalid time falls within the hour. A claim first checks for a named default sub
 * account; if there is none, a dialog picks one and the list reloads. Claim results and timeouts
 * edit list items in place and then fire refreshSignal; login, logout and RefreshMode events
 * reload the list.
 */
package app.ui.voucher

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Pair
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.util.autoDispose
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.game.rebate.SubAccount
import com.zhiqu.sdk.util.TimeUtils
import app.network.ApiCallback
import app.network.ApiClient
import app.resource.Resource
import app.model2.NetworkError
import app.model2.Voucher
import app.model2.VoucherClaim
import app.rebate.SubAccountDialog
import app.list.BaseListViewModel
import app.event.EventMessage
import app.event.RxBus
import app.util.EventTracker
import app.util.IntentRouter2
import app.util.SingleLiveEvent
import app.util.ToastUtils
import app.util.getAppString
import app.util.mapToRequestBody
import app.error.showError
import app.error.toErrorInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VoucherViewModel(application: Application) : BaseListViewModel<Voucher, Voucher>(application, 20) {

    /**
     * Holds the loading, success or error state of a single voucher fetched by loadVoucherDetail,
     * separate from the paged list.
     */
    val vouchersLiveData = MutableLiveData<Resource<Voucher>>()

    // ================================
    // 事件
    // ================================
    val refreshSignal = SingleLiveEvent<Any?>()
    val retryEvent = SingleLiveEvent<Any?>()
    val finishEvent = SingleLiveEvent<Unit>()

    // ================================
    // gameId
    // ================================
    var gameId2: String = "" // gameId
    var gameName: String = "" // 游戏名称
    var extraInfo: String = ""

    // ================================
    // 子账号信息
    // ================================
    private val subAccountLiveData = MutableLiveData<SubAccount?>()

    var subAccount: SubAccount? = null
        set(subAccount) {
            // A sub account with a null or empty name is stored as null, so the next page 1 load
            // fetches the default account again. postValue lets this setter run from the io thread
            // used by defaultSubAccount.
            field = if (subAccount?.name.isNullOrEmpty()) null else subAccount
            subAccountLiveData.postValue(field)
        }

    // ================================
    // 领取代金券重试机制
    // ================================

    // 最大重试次数
    private val maxRetryTime: Int = 5

    // 剩余重试次数
    private var remainTryTime: Int = maxRetryTime

    // ================================

    private val handler = Handler(Handler.Callback { handleVoucherTimeout(it) })

    init {
        // Login and logout both reload the list.
        disposables.add(RxBus.toObservable(EventMessage.EventAction.ACTION_LOGIN_SUCCESS, EventMessage::class.java).subscribe { c: EventMessage? -> onLogin(c) })
        disposables.add(RxBus.toObservable(EventMessage.EventAction.ACTION_LOGOUT, EventMessage::class.java).subscribe { c: EventMessage? -> onLogout(c) })
        // RefreshMode also clears the cached sub account before reloading; onClaimError posts this
        // event itself for the missing default sub account case.
        RxBus.toObservable(RefreshMode::class.java).subscribe { c: RefreshMode? -> onVoucherRefresh(c) }.addDisposable()
    }

    private fun onLogin(c: EventMessage?) {
        refresh()
    }

    private fun onLogout(c: EventMessage?) {
        refresh()
    }

    private fun onVoucherRefresh(o: RefreshMode?) {
        subAccount = null
        refresh()
    }

    private fun claimVoucher(voucher: Voucher) {

        val voucherId = voucher.id

        val json = mapOf("voucher_id" to voucherId, "game_id" to gameId2)

        ApiClient.appApi.claimSubUserManualCurrencyVoucher(json.mapToRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { claim: VoucherClaim -> onClaimSuccess(voucher, claim) },
                { e: Throwable -> onClaimError(voucher, e) })
            .addDisposable()
    }

    private fun onClaimSuccess(voucher: Voucher, claim: VoucherClaim) {

        // The counter starts at 5 and is reset on each page 1 load. On the fifth success since
        // then, finishEvent fires instead of a toast.
        remainTryTime--

        if (remainTryTime == 0) {
            finishEvent.value = Unit
        } else {
            // The repeat toast is shown when voucherCount is 0 or above userCount, for example 3
            // and 1. Equal counts, such as 2 and 2, get the other message.
            if (claim.voucherCount == 0
                || claim.voucherCount - claim.userCount > 0) {
                ToastUtils.show(getAppString(R.string.voucher_received_successfully_repeat))
            } else {
                ToastUtils.show(getAppString(R.string.dialog_dorsania_receive_received_successfully))
            }
        }

        val list = dataSource.items.value
        if (list != null) {
            // Marks only the claimed voucher as the last received one and clears that flag on
            // every other item. The items are changed in place, then reposted.
            for (item in list) {
                if (item.id == voucher.id) {
                    item.status = "claimed" // 已领取
                    item.invalidTime = claim.expiryTime // 设置领取的过期时间
                    item.isLastReceiveVoucher = true
                } else {
                    item.isLastReceiveVoucher = false
                }
            }
            dataSource.items.postValue(list)
            refreshSignal.value = null
        }

        // 统计代金券
        trackCouponReceived(voucher)
    }

    private fun onClaimError(voucher: Voucher, e: Throwable) {

        // Known error codes change the voucher's local status and fire refreshSignal instead of
        // reloading from the server. Unknown codes only show the error.
        when (e.toErrorInfo().code) {
            4000353 -> { // 代金券已过期
                voucher.status = "expired"
                refreshSignal.value = null
                e.showError()
            }
            4000473 -> { // 仅限新用户领取
                ToastUtils.show(getAppString(R.string.receive_only_new_user))
                voucher.status = "unable"
                refreshSignal.value = null
            }
            4000474 -> {
                retryEvent.value = null
            }
            4000478 -> { // 代金券领取结束
                voucher.status = "over"
                refreshSignal.value = null
            }
            4000534 -> { // 缺少默认子账号名称
                ToastUtils.showMessage(getAppString(R.string.dialog_select_sub_account_toast_no_default_sub_account))
                RxBus.post(RefreshMode.Refresh)
            }
            4000541 -> { // 代金券已领取
                voucher.status = "claimed"
                refreshSignal.value = null
                e.showError()
            }
            else -> {
                e.showError()
            }
        }
    }

    /**
     * Both times are relative to now. Example: end 100, invalid 50 gives a timeout state at 50,
     * claimed or unclaimed by the current status. Invalid 80 with end 50 gives expired at 50.
     * Invalid -5 with end 100 gives expired at 100. End negative with invalid positive gives a
     * timeout state. Any other combination, such as end 0 with invalid negative, or invalid 0 with
     * end negative, returns null.
     */
    private fun getVoucherStatus(voucher: Voucher, endTime: Long, invalidTime: Long): Pair<String, Long>? {

        if (invalidTime < 0) {
            if (endTime > 0) {
                return Pair("expired", endTime)
            }
        } else if (endTime >= 0) {
            return if (invalidTime < endTime) {
                if ("claimed" == voucher.status) {
                    Pair("timeout-claimed", invalidTime)
                } else {
                    Pair("timeout-unclaimed", invalidTime)
                }
            } else {
                Pair("expired", endTime)
            }
        } else if (invalidTime > 0) {
            return if ("claimed" == voucher.status) {
                Pair("timeout-claimed", invalidTime)
            } else {
                Pair("timeout-unclaimed", invalidTime)
            }
        }
        return null
    }

    private fun onDefaultSubAccountLoaded(account: SubAccount) {

    }

    private fun onDefaultSubAccountError(e: Throwable) {

    }

    /**
     * Uses the cached sub account when there is one. Otherwise it fetches one, turns any error
     * into an unnamed account and stores the result through the setter, which caches it only if it
     * has a name.
     */
    private val defaultSubAccount: Single<SubAccount>
        get() = if (subAccount != null) {
            Single.just(subAccount!!)
        } else {
            ApiClient.appApi.getDefaultSubUserId(gameId2)
                .onErrorReturnItem(SubAccount(null, null))
                .map { subAccount -> onSubAccountLoaded(subAccount) }
        }

    private fun onSubAccountLoaded(subAccount: SubAccount): SubAccount {
        this.subAccount = subAccount
        return subAccount
    }

    private fun hasSubAccountName(subAccount: SubAccount): Boolean {
        return !subAccount.name.isNullOrEmpty()
    }

    // ================================
    // Handler 处理器回调
    // ================================
    private fun handleVoucherTimeout(msg: Message?): Boolean {
        // Looks up the voucher by id in the current list and writes the status chosen at
        // scheduling time. Views are signalled only when the voucher is still in the list.
        if (msg != null && msg.what == 112) {
            val bundle = msg.data
            val voucherId = bundle.getString("voucherId")
            val status = bundle.getString("status")
            val list = listData.value
            if (list != null) {
                var index = -1
                for (i in 0 until list.size) {
                    if (list[i].id == voucherId) {
                        list[i].status = status!!
                        index = i
                        break
                    }
                }
                if (index >= 0) {
                    refreshSignal.value = null
                }
            }
        }
        // Returning false means the message is not marked as handled, so the Handler goes on with
        // its normal dispatch.
        return false
    }

    private fun trackCouponReceived(voucher: Voucher) {
        EventTracker.getInstance().reportEvent("game_detail_coupons", "type", "代金券",
                "game_id", gameId2, "game_name", gameName, "voucher_id", voucher.id, "voucher_name", voucher.name)
    }

    // ================================
    // 加载代金券数据
    // ================================
    override fun loadPage(page: Int): Single<out List<Voucher>> {
        // On a first-page load, the default sub account fetch runs alongside the list request; its
        // result is used only through the subAccount setter.
        if (page == 1) {
            remainTryTime = maxRetryTime
            defaultSubAccount
                    .subscribeOn(Schedulers.io())
                    .subscribe({ account -> onDefaultSubAccountLoaded(account) }, { e -> onDefaultSubAccountError(e) })
                    .addDisposable()
        }
        // The page size of 20 matches the one passed to the base class.
        return ApiClient.appApi.getGameCurrencyManualVouchers(gameId2, page, 20)
    }

    fun loadVoucherDetail(voucherId: String) {
        vouchersLiveData.postValue(Resource.loading())

        disposables.add(ApiClient.appApi.getVoucherInfo(voucherId, gameId2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<Voucher>() {
                    override fun showError(error: NetworkError) {
                        // A missing default sub account name shows a toast and calls tapRefresh
                        // instead of posting an error Resource.
                        if (error.code == 4000534) { // 缺少默认子账号名称
                            ToastUtils.showMessage(getAppString(R.string.dialog_select_sub_account_toast_no_default_sub_account))
                            tapRefresh()
                        } else {
                            vouchersLiveData.postValue(Resource.error(error))
                        }
                    }

                    override fun onSuccess(data: Voucher) {
                        vouchersLiveData.postValue(Resource.success(data))
                    }
                }))
    }

    fun lingVoucher(context: Context, voucher: Voucher, pageTrack: PageTrack) {

        // Asks the server for the default sub account on every claim, not the cached one. A failed
        // request counts as having no name.
        ApiClient.appApi.getDefaultSubUserId(gameId2)
                .onErrorReturnItem(SubAccount(null, null))
                .map { subAccount -> hasSubAccountName(subAccount) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .autoDispose(context as LifecycleOwner)
                .subscribe(object : ApiCallback<Boolean>() {
                    override fun onSuccess(data: Boolean) {
                        if (data) {
                            claimVoucher(voucher)
                        } else {
                            // With no named sub account, a dialog is shown instead of claiming.
                            // The account picked there is cached and the list reloads; the voucher
                            // is not claimed automatically.
                            SubAccountDialog.show(
                                    context,
                                    gameId2,
                                    null,
                                    { IntentRouter2.openGameDetail(context, gameId2, pageTrack) }
                            ) { subAccount ->
                                this@VoucherViewModel.subAccount = subAccount
                                refresh()
                            }
                        }
                    }
                })
                .addDisposable()
    }

    override fun mapItems(listData: List<Voucher>): List<Voucher> {
        // Runs on every mapped page, so timers always follow the latest list handed to the base
        // class.
        scheduleVoucherTimers(listData)
        return listData
    }

    fun observeSubAccount(owner: LifecycleOwner, observer: Observer<SubAccount?>) {
        subAccountLiveData.observe(owner, observer)
    }

    // 为一小时内状态会变化的代金券安排定时刷新
    @Synchronized
    fun scheduleVoucherTimers(listData: List<Voucher>) {
        // Clears all earlier timeout messages first, so only vouchers in this list keep a pending
        // timer.
        handler.removeCallbacksAndMessages(null)
        for (i in listData.indices) {
            val voucher = listData[i]

            val endTime = voucher.endTime
            val invalidTime = voucher.invalidTime

            val currentTime = TimeUtils.getTime()

            // Passing times relative to now makes the chosen value the wait until the status
            // changes.
            val delayData = getVoucherStatus(voucher, endTime - currentTime, invalidTime - currentTime)

            if (delayData != null) {
                if (delayData.second > 0 && delayData.second < 3600) {
                    val msg = Message()
                    msg.what = 112
                    msg.obj = voucher
                    val bundle = Bundle()
                    bundle.putString("voucherId", voucher.id)
                    bundle.putString("status", delayData.first)
                    msg.data = bundle
                    // The delay is treated as seconds and multiplied by 1000 for
                    // sendMessageDelayed. For example, a voucher expiring 600 seconds from now
                    // gets a message 600000 ms later.
                    handler.sendMessageDelayed(msg, delayData.second * 1000)
                }
            }
        }
    }

    fun cancelTimers() {
        // Drops every pending timeout message, the same clearing step that scheduleVoucherTimers
        // begins with.
        handler.removeCallbacksAndMessages(null)
    }

}
