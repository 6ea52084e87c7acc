/*
 * Loads voucher-center pages for the chosen type and keeps each voucher's shown status current.
 * mapItems rewrites rate and progress and forces "unclaimed" when logged out. scheduleTimeouts
 * then posts delayed Handler messages for vouchers whose status changes within an hour. When a
 * message fires, handleMessage writes the new status into listData and pings refreshEvent so the
 * fragment redraws. Login, logout and VoucherAction events each call refresh.
 */
package app.voucher

import account.session.SessionManager
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Pair
import app.event.EventMessage
import app.event.RxBus
import app.list.BaseListViewModel
import app.model2.Voucher
import app.model2.VoucherCenter
import app.network.ApiClient
import app.util.SingleLiveEvent
import com.zhiqu.sdk.util.TimeUtils
import java.math.BigDecimal
import io.reactivex.Single

/** 代金券列表 ViewModel */
class VoucherViewModel(application: Application) :
    BaseListViewModel<VoucherCenter, VoucherCenter>(application, pageSize = 20) {
    val refreshEvent = SingleLiveEvent<Any>()
    val gameIdEvent = SingleLiveEvent<String>()
    var type: String = "all"

    fun cancelTimeouts() {
        handler.removeCallbacksAndMessages(null)
    }

    @Synchronized
    fun scheduleTimeouts(listData: List<VoucherCenter>) {
        // Clears earlier messages first, so only vouchers in the list passed last keep a pending
        // change.
        handler.removeCallbacksAndMessages(null)

        for (voucherCenter in listData) {
            val vouchers = voucherCenter.vouchers
            if (vouchers != null) {
                for (voucher in vouchers) {
                    val time = TimeUtils.getTime()
                    // The differences are treated as seconds, since the delay below is multiplied
                    // by 1000 to get milliseconds.
                    val endTimeout = voucher.endTime - time
                    val invalidTimeout = voucher.invalidTime - time
                    val pair = computeTimeoutStatus(voucher, endTimeout, invalidTimeout)
                    // 一小时内状态会变化的代金券，到点后更新状态
                    if (pair != null && pair.second > 0 && pair.second < 3600) {
                        val msg = Message()
                        msg.what = 112
                        msg.obj = voucher
                        val bundle = Bundle()
                        bundle.putString("voucherId", voucher.id)
                        bundle.putString("status", pair.first)
                        msg.data = bundle
                        // For example, a change due in 600 seconds is posted 600000 ms ahead.
                        handler.sendMessageDelayed(msg, pair.second * 1000)
                    }
                }
            }
        }
    }

    override fun loadPage(page: Int): Single<List<VoucherCenter>> {
        return ApiClient.appApi.getVoucherCenter(type, page, 20)
    }

    override fun mapItems(listData: List<VoucherCenter>): List<VoucherCenter> {
        for (voucherCenter in listData) {
            val vouchers = voucherCenter.vouchers
            if (vouchers != null) {
                for (voucher in vouchers) {
                    // Stores the complement of the server rate: 0.35 becomes 0.65, and progress
                    // becomes "65.0" after half-up rounding to one decimal.
                    voucher.rate = 1 - voucher.rate
                    voucher.progress = BigDecimal(100.0 * voucher.rate.toDouble()).setScale(1, BigDecimal.ROUND_HALF_UP).toString()
                    // Without a session every voucher shows as unclaimed, whatever the server
                    // said.
                    if (!SessionManager.isLoggedIn()) {
                        voucher.status = "unclaimed"
                    }
                }
            }
        }
        scheduleTimeouts(listData)
        return listData
    }

    override fun isWithinPageSize(page: Int): Boolean {
        return page < 1
    }

    private fun handleMessage(msg: Message?): Boolean {
        if (msg == null) {
            return false
        }
        if (msg.what == 112) {
            val bundle = msg.data
            val id = bundle.getString("voucherId")
            val newStatus = bundle.getString("status")
            val list = listData.value
            if (list != null) {
                var index = -1
                for (i in list.indices) {
                    val data = list[i].vouchers
                    if (data != null) {
                        for (voucher in data) {
                            // break leaves only the inner loop, so index ends at the last position
                            // holding a match.
                            if (voucher.id == id) {
                                voucher.status = newStatus!!
                                index = i
                                break
                            }
                        }
                    }
                }
                if (index >= 0) {
                    refreshEvent.value = null
                }
            }
        }
        // Returning false lets Handler run its own handleMessage after this callback.
        return false
    }

    private val handler = Handler { msg -> handleMessage(msg) }

    /**
     * Already invalid but not yet ended gives expired at endTimeout. If both are ahead, the sooner
     * one wins, and a tie gives expired. Ended but not yet invalid gives a timeout status at
     * invalidTimeout, and anything else gives null. Example: endTimeout 1800, invalidTimeout 600
     * and status claimed yield (timeout-claimed, 600).
     */
    private fun computeTimeoutStatus(voucher: Voucher, endTimeout: Long, invalidTimeout: Long): Pair<String?, Long>? {
        if (invalidTimeout < 0) {
            if (endTimeout > 0) {
                return Pair("expired", endTimeout)
            }
        } else if (endTimeout >= 0) {
            return if (invalidTimeout < endTimeout) {
                Pair(if ("claimed" == voucher.status) "timeout-claimed" else "timeout-unclaimed", invalidTimeout)
            } else {
                Pair("expired", endTimeout)
            }
        } else if (invalidTimeout > 0) {
            return Pair(if ("claimed" == voucher.status) "timeout-claimed" else "timeout-unclaimed", invalidTimeout)
        }
        return null
    }

    init {
        disposables.add(RxBus.toObservable(EventMessage.EventAction.ACTION_LOGIN_SUCCESS, EventMessage::class.java).subscribe {
            refresh()
        })
        disposables.add(RxBus.toObservable(EventMessage.EventAction.ACTION_LOGOUT, EventMessage::class.java).subscribe {
            refresh()
        })
        disposables.add(RxBus.toObservable(VoucherAction::class.java).subscribe { refresh() })
    }
}
