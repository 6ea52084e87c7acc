/*
 * Shows the details of one voucher. The voucher comes from the fragment arguments or, after
 * recreation, from saved state, and the host activity is finished if neither holds one.
 * onViewCreated fills a manually wrapped binding with several parts: the game name, a tag icon
 * with a time line chosen by voucherTag, a stamp chosen by voucherSeal, the validity period, and
 * the list of games the voucher applies to. The action button either launches the voucher's game
 * or, when no game is attached, opens a search dialog that is built lazily and reused.
 */
package com.gh.zqzs.view.me.voucher

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import app.databinding.VoucherItemBinding
import app.databinding.VoucherItemBindingBase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import app.model2.Voucher
import app.ui.PageFragment
import app.util.BindingAdapters
import app.util.takeData
import app.util.putData
import app.util.DisplayUtils
import app.util.GameLauncher
import app.util.getColorCompat
import app.voucher2.VoucherSearchDialog

@Route(path = "intent_voucher_detail", container = "toolbar_container")
class VoucherDetailFragment : PageFragment() {

    /**
     * Null until onCreate restores it. It is also written to the saved state so a recreated
     * fragment can read it back under the same key.
     */
    private var voucher: Voucher? = null

    private lateinit var binding: VoucherItemBindingBase

    private var searchDialog: VoucherSearchDialog? = null

    override fun provideContentView2(): View {
        // The fragment_voucher_detail layout is wrapped by constructing VoucherItemBinding
        // directly, and the result is held through its base type.
        binding = VoucherItemBinding(
            DataBindingUtil.getDefaultComponent(),
            layoutInflater.inflate(R.layout.fragment_voucher_detail, null, false)
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments take precedence. Saved state is read only when the arguments yield null.
        voucher = arguments?.let { it.takeData("key_voucher", Voucher::class.java) }
            ?: (savedInstanceState?.let {
                it.takeData("key_voucher", Voucher::class.java)
            })
        // Finishing the activity does not stop this fragment's lifecycle at once, so onViewCreated
        // still guards against a null voucher.
        if (voucher == null) {
            activity?.finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the same key that onCreate reads, so recreation without arguments still finds the
        // voucher.
        outState.putData("key_voucher", voucher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarColor(R.string.fragment_voucher_detail_title)
        // The local copy shadows the property so the branches and lambdas below work with a
        // non-null value.
        val voucher = voucher ?: return
        binding.setVoucher(voucher)
        val game = voucher.game

        // With no game attached, the name field shows the voucher's range text and the suffix is
        // hidden.
        if (game == null) {
            binding.tvGameName.text = voucher.range
            binding.tvGameVersionSuffix.visibility = View.GONE
        } else {
            binding.tvGameName.text = game.displayName
            binding.tvGameVersionSuffix.text = game.versionSuffix
            // The suffix shows only when it is non-null and not blank; for example, "" or "  "
            // hides it.
            binding.tvGameVersionSuffix.visibility =
                game.versionSuffix?.let { if (it.isBlank()) View.GONE else View.VISIBLE }
                    ?: View.GONE
        }

        // The tag picks the icon. Only "not_effective" shows the start time; every other tag,
        // unknown ones included, shows the expiry through setValidUntil.
        when (voucher.voucherTag) {
            "new" -> {
                binding.ivTag.setImageResource(R.drawable.ic_new_receive)
                BindingAdapters.setValidUntil(binding.tvTimeInfo, voucher.expiryTime)
            }
            "time_out" -> {
                binding.ivTag.setImageResource(R.drawable.ic_expiring_soon)
                BindingAdapters.setValidUntil(binding.tvTimeInfo, voucher.expiryTime)
            }
            "not_effective" -> {
                binding.ivTag.setImageResource(R.drawable.ic_not_effective)
                // effectiveTime is in seconds, so it is multiplied by 1000 for Date; for example,
                // 1700000000 becomes 1700000000000 ms. The result is formatted in GMT+8 whatever
                // the device zone is.
                val date = Date(voucher.effectiveTime * 1000)
                val format = SimpleDateFormat("yyyy.MM.dd  HH:mm")
                format.timeZone = TimeZone.getTimeZone("GMT+8")
                binding.tvTimeInfo.text = getString(
                    R.string.fragment_voucher_detail_label_effective_time,
                    format.format(date)
                )
            }
            else -> {
                // Resource id 0 clears the tag image.
                binding.ivTag.setImageResource(0)
                BindingAdapters.setValidUntil(binding.tvTimeInfo, voucher.expiryTime)
            }
        }

        // Defaults are reset first, so any seal other than the three below leaves the stamp hidden
        // and the action shown.
        binding.ivState.visibility = View.GONE
        binding.tvAction.visibility = View.VISIBLE

        when (voucher.voucherSeal) {
            "used" -> {
                binding.ivState.setImageResource(R.drawable.ic_already_used)
                binding.ivState.visibility = View.VISIBLE
                binding.tvAction.visibility = View.GONE
            }
            "end" -> {
                binding.ivState.setImageResource(R.drawable.ic_expired)
                binding.ivState.visibility = View.VISIBLE
                binding.tvAction.visibility = View.GONE
            }
            "invalid" -> {
                binding.ivState.setImageResource(R.drawable.ic_invalid)
                binding.ivState.visibility = View.VISIBLE
                binding.tvAction.visibility = View.GONE
            }
        }

        // The click handler is set even when a seal has hidden the action view.
        if (game == null) {
            binding.tvAction.text = getString(R.string.view_the_scope_of_use)
            binding.tvAction.setOnClickListener(this::onScopeClick)
        } else {
            binding.tvAction.text = getString(R.string.go_to_the_game_to_use_the_voucher)
            binding.tvAction.setOnClickListener {
                // A missing package name or game id falls back to an empty string; the launch is
                // still attempted.
                GameLauncher.launchGame(
                    binding.tvAction.context,
                    game.apk?.packageName ?: "",
                    game.gameId ?: "",
                    pageTrack
                )
            }
        }

        // Same seconds-to-milliseconds conversion as above. The period reads "start - end" in
        // GMT+8.
        val startTime = Date(voucher.effectiveTime * 1000)
        val endTime = Date(voucher.expiryTime * 1000)
        val format = SimpleDateFormat("yyyy.MM.dd HH:mm")
        format.timeZone = TimeZone.getTimeZone("GMT+8")
        binding.tvValidPeriod.text = format.format(startTime) + " - " + format.format(endTime)

        if (voucher.loginGames.isEmpty()) {
            binding.layoutGames.visibility = View.GONE
        } else {
            // Show the first ten games, then a single "more games" label
            voucher.loginGames.forEachIndexed { i, game ->
                if (i in 0..9) {
                    val textLayout = LinearLayout(context)
                    textLayout.orientation = LinearLayout.HORIZONTAL
                    textLayout.gravity = Gravity.CENTER_VERTICAL
                    textLayout.setPadding(0, DisplayUtils.dipToPx(6f), 0, 0)
                    val tv = TextView(context)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    tv.setTextColor(getColorCompat(R.color.color_919499))
                    tv.text = game.displayName
                    textLayout.addView(tv)
                    // The badge is added for any non-null, non-empty suffix, so a suffix made only
                    // of spaces still appears here.
                    if (!game.versionSuffix.isNullOrEmpty()) {
                        val suffixTv = TextView(context)
                        suffixTv.setPadding(
                            DisplayUtils.dipToPx(3f),
                            0,
                            DisplayUtils.dipToPx(3f),
                            0
                        )
                        suffixTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                        suffixTv.setBackgroundResource(R.drawable.bg_ffffff_corner_4dp_border_919499)
                        suffixTv.setTextColor(getColorCompat(R.color.color_919499))
                        suffixTv.gravity = Gravity.CENTER
                        suffixTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                        suffixTv.text = game.versionSuffix
                        // Wraps its width at a fixed 13dp height, with a 3dp left margin that
                        // separates it from the game name.
                        val lp =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dipToPx(13f)
                            )
                        lp.leftMargin = DisplayUtils.dipToPx(3f)
                        textLayout.addView(suffixTv, lp)
                    }
                    binding.llGames.addView(textLayout)
                } else if (i == 10) {
                    val tv = TextView(context)
                    tv.setPadding(0, DisplayUtils.dipToPx(6f), 0, 0)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                    tv.setTextColor(getColorCompat(R.color.color_919499))
                    tv.text = getString(R.string.fragment_voucher_detail_label_more_game)
                    binding.llGames.addView(tv)
                }
            }
        }

        // The used-game row appears only when usedGameName holds non-blank text.
        if (voucher.usedGameName.isBlank()) {
            binding.layoutUsedGame.visibility = View.GONE
        } else {
            binding.layoutUsedGame.visibility = View.VISIBLE
        }
    }

    /**
     * The dialog is built on the first call and reused. If the context is not a ComponentActivity
     * or the voucher is null, the method returns without building or showing anything.
     */
    private fun showSearchDialog() {
        if (searchDialog == null) {
            searchDialog =
                VoucherSearchDialog(
                    (context as? androidx.core.app.ComponentActivity ?: return),
                    voucher ?: return
                )
        }
        searchDialog?.show()
    }

    private fun onScopeClick(view: View) {
        showSearchDialog()
    }


}
