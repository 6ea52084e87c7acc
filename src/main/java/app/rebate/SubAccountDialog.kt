/*
 * Shows a dialog that lists the user's sub-accounts for one game and lets the user set one as the
 * default. The companion show() displays the dialog and then stores the game id, the preselected
 * account and two callbacks in instance fields. onViewCreated wires up the list and the retry view
 * and then calls loadSubAccounts. That method fetches the accounts on the io scheduler and, back
 * on the main thread, switches to either a list state or an empty state. The loading and error
 * views in includedPiece are toggled around each request.
 */
package app.rebate

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.databinding.DialogSelectSubAccountBinding
import app.list.BaseListAdapter
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import app.ui.SpacingItemDecoration
import app.util.findActivity
import app.util.DisplayUtils
import app.util.LogUtil
import app.util.mapToRequestBody
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.util.addToLifecycle
import com.gh.zqzs.view.game.rebate.SubAccount
import io.reactivex.schedulers.Schedulers
import base.BaseDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers

class SubAccountDialog : BaseDialogFragment() {
    companion object {
        /**
         * Returns without showing anything when the context does not resolve to a
         * FragmentActivity. A Throwable from showDialog is printed and swallowed, and the fields
         * below are assigned either way.
         */
        fun show(
            context: Context,
            gameId: String,
            currentSubAccount: SubAccount?,
            onClickDownloadGame: () -> Unit,
            onCurrentSubAccountChanged: (SubAccount) -> Unit
        ) {
            val activity = context.findActivity()
            if (activity !is FragmentActivity) {
                return
            }
            val dialog = SubAccountDialog()
            try {
                dialog.showDialog(activity.supportFragmentManager, SubAccountDialog::class.java.name)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            dialog.gameId = gameId
            // A current sub-account with a null or empty id is not preselected, so confirm
            // does nothing until the user picks one.
            dialog.adapter.setSelectedAccount(currentSubAccount?.takeIf { !it.id.isNullOrEmpty() })
            dialog.onDownloadGame = onClickDownloadGame
            dialog.onSubAccountChanged = onCurrentSubAccountChanged
        }
    }

    private lateinit var binding: DialogSelectSubAccountBinding
    /**
     * Created lazily on first access, so the selection set by show() and the list bound in
     * onViewCreated use the same adapter instance.
     */
    private val adapter: SubAccountAdapter by lazy { SubAccountAdapter() }
    /**
     * The game id is passed to getMySubAccounts and sent as game_id when saving the default
     * account.
     */
    private var gameId = ""
    /**
     * Both callbacks are invoked with ?. and do nothing if show() never set them.
     */
    private var onDownloadGame: (() -> Unit)? = null
    private var onSubAccountChanged: ((SubAccount) -> Unit)? = null

    override val closesWhenRecreated = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSelectSubAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            decorView.setPadding(0, 0, 0, 0)
            setLayout(DisplayUtils.dipToPx(300f), WindowManager.LayoutParams.WRAP_CONTENT)
        }
        // Only the outside-touch cancel is configured here; unlike the gift dialog, cancelable is
        // left at its default.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setOnClickListener { dismiss() }

        binding.rvSubAccount.adapter = adapter
        binding.rvSubAccount.addItemDecoration(
            SpacingItemDecoration(
                top = DisplayUtils.dipToPx(10f),
                noFirstSpacing = true
            )
        )

        // Tapping the error view retries the load. This is the only way to reload after a failed
        // fetch.
        binding.includedPiece.errorView.setOnClickListener { loadSubAccounts() }
        loadSubAccounts()
    }

    /**
     * Does nothing when no fragment manager is attached, unlike the gift dialog, which falls back
     * to dismiss().
     */
    override fun dismissIfAttached() {
        if (fragmentManager != null) {
            super.dismissIfAttached()
        }
    }

    /**
     * Shows the loading view and hides the error view before each request, so a retry starts from
     * a clean state.
     */
    fun loadSubAccounts() {
        binding.includedPiece.loadingView.setLoading(true)
        binding.includedPiece.errorView.visibility = View.GONE
        val disposable = ApiClient.appApi.getMySubAccounts(gameId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                adapter.apply {
                    setLoadMoreEnabled(false)
                    status = BaseListAdapter.AdapterStatus.REACH_THE_END
                    notifyDataSetChanged()
                }
                return@map it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                binding.includedPiece.loadingView.setLoading(false)
                binding.includedPiece.errorView.visibility = View.GONE
                // An empty list switches to the empty state, where the confirm button offers the
                // download callback. A non-empty list fills the adapter.
                if (it.isEmpty()) {
                    showEmptyState()
                } else {
                    showAccountList(it)
                }
            }, {
                // On failure, the stack trace is logged, the error view is shown, and the adapter
                // is set to NETWORK_ERROR with load-more turned back on.
                LogUtil.logError(Log.getStackTraceString(it))
                binding.includedPiece.loadingView.setLoading(false)
                binding.includedPiece.errorView.visibility = View.VISIBLE
                adapter.apply {
                    setLoadMoreEnabled(true)
                    status = BaseListAdapter.AdapterStatus.NETWORK_ERROR
                    notifyDataSetChanged()
                }
            })
        addToLifecycle(disposable, this)
    }

    private fun showAccountList(subAccounts: List<SubAccount>) {
        binding.tvTitle.setText(R.string.dialog_select_sub_account_title_set_default_sub_account)
        binding.tvTipsNoAccount.visibility = View.GONE
        binding.rvSubAccount.visibility = View.VISIBLE
        binding.btnConfirm.setText(R.string.dialog_select_sub_account_btn_confirm)
        binding.btnConfirm.setOnClickListener {
            // With nothing selected the click is ignored and no request is sent. This also covers
            // a preselected account whose id was null or empty.
            val selectedAccount = adapter.getSelectedAccount() ?: return@setOnClickListener
            binding.includedPiece.loadingView.setLoading(true)
            binding.includedPiece.errorView.visibility = View.GONE
            val disposable = ApiClient.appApi
                .setDefaultSubUserId(
                    mapOf(
                        "sub_user_id" to selectedAccount.id,
                        "game_id" to gameId
                    ).mapToRequestBody()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<Unit>() {
                    // The base error handling runs first. The error view then stays hidden, so the
                    // list remains usable for another confirm.
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        binding.includedPiece.loadingView.setLoading(false)
                        binding.includedPiece.errorView.visibility = View.GONE
                    }

                    override fun onSuccess(data: Unit) {
                        binding.includedPiece.loadingView.setLoading(false)
                        binding.includedPiece.errorView.visibility = View.GONE
                        // Dismisses first, then passes the account captured at click time to the
                        // caller.
                        dismiss()
                        onSubAccountChanged?.invoke(selectedAccount)
                    }
                })
            addToLifecycle(disposable, this)
        }
        // The data is set after the confirm listener is wired, so a tap on confirm can only find
        // the new listener.
        adapter.setData(subAccounts)
    }

    private fun showEmptyState() {
        binding.tvTitle.setText(R.string.dialog_select_sub_account_title_tips)
        binding.tvTipsNoAccount.visibility = View.VISIBLE
        binding.rvSubAccount.visibility = View.GONE
        binding.btnConfirm.setText(R.string.dialog_select_sub_account_btn_download_game)
        // In the empty state, confirm runs the download callback and then closes the dialog.
        binding.btnConfirm.setOnClickListener {
            onDownloadGame?.invoke()
            dismiss()
        }
    }
}
