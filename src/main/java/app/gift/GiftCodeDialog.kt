/*
 * Shows a fixed-width dialog with a gift code, its game, a title and the reward text. The
 * constructor values are bound to views in onViewCreated. Tapping tvContent copies the code to the
 * clipboard and shows a toast. Tapping tvTitle runs onConfirm and then dismisses the dialog.
 */
package app.gift

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.databinding.DialogExchangeDorsaniaSuccessBinding
import app.util.ClipboardUtils
import app.util.findActivity
import app.util.DisplayUtils
import app.util.ToastUtils
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.view.game.changeGame.record.GameInfo
import base.BaseDialogFragment

/**
 * 礼包激活码弹窗
 */
class GiftCodeDialog(
    private val title: String = "",
    private val game: GameInfo = GameInfo(),
    private val dorsaniaCode: String = "",
    private val rewardContent: String = "",
    private val onConfirm: () -> Unit = {}
) : BaseDialogFragment() {
    private lateinit var binding: DialogExchangeDorsaniaSuccessBinding

    // Resolves the hosting activity from the context and returns silently if it is not a
    // FragmentActivity. Any Throwable thrown while showing is printed and swallowed, so callers
    // never receive an exception from this call.
    fun show(context: Context) {
        try {
            val activity = context.findActivity()
            if (activity !is FragmentActivity) {
                return
            }
            showDialog(activity.supportFragmentManager, GiftCodeDialog::class.java.name)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override val closesWhenRecreated = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogExchangeDorsaniaSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Makes the window fullscreen, clears the decor padding and fixes the width at 300dp with
        // the height wrapping the content. Both outside touches and the back key cancel the
        // dialog.
        dialog?.window?.apply {
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            decorView.setPadding(0, 0, 0, 0)
            setLayout(DisplayUtils.dipToPx(300f), WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.gameInfo = game

        binding.tvExtra3.text = title
        binding.tvOk.text = dorsaniaCode
        binding.tvExtra1.text = rewardContent
        binding.tvContent.setOnClickListener {
            // The toast text is the already_copy_code string followed directly by the code, with
            // nothing between them.
            ToastUtils.showToast(getString(R.string.already_copy_code) + dorsaniaCode)
            ClipboardUtils.copyText("Label", dorsaniaCode)
        }
        binding.tvTitle.setOnClickListener {
            // onConfirm runs before dismiss, so the callback sees the dialog while it is still
            // showing.
            onConfirm()
            dismiss()
        }

    }

    // When no fragment manager is attached, this falls back to a plain dismiss() instead of the
    // base path.
    override fun dismissIfAttached() {
        if (fragmentManager != null) {
            super.dismissIfAttached()
        } else {
            dismiss()
        }
    }
}
