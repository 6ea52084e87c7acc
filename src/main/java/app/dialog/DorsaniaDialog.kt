/*
 * Shows a fixed-width dialog that cannot be cancelled, with a code, a name, a formatted message
 * and a button that closes it and launches a game. Callers fill it through bindData, which returns
 * the dialog so calls can be chained, and then show it. onCreate wires the close button, sizes the
 * window and sets the inflated binding as the content.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.data.PageTrack

import app.databinding.DorsaniaDialogBinding
import app.util.DisplayUtils
import app.util.GameLauncher

/**
 * desc: 礼包复制对话框
 */

class DorsaniaDialog(context: Context) : Dialog(context, R.style.ZqzsAlertDialog) {

    /**
     * Inflated lazily on first access, so bindData may run before onCreate and both use the same
     * views.
     */
    private val binding: DorsaniaDialogBinding by lazy {
        DorsaniaDialogBinding.inflate(LayoutInflater.from(context), null, false)
    }

    fun bindData(
        code: String, content: String, dorsaniaName: String,
        gamePackageName: String, gameId: String, pageTrack: PageTrack,
    ): DorsaniaDialog {

        binding.tvCode.text = code
        binding.tvDorsaniaName.text = dorsaniaName
        binding.tvCopyText.text = App.app.getString(R.string.dialog_dorsania_copy_text_message, content)

        // Dismisses first, then hands the package name, game id and page track to GameLauncher.
        binding.btnGoToGame.setOnClickListener {
            dismiss()

            GameLauncher.launchGame(context, gamePackageName, gameId, pageTrack)
        }


        return this
    }

    private fun onCloseClick(v: View?) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnClose.setOnClickListener(::onCloseClick)

        // This has to come before setContentView below, because Android only accepts window
        // features before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val mWindow = window
        if (mWindow != null) {
            mWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
            mWindow.decorView.setPadding(0, 0, 0, 0)
            val params = mWindow.attributes.apply {
                // Fixed width of 300dp converted to pixels; the height follows the content.
                width = DisplayUtils.dipToPx(300f)
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            mWindow.attributes = params
            mWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setContentView(binding.root)
        // With both flags off, back presses and outside taps do nothing, so only the close and
        // go-to-game buttons dismiss the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
