/*
 * Shows one change-game record, read from the "change_game_record" argument. Its game fills the
 * header binding, and a styled line places the total welfare value between two label strings. The
 * list below comes from ExchangeViewModel, whose keyword is the game's id, and is drawn by
 * ExchangeAdapter. The adapter reports each exchange back through onExchange, which opens a code
 * dialog for the record's game. When the record or its game is null, the header stays unset, and
 * both the detail button and exchanges do nothing.
 */
package com.gh.zqzs.view.game.changeGame.record.detail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.view.game.changeGame.record.ChangeGameRecord
import app.changegame2.ChangeQuavaRiaOutlay
import app.databinding.FragmentChangeGameRecordDetailBinding
import app.exchange.ExchangeAdapter
import app.exchange.ExchangeViewModel
import app.gift.GiftCodeDialog
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.span.SpanBuilder
import app.span.SpanStyle
import app.span.applySpan
import app.util.DisplayUtils
import app.util.GameLauncher
import app.util.IntentRouter2
import app.util.getColorCompat

@Route(path = "intent_change_game_record_detail", container = "toolbar_container", needLogin = true)
class ChangeGameRecordDetailFragment : BaseListFragment<ChangeQuavaRiaOutlay, ChangeQuavaRiaOutlay>(), ExchangeAdapter.ExchangeListener {

    private lateinit var binding: FragmentChangeGameRecordDetailBinding
    /**
     * Read on first access and then cached; it is null when the argument is absent, and every use
     * below checks for that.
     */
    private val record by lazy {
        arguments?.getParcelable<ChangeGameRecord>("change_game_record")
    }

    override fun provideContentView2(): View {
        binding = FragmentChangeGameRecordDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createListAdapter(): BaseListAdapter<ChangeQuavaRiaOutlay> {
        return ExchangeAdapter(this)
    }

    override fun createListViewModel(): ExchangeViewModel {
        // The list is limited to the game of this record
        return ViewModelProvider(this).get(ExchangeViewModel::class.java).apply {
            // Set right after the view model is obtained; with no record or game id it falls back
            // to "".
            keyword = record?.game?.gameId ?: ""
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setToolbarColor(R.string.fragment_change_game_record_detail_title)
        record?.game?.run {
            binding.setGame(this)

            // With a total of 120, the text reads label part 1, then "120" in bold color_ff4455 at
            // 16 dp, then label part 2.
            binding.tvDesc.applySpan(
                    SpanBuilder.newBuilder()
                            .append(R.string.fragment_change_game_record_detail_label_total_pay_amount_1)
                            .append(
                                    record?.totalWelfareValue?.toString() ?: "",
                                    SpanStyle(
                                            color = getColorCompat(R.color.color_ff4455),
                                            bold = true,
                                            sizeInPx = DisplayUtils.dipToPx(16f)
                                    )
                            )
                            .append(R.string.fragment_change_game_record_detail_label_total_pay_amount_2)
            )
            binding.detailButton.setOnClickListener {
                // Reads the record again at click time; the click is ignored when the game id is
                // null.
                record?.game?.gameId?.let { id ->
                    IntentRouter2.openGameDetail(context, id, pageTrack)
                }
            }
        }
    }

    override fun onExchange(dorsaniaCode: String, rewardContent: String?) {
        // Returns early when the fragment is detached, because both the dialog and the launch need
        // a context.
        val ctx = context ?: return
        record?.game?.run {
            // The dialog's action starts the game's download
            GiftCodeDialog(
                    getString(R.string.fragment_exchange_change_game_dorsania_label_dorsania_detail),
                    this,
                    dorsaniaCode,
                    rewardContent ?: ""
            ) {
                // Inside run, apk and gameId belong to the record's game; a missing download URL
                // is passed on as "".
                GameLauncher.launchGame(ctx, apk?.downloadUrl ?: "", gameId, pageTrack, true)
            }.show(ctx)
        }
    }

}
