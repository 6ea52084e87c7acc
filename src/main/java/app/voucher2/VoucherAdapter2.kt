/*
 * Binds voucher items into the rows of a RecyclerView list and handles taps on them. For each row,
 * onBindViewHolder fills the data-binding layout from the Voucher: the usage-limit label, the game
 * or range label, a corner badge and time text chosen by voucherTag, and a status icon or game
 * link chosen by voucherSeal. It then calls bindInvalidIcon, which adds or moves an extra icon
 * inside the row's ConstraintLayout when the voucher reports an invalid type. Tapping a row shows
 * loading on the fragment and asks the view model to fetch that voucher. Tapping the invalid icon
 * opens a popup whose hint depends on the OperateType.
 */
package app.voucher2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GameDetailBinding3
import app.list.BaseListAdapter
import app.model2.OperateType
import app.model2.Voucher
import app.util.ApkInstaller
import app.util.BindingAdapters
import app.util.IntentRouter2
import app.util.floatToPx
import app.util.getAppString
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * context must be an Activity, because onCreateItemViewHolder casts it to get a layout inflater.
 * showSubscript decides for every row whether the corner badge is shown.
 */
class VoucherAdapter2(
    private val context: Context,
    private val viewModel: VoucherListViewModel2,
    private val fragment: VoucherListFragment2,
    private val showSubscript: Boolean
) : BaseListAdapter<Voucher>(),
    BaseListAdapter.FooterListener {

    /**
     * Registers the adapter as its own footer listener, so the base list takes its footer text and
     * footer tap handling from getFooterText and onFooterClick below.
     */
    init {
        this.setFooterListener(this)
    }

    /**
     * Two vouchers count as the same item only when both id and status match. A voucher whose
     * status changes is therefore treated as a different item, not just as changed content.
     */
    override fun areItemsTheSame(oldVoucher: Voucher, newVoucher: Voucher): Boolean {
        return oldVoucher.id == newVoucher.id && oldVoucher.status == newVoucher.status
    }

    /**
     * Holders of any other type are skipped. Because holders are recycled, most views below get
     * their text, image or visibility set again on every bind, so nothing carries over from the
     * previous voucher.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Voucher, position: Int) {
        if (holder is VoucherViewHolder) {
            val binding = holder.binding
            binding.setData(item)
            // The tap only shows the fragment's loading state and starts the fetch by id. The
            // fetch result is handled outside this adapter.
            binding.root.setOnClickListener {
                fragment.showLoading2()
                viewModel.fetchVoucher(item.id)
            }
            // The label text is always formatted, but the label is shown only when subUserName is
            // non-empty.
            binding.tvRelationSubAccount.text =
                binding.tvRelationSubAccount.context.getString(R.string.item_my_dorsania_label_usage_limit, item.subUserName)
            binding.tvRelationSubAccount.visibility = if (item.subUserName.isNotEmpty()) {
                VISIBLE
            } else {
                GONE
            }
            val game = item.game
            // When there is no game, the label shows range, or "-" when range is empty or
            // whitespace only.
            if (game == null) {
                binding.ratingText.text = if (item.range.isBlank()) {
                    "-"
                } else {
                    item.range
                }
                binding.tvGameVersionSuffix.visibility = GONE

            } else {
                binding.ratingText.text = game.displayName
                binding.tvGameVersionSuffix.text = game.versionSuffix
                // versionSuffix may be null. The suffix view is shown only when it holds non-blank
                // text.
                binding.tvGameVersionSuffix.visibility =
                    if (!game.versionSuffix.isNullOrBlank()) {
                        VISIBLE
                    } else {
                        GONE
                    }
            }
            binding.ivSubscript.visibility = if (showSubscript) {
                VISIBLE
            } else {
                GONE
            }
            // voucherTag picks both the badge image and the time text. "not_effective" shows the
            // start time. Every other tag shows the expiry through setValidUntil, and an unknown
            // tag clears the badge by passing resource 0.
            when (item.voucherTag) {
                "time_out" -> {
                    binding.ivSubscript.setImageResource(R.drawable.ic_expiring_soon)
                    BindingAdapters.setValidUntil(binding.timeText, item.expiryTime)
                }
                "not_effective" -> {
                    binding.ivSubscript.setImageResource(R.drawable.ic_not_effective)
                    // effectiveTime is in seconds, so it is multiplied by 1000 for Date. It is
                    // formatted in GMT+8 whatever the device time zone is, with two spaces between
                    // the date and the time.
                    binding.timeText.text = "生效时间 " +
                            SimpleDateFormat("yyyy.MM.dd  HH:mm").apply {
                                timeZone = TimeZone.getTimeZone("GMT+8")
                            }.format(Date(item.effectiveTime * 1_000))
                }
                "new" -> {
                    binding.ivSubscript.setImageResource(R.drawable.ic_new_receive)
                    BindingAdapters.setValidUntil(binding.timeText, item.expiryTime)
                }
                else -> {
                    binding.ivSubscript.setImageResource(0)
                    BindingAdapters.setValidUntil(binding.timeText, item.expiryTime)
                }
            }
            // The title is hidden first so that it appears only for an unused voucher tied to a
            // game with a non-blank id.
            binding.titleText.visibility = GONE
            // A seal value not listed here leaves iconImage showing whatever image the recycled
            // row had before.
            when (item.voucherSeal) {
                "unused" -> {
                    val gameId = item.game?.gameId
                    val textView = binding.titleText
                    if (gameId.isNullOrBlank()) {
                        binding.iconImage.setImageResource(R.drawable.ic_received)
                        binding.titleText.visibility = GONE
                    } else {
                        binding.iconImage.setImageResource(0)
                        textView.visibility = VISIBLE
                        // At tap time the game is read again from item. If its package is
                        // installed, the app is launched; otherwise the game detail page opens
                        // with the fragment's pageTrack.
                        textView.setOnClickListener {
                            val apk = item.game!!.apk
                            if (ApkInstaller.isInstalled(apk?.packageName)) {
                                ApkInstaller.launchApp(textView.context, item.game!!.apk?.packageName)
                            } else {
                                IntentRouter2.openGameDetail(
                                    textView.context, item.game!!.gameId, fragment.pageTrack
                                )
                            }
                        }
                    }
                }
                "end" -> {
                    binding.iconImage.setImageResource(R.drawable.ic_expired)
                }
                "used" -> {
                    binding.iconImage.setImageResource(R.drawable.ic_already_used)
                }
                "invalid" -> {
                    binding.iconImage.setImageResource(R.drawable.ic_invalid)
                }
            }
            // Runs last, so the invalid icon is added, moved, shown or hidden on every bind,
            // whatever branch ran above.
            bindInvalidIcon(binding, item)

        }
    }

    /**
     * The row is inflated with parent only for layout params and is not attached, because
     * RecyclerView attaches it itself.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            DataBindingUtil.inflate<GameDetailBinding3>(
                (context as Activity).layoutInflater,
                R.layout.item_voucher,
                parent,
                false
            )
        return VoucherViewHolder(binding)
    }

    override fun getFooterText(): String {
        return "到底了，请留意活动"
    }

    override fun onFooterClick() {
        return
    }

    class VoucherViewHolder(val binding: GameDetailBinding3) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(
            binding.root
        )

    object RechargeTextHelper {
        @JvmStatic
        fun setRechargeText(textView: TextView, text: String?, timestamp: Long) {
            if (text.isNullOrBlank()) {
                textView.visibility = GONE
                return
            }
            val date = Date(timestamp * 1000)
            val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd")
            simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+8")
            textView.text = App.app.getString(
                R.string.item_voucher_label_recharge,
                simpleDateFormat.format(date), text
            )
        }
    }

    /**
     * The icon lives inside contentLayout, is found again by its fixed id on later binds, and
     * stays there across recycling. Its tag records which row it sits beside, either
     * tv_relation_sub_account or tv_time. When getDefaultInvalidType returns null, the icon is
     * only hidden and the constraints are left as they are.
     */
    private fun bindInvalidIcon(binding: GameDetailBinding3, voucher: Voucher) {
        var invalidIcon =
            binding.contentLayout.findViewById<ImageView>(R.id.id_voucher_invalid_button)
        val invalidType = voucher.getDefaultInvalidType()
        if (invalidType == null) {
            invalidIcon?.visibility = GONE
            return
        }

        // A non-empty subUserName means the sub-account row is visible, so the icon goes beside
        // that row; otherwise it goes beside the time row.
        val subSize = voucher.subUserName.length
        // The icon is re-anchored only when it is missing or sits next to the other row
        if (!(subSize > 0 && invalidIcon?.tag == R.id.tv_relation_sub_account) &&
            !(subSize == 0 && invalidIcon?.tag == R.id.tv_time)
        ) {
            // A new icon gets the fixed id so that findViewById and the ConstraintSet connections
            // below can reach it. An existing icon is removed so it can be added again with new
            // params.
            if (invalidIcon == null) {
                invalidIcon = ImageView(binding.root.context).apply {
                    id = R.id.id_voucher_invalid_button
                    setImageResource(R.drawable.ic_voucher_invalid)
                    setPadding(0, floatToPx(4f), floatToPx(4f), floatToPx(4f))
                }
            } else {
                binding.contentLayout.removeView(invalidIcon)
            }
            val layoutParam = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // The icon is centred vertically on the sub-account row at voucher_name's start. That
            // row's start then moves to the icon's end, and tv_time's start goes back to
            // voucher_name, which undoes the other case. Cloning the current layout means only
            // these two start constraints change.
            if (subSize > 0) {
                layoutParam.apply {
                    topToTop = R.id.tv_relation_sub_account
                    bottomToBottom = R.id.tv_relation_sub_account
                    startToStart = R.id.voucher_name
                }
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.contentLayout)
                constraintSet.clear(R.id.tv_relation_sub_account, ConstraintSet.START)
                constraintSet.connect(
                    R.id.tv_relation_sub_account,
                    ConstraintSet.START,
                    R.id.id_voucher_invalid_button,
                    ConstraintSet.END
                )
                constraintSet.clear(R.id.tv_time, ConstraintSet.START)
                constraintSet.connect(
                    R.id.tv_time,
                    ConstraintSet.START,
                    R.id.voucher_name,
                    ConstraintSet.START
                )
                constraintSet.applyTo(binding.contentLayout)
                // Storing the anchor in the tag lets the next bind of the same case skip this
                // whole block.
                invalidIcon.tag = R.id.tv_relation_sub_account
            } else {
                // This mirrors the branch above: the icon sits on tv_time, tv_time shifts past it,
                // and the sub-account row returns to voucher_name's start.
                layoutParam.apply {
                    topToTop = R.id.tv_time
                    bottomToBottom = R.id.tv_time
                    startToStart = R.id.voucher_name
                }
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.contentLayout)
                constraintSet.clear(R.id.tv_time, ConstraintSet.START)
                constraintSet.connect(
                    R.id.tv_time,
                    ConstraintSet.START,
                    R.id.id_voucher_invalid_button,
                    ConstraintSet.END
                )
                constraintSet.clear(R.id.tv_relation_sub_account, ConstraintSet.START)
                constraintSet.connect(
                    R.id.tv_relation_sub_account,
                    ConstraintSet.START,
                    R.id.voucher_name,
                    ConstraintSet.START
                )
                constraintSet.applyTo(binding.contentLayout)
                invalidIcon.tag = R.id.tv_time
            }
            // The params carry the top, bottom and start constraints set in the branch above.
            binding.contentLayout.addView(invalidIcon, layoutParam)
        }
        // These run even when the anchor did not change, so the listener always captures this
        // voucher's invalidType and not a recycled one.
        invalidIcon.visibility = VISIBLE
        invalidIcon.setOnClickListener { v ->
            showInvalidPopup(v, invalidType)
        }
    }

    /**
     * The when has no else branch, so its four cases must cover every OperateType for it to
     * compile as an expression.
     */
    private fun showInvalidPopup(view: View, type: OperateType) {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.voucher_invalid_popup_window, null, false)
        val content = contentView.findViewById<TextView>(R.id.content)
        content.text = when (type) {
            OperateType.SELL_ACCOUNT -> {
                getAppString(R.string.voucher_invalid_hint_sell_account)
            }

            OperateType.CHANGE_GAME -> {
                getAppString(R.string.voucher_invalid_hint_change_game)
            }

            OperateType.RECYCLE -> {
                getAppString(R.string.voucher_invalid_hint_recycle)
            }

            OperateType.ADMIN -> {
                getAppString(R.string.voucher_invalid_hint_admin)
            }
        }

        // A background drawable plus isFocusable lets the popup take focus, so a touch outside it
        // or the back key closes it.
        val popupWindow = PopupWindow(
            contentView, ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        //PopupWindow背景设置成透明色
        popupWindow.setBackgroundDrawable(
            PaintDrawable(Color.TRANSPARENT)
        )
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        // The popup drops below the tapped icon, offset by floatToPx(-8f) horizontally and
        // floatToPx(2f) vertically.
        popupWindow.showAsDropDown(view, floatToPx(-8f), floatToPx(2f))
    }

}
