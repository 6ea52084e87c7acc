package app.gamedetail

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.error.showError
import app.error.toErrorInfo
import app.model2.GameDetailItemData
import app.network.ApiCallback
import app.network.ApiClient
import app.util.DialogHelper
import app.util.ToastUtils
import app.util.getAppString
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.Dorsania
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

internal class GameDetailAdapter {

    /**
     * Wraps the flag update on the item as a no-argument callback so it can be passed where a ()
     * -> Unit is expected.
     */
    class FlagToggleAction(
        private val item: GameDetailItemData,
    ) : () -> Unit {
        override fun invoke() = applyToggle()

        private fun applyToggle() {
            item.topicApp.v(true)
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
        override fun invoke() = fetchRedemptionCode()

        private fun fetchRedemptionCode() {
            // A returned code drives the row update; any failure goes to onReceiveError.
            ApiClient.appApi.receiveDorsania(dorsania.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .u(
                    { cd -> showRedemptionCode(holder, dorsaniaBtn, dorsania, gamePackageName, fragment, actionButton, viewModel, cd) },
                    { e -> onReceiveError(dorsania, dorsaniaBtn, e) }
                )
        }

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
            // The code container is revealed only after a code has arrived. The type label reads
            // universal for codeType "public" and dedicated for every other value.
            val binding = holder.binding
            binding.dorsaniaCodeContainer.visibility = View.VISIBLE
            binding.tvDorsaniaCode.text = code
            binding.tvCodeType.setText(
                getAppString(if (dorsania.codeType == "public") R.string.universal_redemption_code else R.string.dedicated_redemption_code)
            )
            DialogHelper.showDorsaniaCodeDialog(dorsaniaBtn.context, code, dorsania.title, dorsania.content, gamePackageName, dorsania.gameId, fragment.trackInfo)
            // once_a_day packs skip the status request. The button becomes a copy button that
            // fetches the code from the server again on each press.
            if (dorsania.receiveFrequency == "once_a_day") {
                actionButton.text = getAppString(R.string.dialog_copy_copy)
                actionButton.setBackgroundResource(R.drawable.bg_border_blue_corner_style)
                actionButton.setTextColor(ContextCompat.getColor(actionButton.context, R.color.colorBlueTheme))
                actionButton.setOnClickListener { copyRedemptionCode(dorsania, dorsaniaBtn, gamePackageName, fragment) }
            } else {
                viewModel.disposables.a(
                    ApiClient.appApi.getDorsaniaStatus(dorsania.gameId, dorsania.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .s(object : ApiCallback<Dorsania>() {
                            override fun onSuccess(data: Dorsania) {
                                // "more" offers another receive and "used" offers copying. Any
                                // other status leaves actionButton as it was.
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
                                                DorsaniaViewHolder.onMoreDorsaniaClick(holder)
                                            } else {
                                                DorsaniaViewHolder.bindReceiveAction(holder, dorsaniaBtn, fragment, viewModel, gamePackageName)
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
         * Fetches the code again from the server instead of reusing the one already shown, then
         * reopens the code dialog with it.
         */
        private fun copyRedemptionCode(dorsania: Dorsania, dorsaniaBtn: TextView, gamePackageName: String, fragment: GameDetailFragment2) {
            ApiClient.appApi.getDorsaniaCode(dorsania.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .s(object : ApiCallback<Dorsania>() {
                    override fun onSuccess(data: Dorsania) {
                        DialogHelper.showDorsaniaCodeDialog(
                            dorsaniaBtn.context,
                            data.code,
                            dorsania.title,
                            dorsania.content,
                            gamePackageName,
                            dorsania.gameId,
                            fragment.trackInfo
                        )
                    }
                })
        }

        /**
         * Shows the fetched code in a toast after the already-copied text; no dialog is opened
         * here.
         */
        private fun onCopyCodeClick(dorsania: Dorsania) {
            ApiClient.appApi.getDorsaniaCode(dorsania.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .s(object : ApiCallback<Dorsania>() {
                    override fun onSuccess(data: Dorsania) {
                        ToastUtils.showToast(getAppString(R.string.already_copy_code) + data.code)
                    }
                })
        }

        /**
         * The error is always shown first. Codes 4000168 and 4000381 also set status to "complete"
         * and grey out the button, so the model matches what the row shows. Any other code leaves
         * the button unchanged.
         */
        private fun onReceiveError(dorsania: Dorsania, dorsaniaBtn: TextView, e: Throwable) {
            e.showError()
            when (e.toErrorInfo().code) {
                // The button then reads as already received, and a click only shows a tip.
                4000168 -> {
                    dorsania.status = "complete"
                    dorsaniaBtn.text = getAppString(R.string.item_dorsania_for_game_detail_status_have_receive)
                    dorsaniaBtn.setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                    dorsaniaBtn.setTextColor(Color.WHITE)
                    dorsaniaBtn.setOnClickListener { showAlreadyReceived(it) }
                }
                // The button then reads as none left, and a click only shows a tip.
                4000381 -> {
                    dorsania.status = "complete"
                    dorsaniaBtn.text = getAppString(R.string.item_dorsania_for_game_detail_status_without)
                    dorsaniaBtn.setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                    dorsaniaBtn.setTextColor(Color.WHITE)
                    dorsaniaBtn.setOnClickListener { showNoMore(it) }
                }
            }
        }

        private fun showNoMore(@Suppress("UNUSED_PARAMETER") view: View) {
            ToastUtils.showTip(getAppString(R.string.the_gift_bag_no_more))
        }

        private fun showAlreadyReceived(@Suppress("UNUSED_PARAMETER") view: View) {
            ToastUtils.showTip(getAppString(R.string.already_receive))
        }
    }

}
