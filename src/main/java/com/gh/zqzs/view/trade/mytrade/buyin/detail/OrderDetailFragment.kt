/*
 * Shows one buy-in order, passed in as a parcelable under "key_data", through a data-binding
 * layout, and wires its buttons according to the order status. An "unprocessed" order gets a
 * ten-minute countdown measured from its creation time. That timer is rebuilt and started in each
 * onResume and cancelled in onPause; when it finishes, the order is marked "cancel" locally.
 * Cancel and delete requests go to TradeBuyinViewModel, and its status event is observed so that
 * "cancel" refreshes the view and "delete" closes the activity. onViewCreated must set the order
 * and the view model before onResume or any click handler reads them.
 */
package com.gh.zqzs.view.trade.mytrade.buyin.detail

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentOrderDetailBinding
import app.mytrade.TradeBuyinViewModel
import app.ui.PageFragment
import app.util.DialogHelper
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.data.MyTradeBuyin
import com.gh.zqzs.data.PageTrack
import com.zhiqu.sdk.util.TimeUtils
import org.json.JSONObject

@Route(container = "toolbar_container", path = "intent_order_detail")
class OrderDetailFragment : PageFragment() {

    lateinit var mViewModel: TradeBuyinViewModel

    lateinit var binding: FragmentOrderDetailBinding

    /**
     * Filled from the arguments in onViewCreated. Its status field is changed in place when the
     * order is cancelled by the timer or the server.
     */
    lateinit var mMyTradeBuyin: MyTradeBuyin

    /**
     * Created only in onResume, and only for unprocessed orders; a new instance replaces the old
     * one on each resume.
     */
    private lateinit var mCountDownTimer: CountDownTimer

    object PayTypeHelper {
        @JvmStatic
        fun bindPayType(textView: TextView, buyIn: MyTradeBuyin) {
            if (buyIn.payType == "alipay") {
                textView.text = "支付方式：支付宝"
            } else if (buyIn.payType == "wechat") {
                textView.text = "支付方式：微信"
            } else {
                textView.visibility = View.GONE
            }
        }
    }

    private fun openPayPage(fragment: OrderDetailFragment, view: View) {
        // Packs the order id, account, goods name and price into a JSON string passed to the
        // browser page as parameters; the hosting activity is then finished.
        val json = JSONObject()
        json.put("orderId", fragment.mMyTradeBuyin.orderId)
        json.put("account", fragment.mMyTradeBuyin.account)
        json.put("goodsName", fragment.mMyTradeBuyin.goodsName)
        json.put("price", fragment.mMyTradeBuyin.price)
        val h5Params = json.toString()
        IntentRouter2.openBrowser(fragment.requireContext(),
                "https://app-static.example/web/entrance/buy/account", true, h5Params)
        fragment.activity?.finish()
    }

    private fun openGoodsDetail(fragment: OrderDetailFragment, view: View) {
        IntentRouter2.openGoodsDetail(fragment.requireContext(), fragment.mMyTradeBuyin.goodsId, fragment.mMyTradeBuyin.gameId)
    }

    private fun openGameDetail(fragment: OrderDetailFragment, view: View) {
        IntentRouter2.openGameDetail(fragment.requireContext(), fragment.mMyTradeBuyin.gameId,
                PageTrack("订单详情"))
    }

    private fun showLoginHintDialog(fragment: OrderDetailFragment, view: View) {
        val msg = fragment.resources.getString(R.string.how_to_login_hint)
        DialogHelper.showMessageDialog(fragment.requireContext(), "小号登录说明", msg, "知道了", "", null, null)
    }

    private fun showCancelPayDialog(fragment: OrderDetailFragment, view: View) {
        DialogHelper.createCommonDialog(
                fragment.requireContext(), "提示",
                "取消支付后，商品可能会被其他人抢走，确定取消吗？",
                "暂不取消",
                "取消支付",
                null
        ) { fragment.mViewModel.cancelOrder(fragment.mMyTradeBuyin.orderId, "cancel") }
    }

    private fun showDeleteDialog(fragment: OrderDetailFragment, view: View) {
        DialogHelper.createCommonDialog(
                fragment.requireContext(), "提示",
                "确定删除订单吗？",
                "暂不删除",
                "确定删除",
                null
        ) {
            fragment.mViewModel.deleteOrder(
                    fragment.mMyTradeBuyin.orderId,
                    "delete"
            )
        }
    }

    override fun provideContentView2(): View {
        binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.fragment_order_detail,
                null,
                false
        )
        return binding.root
    }

    /**
     * Example: 125 seconds gives min 2 and sec 5 with a minutes-and-seconds label; 45 gives min 0
     * and a seconds-only label; 0 or less gives an empty string.
     */
    fun formatCountdown(seconds: Long): String {
        val clockCountdown: String
        if (seconds > 0) {
            val min = (seconds / 60).toInt()
            val sec = (seconds - min * 60).toInt()
            clockCountdown = if (min == 0) {
                "（$sec" + "秒后关闭）"
            } else {
                "（$min" + "分$sec" + "秒后关闭）"
            }
        } else {
            clockCountdown = ""
        }
        return clockCountdown
    }

    private fun onOrderStatusChanged(fragment: OrderDetailFragment, status: String?) {
        // "delete" closes the screen. "cancel" does the same as the timer's onFinish, and also
        // points the action button at the delete confirmation. Other values and null are ignored.
        when (status) {
            "delete" -> {
                fragment.activity?.finish()
            }
            "cancel" -> {
                fragment.mMyTradeBuyin.status = "cancel"
                // Stops the countdown so that onTick and onFinish cannot overwrite the cancelled
                // state.
                fragment.mCountDownTimer.cancel()
                fragment.binding.countdownText.visibility = View.GONE
                fragment.binding.setBuyin(fragment.mMyTradeBuyin)
                // The order is now cancelled, so the action button switches from cancel-payment to
                // delete.
                fragment.binding.actionButton.setOnClickListener{ v -> showDeleteConfirmDialog(fragment,v)}
            }
        }
    }

    private fun showDeleteConfirmDialog(fragment: OrderDetailFragment, view: View) {
        DialogHelper.createCommonDialog(
            fragment.requireContext(), "提示",
            "确定删除订单吗？",
            "暂不删除",
            "确定删除",
            null
        ) {
            fragment.mViewModel.deleteOrder(fragment.mMyTradeBuyin.orderId, "delete")
        }
    }

    override fun onResume() {
        super.onResume()
        // Recomputing the remaining time from createTime on every resume means time spent paused
        // still counts toward the deadline.
        if (mMyTradeBuyin.status == "unprocessed") {
            // 订单 10 分钟自动关闭
            val diff = mMyTradeBuyin.createTime + 10 * 60 - TimeUtils.getTime()
            val millis = diff * 1000
            // If the deadline has already passed, millis is zero or negative and CountDownTimer
            // goes straight to onFinish. The order is then shown locally as cancelled.
            mCountDownTimer = object : CountDownTimer(millis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 59999 ms shows as 59 seconds.
                    binding.countdownText.text = formatCountdown(millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    mMyTradeBuyin.status = "cancel"
                    binding.countdownText.visibility = View.GONE
                    binding.setBuyin(mMyTradeBuyin)
                }
            }
            mCountDownTimer.start()
            // The pay and cancel handlers are attached only while the order is unprocessed.
            binding.payButton.setOnClickListener { v -> openPayPage(this, v) }
            binding.actionButton.setOnClickListener { it ->  showCancelPayDialog(this, it) }
        } else if (mMyTradeBuyin.status == "cancel") {
            binding.actionButton.setOnClickListener{ v -> showDeleteDialog(this, v)}
        } else if (mMyTradeBuyin.status == "success") {
            binding.actionButton.setOnClickListener { it ->  showLoginHintDialog(this, it) }
        }
    }

    override fun onPause() {
        super.onPause()
        // The timer exists only if an unprocessed order was resumed earlier, so this check avoids
        // touching an uninitialized lateinit.
        if (::mCountDownTimer.isInitialized) {
            mCountDownTimer.cancel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("订单详情")
        // Scoped to this fragment, so the status event is tied to this screen.
        mViewModel = ViewModelProvider(this).get(TradeBuyinViewModel::class.java)
        // A missing "key_data" argument throws here, before any binding happens.
        mMyTradeBuyin = arguments?.getParcelable<MyTradeBuyin>(
                "key_data"
        ) ?: throw NullPointerException("null cannot be cast to non-null type com.gh.zqzs.data.MyTradeBuyin")
        binding.setBuyin(mMyTradeBuyin)
        binding.goodsInfo.setOnClickListener { v -> openGoodsDetail(this, v) }
        binding.gameInfo.setOnClickListener { v -> openGameDetail( this, v) }
        // Observed through viewLifecycleOwner, so updates stop once the view is destroyed.
        mViewModel.getStatusEvent().observe(viewLifecycleOwner, Observer{ status -> onOrderStatusChanged(this,status)})
    }
}
