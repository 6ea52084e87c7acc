/*
 * Two-level list adapter: each outer row shows one game and holds a nested VoucherAdapter with
 * that game's voucher offers. Clicks travel back through VoucherListener: a game click passes the
 * game, and a voucher click passes the game kept in the nested adapter together with the offer.
 * onBindViewHolder calls setGame before setData, so each voucher row can tell which game it
 * belongs to.
 */
package changegame2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemChangeGameV8ExchangeBinding as ItemChangeGameV8ExchangeGameBinding
import app.databinding.ItemChangeGameV8ExchangeVoucherBinding
import app.gift.RewardStatus
import app.list.BaseListAdapter
import app.model2.Game
import app.util.getAppString
import com.beieryouxi.zqshouyou.R

class VoucherListAdapter(
    var listener: VoucherListener
) : BaseListAdapter<ChangeGameVoucher>() {

    /**
     * Recycled rows get the new game and offers on each bind; a null voucher list shows as empty.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ChangeGameVoucher, i: Int) {
        (holder as? GameViewHolder)?.apply {
            this.binding.game = item.game
            this.binding.layoutGame.setOnClickListener { view ->
                onGameItemClick(item, view)
            }
            this.voucherAdapter.setGame(item.game)
            this.voucherAdapter.setData(item.vouchers ?: emptyList())
        }
    }

    private fun onGameItemClick(item: ChangeGameVoucher, view: View) {
        // Rows without a game ignore clicks.
        val game = item.game ?: return
        listener.onGameClick(game)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GameViewHolder(ItemChangeGameV8ExchangeGameBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class GameViewHolder(var binding: ItemChangeGameV8ExchangeGameBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * One nested adapter per row holder; init touches it at once, so it is created with the
         * holder and reused when the holder is recycled.
         */
        val voucherAdapter by lazy { VoucherAdapter() }

        init {
            binding.rvVouchers.adapter = voucherAdapter
        }
    }

    inner class VoucherAdapter : BaseListAdapter<ChangeGameVoucherInfo>() {
        private var game: Game? = null

        fun setGame(game: Game?) {
            this.game = game
        }

        /**
         * Load more is off for the nested list, since a game's offers all arrive with its row.
         */
        override fun isLoadMoreEnabled() = false

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ChangeGameVoucherInfo, i: Int) {
            (holder as? VoucherViewHolder)?.apply {
                this.binding.tvDiscountMoney.text = item.discountMoney.toString()
                this.binding.tvUsageCondition.text = when {
                    // Blank text or exactly "0" counts as no threshold; "0.0" or "10" show the use
                    // condition with that text.
                    item.usageMoney.isBlank() || item.usageMoney == "0" -> binding.root.context.getString(R.string.item_change_game_v8_exchange_voucher_label_no_use_condition)
                    else -> binding.root.context.getString(R.string.item_change_game_v8_exchange_voucher_label_use_condition, item.usageMoney)
                }

                this.binding.tvChangePoints.text = binding.root.context.getString(R.string.item_change_game_v8_exchange_voucher_label_consume_change_game_point, item.changeGamePoint)

                // Attain shows the exchange label; every other status shows the already-exchanged
                // label.
                if (item.status == RewardStatus.Attain) {
                    this.binding.btnExchange.text = getAppString(R.string.item_change_game_v8_exchange_voucher_btn_exchange)
                } else {
                    this.binding.btnExchange.text = getAppString(R.string.item_change_game_v8_exchange_voucher_btn_have_exchange)
                }
                this.binding.btnExchange.setOnClickListener { view ->
                    onVoucherItemClick(item, view)
                }
            }
        }

        private fun onVoucherItemClick(item: ChangeGameVoucherInfo, view: View) {
            // Clicks on offers not in Attain status, or before a game is set, do nothing.
            if (item.status != RewardStatus.Attain) return
            val game = this.game ?: return
            listener.onVoucherClick(game, item)
        }

        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return VoucherViewHolder(ItemChangeGameV8ExchangeVoucherBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        private inner class VoucherViewHolder(var binding: ItemChangeGameV8ExchangeVoucherBinding) : RecyclerView.ViewHolder(binding.root)
    }


    override fun setData(list: List<ChangeGameVoucher>) {
        // Copies the incoming list, so later changes to the caller's list do not reach the
        // adapter.
        super.setData(ArrayList(list))
    }


    /**
     * onVoucherClick fires only for Attain offers whose row has a game.
     */
    interface VoucherListener {
        fun onGameClick(game: Game)
        fun onVoucherClick(game: Game, voucherInfo: ChangeGameVoucherInfo)
    }
}
