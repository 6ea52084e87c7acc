/*
 * Centered dialog that embeds a voucher list for one voucher and filters it by the text typed into
 * a search field. onViewCreated adds a VoucherListFragment keyed by the voucher's id. Each text
 * change is forwarded through the static VoucherListFragment.broadcastVoucherId, and a blank text
 * is sent as an empty string. bindData requests the first 20 games for the voucher and reveals the
 * "more" view when 10 or more come back. Callers open the dialog through show(), which needs the
 * activity to be a FragmentActivity.
 */
package app.voucher2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.app.ComponentActivity
import androidx.fragment.app.FragmentActivity
import app.databinding.VoucherSearchBinding
import base.BaseDialogFragment
import app.model2.Game
import app.model2.Voucher
import app.network.ApiCallback
import app.network.ApiClient
import app.util.DisplayUtils
import app.widget.SimpleTextWatcher
import com.gh.zqzs.common.util.autoDispose
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class VoucherSearchDialog(
        private val activity: ComponentActivity,
        private val voucher: Voucher) : BaseDialogFragment() {

    private lateinit var binding: VoucherSearchBinding

    /**
     * If the activity is not a FragmentActivity, this returns without showing anything; any
     * exception thrown while showing is printed and not rethrown.
     */
    fun show() {
        try {
            (activity as? FragmentActivity ?: return).run {
                show(supportFragmentManager, VoucherSearchDialog::class.java.name)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VoucherSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is configured in onStart, when the dialog's window exists.
        dialog?.window?.let { window ->
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.decorView.setPadding(0, 0, 0, 0)
            val layoutParams = window.attributes
            // The width is the screen width minus 60dp converted by DisplayUtils. For example, if
            // dipToPx(60f) returns 180 on a 1080 px screen, the dialog is 900 px wide.
            layoutParams.width = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dipToPx(60f)
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            window.attributes = layoutParams
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On restore, the child fragment manager brings back the earlier list fragment, so it is
        // only added on first creation.
        if (savedInstanceState == null) {
            // Falls back to id when voucherId is null; the same key is used in bindData.
            val fragment = VoucherListFragment.newInstance(voucher.voucherId ?: voucher.id)
            childFragmentManager.beginTransaction()
                    .replace(binding.fragmentContainer.id, fragment)
                    .commit()
        }

        binding.etSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                val keyword = binding.etSearch.text.toString()
                // Whitespace-only input is sent as an empty string rather than as a keyword.
                if (keyword.isBlank()) {
                    VoucherListFragment.broadcastVoucherId("")
                } else {
                    VoucherListFragment.broadcastVoucherId(keyword)
                }
                // The clear icon is shown only while the field holds non-blank text.
                if (!binding.etSearch.text.isBlank()) {
                    binding.ivClear.visibility = View.VISIBLE
                } else {
                    binding.ivClear.visibility = View.GONE
                }
            }
        })
        binding.ivClear.setOnClickListener(this::onClearClick)
        binding.etSearch.setOnEditorActionListener(this::onEditorAction)
        binding.ivClose.setOnClickListener(this::onCloseClick)

        bindData()
    }

    // Falls back to a state-loss dismissal when no fragment manager is attached
    override fun dismiss() {
        if (fragmentManager != null) {
            super.dismiss()
        } else {
            dismissAllowingStateLoss()
        }
    }

    private fun bindData() {
        // Disposal is tied to the host activity's lifecycle, not to the dialog's.
        ApiClient.appApi.getVoucherGames(voucher.voucherId ?: voucher.id, "", 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<List<Game>>() {
                    override fun onSuccess(data: List<Game>) {
                        // The view is only ever made visible here and is never hidden again.
                        if (data.size >= 10) {
                            binding.viewMore.visibility = View.VISIBLE
                        }
                    }
                }).autoDispose(activity)
    }

    private fun onClearClick(view: View) {
        // Clearing the text also fires afterTextChanged, which broadcasts "" and hides the clear
        // icon.
        binding.etSearch.text.clear()
        VoucherListFragment.broadcastVoucherId("")
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // The search key only hides the keyboard, because the keyword was already broadcast on
        // each text change; returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding.etSearch.clearFocus()
            val im = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
            return true
        }
        // Other editor actions keep their default handling.
        return false
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
