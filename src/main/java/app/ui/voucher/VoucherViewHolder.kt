/*
 * Renders one voucher row: the expiry text and its colour, a condition line for vouchers not yet
 * earned, and an action button whose background, text and click handler follow the status string.
 * Clicks claim through the shared VoucherViewModel's lingVoucher, post retryEvent, or show a
 * toast. When the user is not logged in or the view model has no subAccount, the button is forced
 * into the claim style whatever the status. bind ends with executePendingBindings so the
 * data-bound fields update at once.
 */
package app.ui.voucher

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import account.session.SessionManager
import app.databinding.ItemVoucherBinding
import app.model2.Voucher
import app.util.DateFormatter
import app.util.ToastUtils
import app.util.StringUtils
import app.util.getAppString
import app.util.getColorCompat
import app.util.runIfLoggedIn
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack

class VoucherViewHolder(private val binding: ItemVoucherBinding, private val viewModel: VoucherViewModel) : RecyclerView.ViewHolder(binding.root) {

    fun bind(voucher: Voucher, pageTrack: PageTrack) {
        binding.voucher = voucher
        val voucherType = voucher.type
        val voucherStatus = voucher.status
        val voucherInvalidTime = voucher.invalidTime
        val voucherEndTime = voucher.endTime
        // seconds to milliseconds
        val showInvalidTime = (if (voucherInvalidTime> 0) voucherInvalidTime else voucherEndTime) * 1000
        // Claimed vouchers always show an absolute expiry; others show days-after-claim only when
        // effectiveType is "day".
        if ("claimed" == voucherStatus) {
            binding.tvExpiry.text = "有效期至 ${DateFormatter.formatDotMinute(showInvalidTime)}"
        } else {
            if("day" == voucher.effectiveType){
                binding.tvExpiry.text = "领取后${voucher.effectiveDay}天有效"
            }else{
                binding.tvExpiry.text = "有效期至 ${DateFormatter.formatDotMinute(showInvalidTime)}"
            }
        }
        // The first colour marks isLastReceiveVoucher; every other voucher gets the second.
        binding.tvExpiry.setTextColor(getColorCompat(if(voucher.isLastReceiveVoucher) {
            R.color.color_ff4455
        }else {
            R.color.color_919499
        }))

        binding.tvCondition.run {
            // The line is visible only for "unable" vouchers of type total_login, game_pay or
            // real_pay; every other case sets GONE, which also clears a recycled row.
            if ("unable" == voucherStatus) {
                when {
                    voucherType == "total_login" -> {
                        text = "累计登录${voucher.totalLoginDay}天可领"
                        visibility = View.VISIBLE
                    }
                    voucherType == "game_pay" || voucherType == "real_pay" -> {
                        text = "累计充值${StringUtils.floatToString(voucher.rechargeMoney)}元可领"
                        visibility = View.VISIBLE
                    }
                    else -> {
                        visibility = View.GONE
                    }
                }
            } else {
                visibility = View.GONE
            }
        }

        binding.tvAction.run {
            // Each branch sets background, text colour, text and listener, so a recycled holder
            // keeps nothing from its previous voucher.
            when (voucherStatus) {
                "unclaimed" -> {
                    setBackgroundResource(R.drawable.bg_219bfd_corner_5dp)
                    setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                    text = getAppString(R.string.item_daily_mission_receive)
                    setOnClickListener { onUnclaimedClick(this@VoucherViewHolder, this, voucher, pageTrack, it) }
                }

                "claimed" -> {
                    setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                    setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                    text = getAppString(R.string.fragment_sign_in_received)
                    setOnClickListener { onClaimedClick(this@VoucherViewHolder, this, voucher, pageTrack, it) }
                }

                "unable" -> {
                    setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                    setTextColor(ContextCompat.getColor(context, R.color.color_219bfd))
                    text = getAppString(R.string.not_up_to_standard)
                    setOnClickListener { onUnableClick(voucher, this@VoucherViewHolder, this, pageTrack, it) }
                }

                "over" -> {
                    setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                    setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                    text = getAppString(R.string.already_nothing)
                    setOnClickListener { onInsufficientStockClick(it) }
                }

                "timeout-unclaimed", "timeout-claimed" -> {
                    setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                    setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                    text = getAppString(R.string.voucher_status_timeout)
                    setOnClickListener { onTimeoutClick(it) }
                }

                "expired" -> {
                    setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                    setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                    text = getAppString(R.string.already_finish)
                    setOnClickListener { onExpiredClick(it) }
                }

                else -> {
                    setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                    setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                    text = "未知状态:${voucher.status}"
                    setOnClickListener { onUnknownStatusClick(it) }
                }
            }
            // This runs after the status branch, so its style and listener replace whatever that
            // branch set.
            if (!(SessionManager.isLoggedIn() && viewModel.subAccount != null)) {
                text = getAppString(R.string.item_daily_mission_receive)
                setBackgroundResource(R.drawable.bg_219bfd_corner_5dp)
                setTextColor(Color.WHITE)
                setOnClickListener {
                    onUnclaimedClick(this@VoucherViewHolder, this, voucher, pageTrack, it)
                }
            }
        }
        binding.executePendingBindings()
    }

    private fun onUnknownStatusClick(view: View) {

    }

    private fun onTimeoutClick(view: View) {
        ToastUtils.show(getAppString(R.string.collection_time_has_passed))
    }

    private fun onExpiredClick(view: View) {
        ToastUtils.show(getAppString(R.string.collection_time_has_passed))
    }

    private fun onInsufficientStockClick(view: View) {
        ToastUtils.show(getAppString(R.string.insufficient_stock_of_vouchers))
    }

    private fun onClaimedClick(holder: VoucherViewHolder, view: View, voucher: Voucher, pageTrack: PageTrack, it: View) {
        view.context.runIfLoggedIn {
            holder.viewModel.lingVoucher(view.context, voucher, pageTrack)
        }
    }

    /**
     * Only first_login claims directly, with no login check; limited_login posts null to
     * retryEvent; the other known types toast the current and required amounts.
     */
    private fun onUnableClick(voucher: Voucher, holder: VoucherViewHolder, view: View, pageTrack: PageTrack, it: View) {
        when (voucher.type) {
            "first_login" -> holder.viewModel.lingVoucher(view.context, voucher, pageTrack)
            "limited_login" -> {
                holder.viewModel.retryEvent.postValue(null)
                return
            }
            "total_login" -> {
                ToastUtils.show(String.format(getAppString(R.string.voucher_day_did_not_make_it), voucher.currentAmountText, voucher.totalAmountText))
                return
            }
            "game_pay", "real_pay" -> ToastUtils.show(String.format(getAppString(R.string.did_not_make_it), voucher.currentAmountText, voucher.totalAmountText))
            else -> ToastUtils.show("未知类型=>${voucher.type}")
        }
    }

    /**
     * Claiming happens only once runIfLoggedIn lets the block through.
     */
    private fun onUnclaimedClick(holder: VoucherViewHolder, view: View, voucher: Voucher, pageTrack: PageTrack, it: View) {
        view.context.runIfLoggedIn {
            holder.viewModel.lingVoucher(view.context, voucher, pageTrack)
        }
    }
}
