/*
 * Shows the details of one voucher and lets the user claim it for the current game. onCreate takes
 * the game id, the default-sub-account flag and the voucher from the fragment arguments, falling
 * back to saved state; without a voucher the host activity is finished. bindVoucher draws the
 * whole page from voucher.status and hasDefaultSubAccount, and every later state change mutates
 * the voucher and calls it again. A claim runs receiveVoucher, which checks the default sub
 * account, then requestReceive, whose success or server error code sets a new status before
 * rebinding.
 */
package com.gh.zqzs.view.game.gamedetail.voucher

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ComponentActivity
import androidx.core.content.ContextCompat
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.util.autoDispose
import com.gh.zqzs.view.game.rebate.SubAccount
import app.databinding.FragmentVoucherDetailBinding
import app.model2.Voucher
import app.network.ApiCallback
import app.network.ApiClient
import app.rebate.SubAccountDialog
import app.voucher2.VoucherSearchDialog
import app.util.DateFormatter
import app.util.DialogHelper
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.ToastUtils
import app.util.getColorCompat
import app.util.jsonToRequestBody
import app.util.putData
import app.util.runIfLoggedIn
import app.util.takeData
import app.error.showError
import app.error.toErrorInfo
import app.ui.PageFragment
import app.ui.voucher.RefreshMode
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.event.RxBus

@Route(container = "toolbar_container", path = "intent_game_voucher_detail")
class GameVoucherDetailFragment : PageFragment() {

    /**
     * Created on the first search click and reused afterwards, so it keeps the voucher it was
     * built with.
     */
    private lateinit var mSearchDialog: VoucherSearchDialog

    private var gameId = ""
    private var voucher: Voucher? = null
    /**
     * Starts true, so the button follows voucher.status unless a caller passes false or the user
     * still has to pick a sub account.
     */
    private var hasDefaultSubAccount = true

    private lateinit var mBinding: FragmentVoucherDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Arguments win over saved state; when neither holds the key the id is an empty string.
        gameId = args?.getString("game_id") ?: savedInstanceState?.getString("game_id")
                ?: ""
        // Bundle.getBoolean returns false for an absent key, so when an arguments bundle exists
        // its answer is used even without the key, and saved state is read only when arguments are
        // null.
        hasDefaultSubAccount = args?.getBoolean("have_default_sub_account") ?: savedInstanceState?.getBoolean(
                "have_default_sub_account")
                ?: hasDefaultSubAccount
        voucher = args?.takeData("key_voucher", Voucher::class.java) ?: savedInstanceState?.takeData("key_voucher",
                Voucher::class.java)

        // Finishing the activity leaves voucher null, so the let in onViewCreated skips binding.
        if (voucher == null) {
            activity?.finish()
        }
    }

    /**
     * Stores the same keys onCreate reads, so a recreated fragment restores its game and voucher.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("game_id", gameId)
        outState.putData("key_voucher", voucher)
    }

    /**
     * mBinding is set here, before onViewCreated, and every bindVoucher call depends on it.
     */
    override fun provideContentView2(): View {
        mBinding = FragmentVoucherDetailBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("代金券详情")
        voucher?.let { bindVoucher(it) }
    }

    private fun showSearchDialog() {
        if (!::mSearchDialog.isInitialized) {
            // Returning here leaves the dialog uninitialized, so the next click tries to build it
            // again.
            val ctx = context as? ComponentActivity ?: return
            val voucher = this.voucher ?: return
            mSearchDialog = VoucherSearchDialog(ctx, voucher)
        }
        mSearchDialog.show()
    }

    /**
     * Rebuilds the login-game rows from scratch on each call (removeAllViews first), which lets
     * status changes simply call it again without duplicating rows.
     */
    private fun bindVoucher(voucher: Voucher) {
        mBinding.voucher = voucher
        if (voucher.game == null) {
            mBinding.tvGame.text = voucher.range
            mBinding.tvGameVersionSuffix.visibility = View.GONE
        } else {
            mBinding.tvGame.text = voucher.game.displayName
            mBinding.tvGameVersionSuffix.text = voucher.game.versionSuffix
            mBinding.tvGameVersionSuffix.visibility =
                    if (voucher.game.versionSuffix.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        // The times are in seconds and Date wants milliseconds, e.g. 1700000000 becomes
        // 1700000000000.
        val startDate = Date(voucher.effectiveTime * 1000)
        val endDate = Date(voucher.expiryTime * 1000)
        val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm")
        sdf.timeZone = TimeZone.getTimeZone("GMT+8")
        mBinding.tvDate.text = "${sdf.format(startDate)} - ${sdf.format(endDate)}"

        // Claimed vouchers and vouchers with a fixed end time show "valid until" plus invalidTime;
        // any other voucher shows its effectiveDay count through the valid_days format string.
        if (voucher.status == "unused") {
            val time = getString(R.string.valid_until) + DateFormatter.formatDotMinute(
                voucher.invalidTime * 1000)
            mBinding.tvExpire.text = time
            mBinding.tvDate.text = time
        } else if (voucher.effectiveType == "time") {
            val time = getString(R.string.valid_until) + DateFormatter.formatDotMinute(
                voucher.invalidTime * 1000)
            mBinding.tvExpire.text = time
            mBinding.tvDate.text = time
        } else {
            val days = String.format(getString(R.string.valid_days), voucher.effectiveDay)
            mBinding.tvExpire.text = days
            mBinding.tvDate.text = days
        }

        val loginGames = voucher.loginGames
        // The login section is hidden only for an empty list on a voucher whose status is not end,
        // over or time_out; for those three statuses the section is kept even when empty.
        if (loginGames.isEmpty() && voucher.status != "end" && voucher.status != "over" && voucher.status != "time_out") {
            mBinding.llLoginContainer.visibility = View.GONE
        } else {
            mBinding.llLoginGames.removeAllViews()
            // Indices 0 to 9 each get a row, index 10 adds a single "more games" label, and later
            // games are skipped; 15 games give 10 rows and one label.
            loginGames.forEachIndexed { i, game ->
                if (i in 0..9) {
                    // 布局
                    val llGame = LinearLayout(context)
                    llGame.orientation = LinearLayout.HORIZONTAL
                    llGame.gravity = Gravity.CENTER_VERTICAL
                    llGame.setPadding(0, DisplayUtils.dipToPx(6f), 0, 0)
                    // 游戏名
                    val tvName = TextView(context)
                    tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    tvName.setTextColor(getColorCompat(R.color.color_919499))
                    tvName.text = game.displayName
                    llGame.addView(tvName)
                    // 版本名
                    if (!game.versionSuffix.isNullOrEmpty()) {
                        val tvSuffix = TextView(context)
                        tvSuffix.setPadding(DisplayUtils.dipToPx(3f), 0, DisplayUtils.dipToPx(3f), 0)
                        tvSuffix.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                        tvSuffix.setBackgroundResource(R.drawable.bg_ffffff_corner_4dp_border_919499)
                        tvSuffix.setTextColor(getColorCompat(R.color.color_919499))
                        tvSuffix.gravity = Gravity.CENTER
                        tvSuffix.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                        tvSuffix.text = game.versionSuffix
                        // Fixed 13dp height keeps the bordered suffix tag the same size on each
                        // row.
                        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            DisplayUtils.dipToPx(13f))
                        params.leftMargin = DisplayUtils.dipToPx(3f)
                        llGame.addView(tvSuffix, params)
                    }
                    mBinding.llLoginGames.addView(llGame)
                } else if (i == 10) {
                    // 显示更多
                    val tv = TextView(context)
                    tv.setPadding(0, DisplayUtils.dipToPx(6f), 0, 0)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                    tv.setTextColor(getColorCompat(R.color.color_919499))
                    tv.text = getString(R.string.fragment_voucher_detail_label_more_game)
                    mBinding.llLoginGames.addView(tv)
                }
            }
        }

        // 使用记录
        if (voucher.usedGameName.isBlank()) {
            mBinding.useRecordContainer.visibility = View.GONE
        } else {
            mBinding.useRecordContainer.visibility = View.VISIBLE
        }
        // Game search is offered only for vouchers not bound to a single game.
        if (voucher.game == null) {
            mBinding.llSearch.setOnClickListener { showSearchDialog() }
        } else {
            mBinding.llSearch.visibility = View.GONE
        }

        // 右侧button
        mBinding.flOperation.visibility = View.VISIBLE
        mBinding.tvButton.also {
            // Any status outside the four cases, such as the "claimed" set after error 4000541,
            // hides the whole operation area.
            when (voucher.status) {
                "unclaimed" -> {
                    // 未领取
                    it.setBackgroundResource(R.drawable.bg_219bfd_corner_45dp)
                    it.setTextColor(ContextCompat.getColor(it.context, R.color.colorWhite))
                    it.text = getString(R.string.item_daily_mission_receive)
                    it.setOnClickListener { receiveVoucher(voucher) }
                }
                "unused" -> {
                    // 已领取
                    it.setBackgroundResource(R.drawable.bg_caccce_corner_45dp)
                    it.setTextColor(ContextCompat.getColor(it.context, R.color.colorWhite))
                    it.text = getString(R.string.fragment_sign_in_received)
                    it.setOnClickListener {
                        ToastUtils.show(getString(R.string.the_voucher_has_been_received))
                    }
                }
                "expired" -> {
                    // 已结束
                    it.setBackgroundResource(R.drawable.bg_caccce_corner_45dp)
                    it.setTextColor(ContextCompat.getColor(it.context, R.color.colorWhite))
                    it.text = getString(R.string.already_finish)
                    it.setOnClickListener { ToastUtils.show(getString(R.string.collection_time_has_passed)) }
                }
                "unable" -> {
                    // 未达标
                    it.setBackgroundResource(R.drawable.bg_ffffff_corner_45dp_border_219bfd)
                    it.setTextColor(ContextCompat.getColor(it.context, R.color.color_219bfd))
                    it.text = getString(R.string.not_up_to_standard)
                    it.setOnClickListener {
                        when (voucher.type) {
                            "first_login" -> ToastUtils.show(getString(R.string.receive_only_new_user))
                            "total_login" -> ToastUtils.show(String.format(getString(R.string.no_satisfy_total_login),
                                voucher.currentAmountText, voucher.totalAmountText))
                            "limited_login" -> ToastUtils.show(getString(R.string.login_before_receive))
                            "real_pay" -> ToastUtils.show(String.format(getString(R.string.did_not_make_it),
                                voucher.currentAmountText, voucher.totalAmountText))
                        }
                    }
                }
                else -> {
                    mBinding.flOperation.visibility = View.GONE
                }
            }
            // Overrides the background, text and listener set by the status branch; the click
            // needs a login and then goes through receiveVoucher, which checks the sub account
            // again.
            if (!this@GameVoucherDetailFragment.hasDefaultSubAccount) {
                // 蓝色button, 点击领取
                it.setBackgroundResource(R.drawable.bg_219bfd_corner_45dp)
                it.setTextColor(ContextCompat.getColor(it.context, R.color.colorWhite))
                it.text = getString(R.string.item_daily_mission_receive)
                it.setOnClickListener { view ->
                    view.context.runIfLoggedIn {
                        receiveVoucher(voucher)
                    }
                }
            }

        }

    }

    /**
     * Errors from the lookup turn into an empty SubAccount, so a failed request is treated as "no
     * default sub account" and opens the dialog instead of showing an error. The result is true
     * only when the returned id is non-empty.
     */
    private fun receiveVoucher(voucher: Voucher) {
        ApiClient.appApi.getDefaultSubUserId(gameId)
            .onErrorReturnItem(SubAccount(null, null))
            .map { !(it.id.isNullOrEmpty()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(this)
            .subscribe(object : ApiCallback<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    if (t) {
                        requestReceive(voucher)
                    } else {
                        // A detached fragment has no context, so nothing is shown.
                        val ctx = context ?: return
                        // The trailing callback marks the account as set and rebinds, which
                        // restores the status-based button; the user then taps again to claim.
                        SubAccountDialog.show(ctx, gameId, null, onClickDownloadGame = {
                            IntentRouter2.openGameDetail(context, gameId, pageTrack)
                        }) {
                            hasDefaultSubAccount = true
                            bindVoucher(voucher)
                        }
                    }
                }
            })
            .autoDispose(this)
    }

    /**
     * The request body takes the voucher id from the fragment's voucher field and the game id from
     * gameId.
     */
    private fun requestReceive(voucher: Voucher) {
        ApiClient.appApi.claimSubUserManualCurrencyVoucher(
            JSONObject().put("voucher_id", this.voucher?.id).put("game_id", gameId).jsonToRequestBody()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Setting "unused" makes the rebind show the grey received button and the
                // valid-until text; the RxBus event asks listening pages to refresh.
                ToastUtils.show(getString(R.string.dialog_dorsania_receive_received_successfully))
                voucher.status = "unused"
                bindVoucher(voucher)
                RxBus.post(RefreshMode.Refresh)
            }) {
                val e = it.toErrorInfo()
                // 4000534 gets its own warning toast below, so the generic error display is
                // skipped for it only.
                if(e.code != 4000534){
                    it.showError()
                }
                when (e.code) {
                    4000474 -> {
                        // 角色未创建
                        val activity = context as? Activity ?: return@subscribe

                        // Its trailing callback sets RESULT_OK on the host activity and backs out
                        // of it.
                        DialogHelper.showContentDialog(activity, getString(R.string.tips),
                            getString(R.string.can_not_receive_while_have_not_create_role),
                            getString(R.string.receive_later), getString(R.string.download_game), null) {
                            val act = getActivity()
                            if (act != null) {
                                act.setResult(Activity.RESULT_OK)
                                act.onBackPressed()
                            }
                        }
                    }
                    4000473 -> {
                        // 未达标
                        voucher.status = "unable"
                        bindVoucher(voucher)
                    }
                    // After the warning, a refresh is posted and the page closes.
                    4000534 -> {
                        ToastUtils.showWarning(getString(R.string.dialog_select_sub_account_toast_no_default_sub_account))
                        RxBus.post(RefreshMode.Refresh)
                        getActivity()?.finish()
                    }
                    4000353 -> {
                        // 已结束
                        voucher.status = "expired"
                        bindVoucher(voucher)
                    }
                    4000541 -> { // 该代金券已领取
                        // "claimed" matches no status branch in bindVoucher, so the operation area
                        // is hidden.
                        voucher.status = "claimed"
                        bindVoucher(voucher)
                    }
                    4000526->{
                        // 未绑定小号
                        val ctx = context ?: return@subscribe
                        // The completion callback is empty here, so neither hasDefaultSubAccount
                        // nor the page changes after the dialog.
                        SubAccountDialog.show(ctx, gameId, null, onClickDownloadGame = {
                            IntentRouter2.openGameDetail(context, gameId, pageTrack)
                        }) {
                        }
                    }
                }
            }
            .autoDispose(this)
    }


}
