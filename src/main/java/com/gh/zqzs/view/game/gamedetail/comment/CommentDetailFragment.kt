/*
 * Shows one comment with its replies as a list and lets the signed-in user reply from an input box
 * at the bottom. createListViewModel builds CommentDetailViewModel with the comment_id argument,
 * and the adapter is then given that same view model. When the comment detail arrives, it becomes
 * the default reply target, and prepareReply can switch the target to another comment. A send
 * click builds mReply from the target, then submitReply shows a waiting dialog and hands the reply
 * to the view model. The reply result comes back through replyResultLiveData, which re-enables the
 * button and, on success, resets the target and reloads the list.
 */
package com.gh.zqzs.view.game.gamedetail.comment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import account.session.SessionManager
import app.comment.CommentDetailAdapter
import app.comment.CommentDetailListItemData
import app.comment.CommentDetailViewModel
import app.databinding.CommentDetailBinding
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Comment
import app.ui.SpacingItemDecoration
import app.util.ApkInstaller
import app.util.DialogHelper
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.NetworkUtils
import app.util.ToastUtils
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route

@Route(container = "toolbar_container", path = "intent_comment_detail")
class CommentDetailFragment :
    BaseListFragment<Comment, CommentDetailListItemData>() {

    /**
     * Assigned only in createListViewModel; createListAdapter reads it, so that method must have
     * run first or the lateinit access throws.
     */
    private lateinit var mViewModel: CommentDetailViewModel
    private lateinit var inputMethodManager: InputMethodManager
    private var commentStatus = ""
    lateinit var binding: CommentDetailBinding

    /**
     * The loaded main comment; after a successful reply the target falls back to it.
     */
    lateinit var mComment: Comment

    /**
     * Target of the next reply; onSubmitClick reads it, so a send before the first detail emission
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mRepliedUserComment: Comment

    /**
     * Rebuilt from scratch on every send click, so no field carries over from an earlier reply.
     */
    private lateinit var mReply: Comment

    private var mWaitingDialog: Dialog? = null

    /**
     * Trims before testing, so input of only spaces or newlines is rejected with a toast.
     */
    private val checkInput: Boolean
        get() {
            val content = binding.etComment.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.show("内容不能为空")
                return false
            }
            return true
        }

    override fun provideContentView2(): View {
        binding = CommentDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createListAdapter(): BaseListAdapter<CommentDetailListItemData> {
        return CommentDetailAdapter(this, mViewModel, pageTrack)
    }

    override fun createListViewModel(): BaseListViewModel<Comment, CommentDetailListItemData> {
        mViewModel = ViewModelProvider(this).get(CommentDetailViewModel::class.java)
        // A missing comment_id argument becomes an empty keyword rather than null.
        mViewModel.keyword = arguments?.getString("comment_id") ?: ""
        return mViewModel
    }

    /**
     * Needs inputMethodManager from onViewCreated; calling it before the view exists throws.
     */
    fun prepareReply(replyComment: Comment) {
        mRepliedUserComment = replyComment
        binding.etComment.hint = "回复：@" + mRepliedUserComment.nickname
        binding.etComment.requestFocus()
        inputMethodManager.showSoftInput(binding.etComment, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("评论详情")
        inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val spacingItemDecoration = SpacingItemDecoration(
            bottom = DisplayUtils.dipToPxWithContext(context, 1f)
        )
        recyclerView.addItemDecoration(spacingItemDecoration)
        mViewModel.detailLiveData.observe(viewLifecycleOwner) {
            onCommentChanged(it)
        }
        mViewModel.replyResultLiveData.observe(viewLifecycleOwner) {
            onSubmitResult(it)
        }
        binding.tvSend.setOnClickListener { onSubmitClick(it) }
        // Touches on the container hide the keyboard; see onInputTouch.
        binding.layoutContainer.setOnTouchListener { v, event ->
            onInputTouch(v, event)
        }
    }

    private fun onCommentChanged(comment: Comment) {
        mComment = comment
        // A null status is treated as "show".
        commentStatus = comment.status ?: "show"
        // Every detail emission resets the target to the main comment, replacing any choice made
        // through prepareReply.
        mRepliedUserComment = comment
        binding.etComment.hint = "回复：@" + mComment.nickname
    }

    private fun onSubmitResult(result: Pair<Boolean, Int>) {
        dismissWaitingDialog()
        // Restores the button that onSubmitClick disabled, whatever the outcome.
        binding.tvSend.isClickable = true
        binding.tvSend.background = ContextCompat.getDrawable(requireContext(), R.drawable.selector_blue_theme_fillet)
        if (result.first) {
            mRepliedUserComment = mComment
            binding.etComment.apply {
                inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
                text.clear()
                clearFocus()
                hint = "回复：@" + mRepliedUserComment.nickname
            }
            ToastUtils.show(context?.resources?.getString(R.string.reply_success_tip))
            // Reports RESULT_OK to the activity that started this screen, then reloads so the new
            // reply appears.
            activity?.setResult(Activity.RESULT_OK)
            reload()
        } else {
            // Only code 4000065 shows a message; any other failure code shows nothing.
            when (result.second) {
                4000065 -> ToastUtils.showLong(getString(R.string.ban_comment_hint))
            }
        }
    }

    private fun onSubmitClick(v: View) {
        if (!SessionManager.isLoggedIn()) {
            ToastUtils.show(getString(R.string.need_login))
            IntentRouter2.openLogin(context)
            return
        }

        // The button is disabled and greyed so a second tap cannot send again before the result
        // arrives.
        if (checkInput) {
            v.isClickable = false
            v.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_solid_gray_oval_style)
            mReply = Comment()
            // A target without topCommentId is itself a top comment, so the reply hangs directly
            // under it; otherwise the reply keeps the target's top and records the target in
            // replyToId, e.g. target id "r1" with top "c1" gives topCommentId "c1", replyToId
            // "r1".
            if (mRepliedUserComment.topCommentId.isNullOrEmpty()) {
                mReply.topCommentId = mRepliedUserComment.id
            } else {
                mReply.topCommentId = mRepliedUserComment.topCommentId
                mReply.replyToId = mRepliedUserComment.id
            }

            mReply.gameId = mRepliedUserComment.gameId
            // The untrimmed text is sent; trimming is only used for the empty check.
            mReply.content = binding.etComment.text.toString()
            mReply.appVersion = ApkInstaller.getVersionName(context)
            // When offline, the button is re-enabled here because no result will come back to do
            // it.
            if (NetworkUtils.isNetworkConnected(context)) {
                submitReply()
            } else {
                v.isClickable = true
                v.background = ContextCompat.getDrawable(requireContext(), R.drawable.selector_blue_theme_fillet)
                ToastUtils.show(resources.getString(R.string.hint_bad_internet_connection))
            }
        }
    }

    private fun onInputTouch(v: View, event: MotionEvent): Boolean {
        // When the keyboard is serving the input, the touch moves focus away, hides the keyboard
        // and is consumed; otherwise it passes on.
        if (inputMethodManager.isActive(binding.etComment)) {
            binding.layoutContainer.requestFocus()
            inputMethodManager.hideSoftInputFromWindow(binding.etComment.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            return true
        }
        return false
    }

    private fun submitReply() {
        if (NetworkUtils.isNetworkConnected(context)) {
            // Kept so dismissWaitingDialog can close it when the result arrives.
            mWaitingDialog = DialogHelper.showWaitingDialog(requireContext())
            mViewModel.submitReply(mReply)
        } else {
            ToastUtils.show(resources.getString(R.string.hint_bad_internet_connection))
        }
    }

    fun dismissWaitingDialog() {
        // The dialog is null until the first send, and isShowing skips an already closed dialog.
        if (mWaitingDialog != null && mWaitingDialog!!.isShowing) {
            mWaitingDialog!!.dismiss()
        }
    }

    fun getRecyclerView3(): RecyclerView {
        return recyclerView
    }

    /**
     * Changes the view model's sort flag and reloads the list under the new order.
     */
    fun applySortOrder(sortByTime: Boolean) {
        mViewModel.sortByTime = sortByTime
        reload()
    }
}
