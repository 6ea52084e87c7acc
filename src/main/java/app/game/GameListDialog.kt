/*
 * Shows a dialog that lists games under a string-resource title, with a button that closes it.
 * show builds the dialog from the games and title and passes it to showInActivity, which attaches
 * it to the hosting FragmentActivity. onStart sizes the window, and onViewCreated fills in the
 * title, the list and the button. The games and title live only in constructor fields, so only the
 * instance created through show has them.
 */
package app.game

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.databinding.DialogAccountRecoverTipsBinding
import app.model2.GameIcon
import base.AppDialogFragment
import app.ui.SpacingItemDecoration
import app.util.findActivity
import app.util.DisplayUtils

class GameListDialog(private val games: List<GameIcon> = emptyList(), private val title: Int = 0) : AppDialogFragment() {
    private lateinit var binding:DialogAccountRecoverTipsBinding

    override val closesWhenRecreated = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAccountRecoverTipsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.apply {
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                decorView.setPadding(0, 0, 0, 0)
                // Sets a fixed 300dp width, with height following the content; the zero padding
                // lets the layout reach the window edges.
                setLayout(DisplayUtils.dipToPx(300f), WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog the system recreated has no title and is closing (see closesWhenRecreated).
        if (title == 0) return

        binding.messageView.setText(title)
        // Passes 16dp as the right spacing for the game items.
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                right = DisplayUtils.dipToPxWithContext(
                    context,
                    16f
                )
            )
        )
        binding.recyclerView.adapter = GameListAdapter(games)
        binding.okButton.setOnClickListener { dismissDialog() }

    }

    /**
     * Falls back to dismissDialog when the fragment is not attached to a manager, so the base
     * dismissal is used only while attached.
     */
    override fun dismissSafely() {
        if(fragmentManager != null){
            super.dismissSafely()
        }else{
            dismissDialog()
        }
    }

    companion object{
        fun show(context: Context, games: List<GameIcon>, titleRs: Int) {
            val dialog = GameListDialog(games, titleRs)
            dialog.showInActivity(context)
        }
    }

    fun showInActivity(context: Context) {
        try {
            val activity: Activity? =
                context.findActivity()
            // A context that does not lead to a FragmentActivity shows nothing, and the class name
            // serves as the fragment tag.
            if (activity !is FragmentActivity) return
            show(activity.supportFragmentManager, GameListDialog::class.java.name)
        }catch (e:Throwable){
            e.printStackTrace()
        }

    }
}
