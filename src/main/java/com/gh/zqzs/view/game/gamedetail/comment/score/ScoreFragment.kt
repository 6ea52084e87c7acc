/*
 * Lets a signed-in user write a text comment with a given score for one game, or an "amway" post
 * when publish_amway is set. onCreate reads the game and mode from the arguments, and
 * onViewCreated restores any saved draft for that game and opens the keyboard. A submit click
 * fills the one shared Comment and posts it through CommentViewModel. The result LiveData handles
 * success and error codes, while loadState is treated as a failure. Backing out with text saves a
 * draft and asks before finishing; backing out with an empty box deletes the draft.
 */
package com.gh.zqzs.view.game.gamedetail.comment.score

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import account.session.SessionManager
import app.comment2.CommentViewModel
import app.data.ScoreDraftDao
import app.databinding.ScoreBinding
import app.list.LoadState
import app.model2.Comment
import app.ui.LoadingFragment
import app.util.ApkInstaller
import app.util.BindingAdapters
import app.util.DialogHelper
import app.util.IntentRouter2
import app.util.KeyboardPaddingHelper
import app.util.ToastUtils
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.database.AppDataBase
import com.gh.zqzs.data.ScoreDraft
import navigation.BackHandler

@Route(container = "router_container", path = "intent_score")
class ScoreFragment : LoadingFragment(), BackHandler {

    private lateinit var mViewModel: CommentViewModel
    lateinit var binding: ScoreBinding
    private var mWaitingDialog: Dialog? = null

    /**
     * Changes the input hint, the posted comment type and what happens after success.
     */
    private var publishAmway = false
    /**
     * Copied unchanged into comment.score on every submit.
     */
    private var commentScore = 0F
    private var draftDao: ScoreDraftDao
    private var gameId: String = ""
    private var gameName: String = ""
    private var commentStatus: String = ""
    private var gameIcon: String = ""
    private var originalIcon: String = ""
    private var cornerMarks: String = ""
    /**
     * A single instance created at construction and reused; each submit overwrites its fields.
     */
    private val comment: Comment

    init {
        // The DAO is obtained at construction, so it is ready before onCreate and onBackPressed
        // use it.
        draftDao = AppDataBase.getInstance().scoreDraftDao()
        comment = Comment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // game_id, game_name and comment_status are required; `!!` throws if any is absent, while
        // the icon fields fall back to "".
        gameId = arguments?.getString("game_id")!!
        gameName = arguments?.getString("game_name")!!
        commentStatus = arguments?.getString("comment_status")!!
        gameIcon = arguments?.getString("game_icon") ?: ""
        originalIcon = arguments?.getString("original_icon") ?: ""
        cornerMarks = arguments?.getString("corner_marks") ?: ""
        publishAmway = arguments?.getBoolean("publish_amway", false)!!
        // Bundle.getFloat returns 0f for a missing key, so this `!!` only throws when there are no
        // arguments at all.
        commentScore = arguments?.getFloat("comment_score")!!
        mViewModel = ViewModelProvider(this).get(CommentViewModel::class.java)
    }

    override fun provideContentView2(): View {
        binding = ScoreBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        BindingAdapters.loadImageWithFallback(binding.ivGameIcon, gameIcon, originalIcon, cornerMarks)
        BindingAdapters.setImageOrHide(binding.ivCornerMark, originalIcon, cornerMarks)
        if (publishAmway) {
            binding.etComment.hint = resources.getString(R.string.publish_amway_hint)
        }
        // Every loadState emission is handled as a submit failure: the dialog closes and its
        // message, possibly null, is toasted.
        mViewModel.loadState.observe(viewLifecycleOwner) {
            onSubmitFailed(it)
        }
        mViewModel.result.observe(viewLifecycleOwner) {
            onSubmitResult(it)
        }

        //草稿箱
        val scoreDraft = draftDao.findDraft(gameId)
        // Drafts are keyed by gameId, so each game restores only its own unfinished text.
        if (scoreDraft != null) {
            binding.etComment.setText(scoreDraft.content)
        }
        binding.etComment.requestFocus()
        // Shows the keyboard 200 ms after focus is requested, through the view's message queue.
        view.postDelayed({ showKeyboard() }, 200)

    }

    fun bindListeners() {
        binding.tvCommentRule.setOnClickListener {
            onRuleClick(it)
        }
        binding.ivBack.setOnClickListener {
            onBackClick(it)
        }
        binding.tvSubmit.setOnClickListener {
            onSubmitClick(it)
        }
    }

    private fun onRuleClick(v: View) {
        IntentRouter2.openBrowser(context, "https://app-static.example/web/entrance/commentRule")
    }

    private fun onBackClick(v: View) {
        activity?.onBackPressed()
    }

    private fun onSubmitClick(v: View) {
        if (!SessionManager.isLoggedIn()) {
            IntentRouter2.openLogin(context)
            return
        }

        // The button is disabled and greyed until onSubmitResult re-enables it.
        if (checkInput()) {
            binding.tvSubmit.apply {
                isClickable = false
                background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_solid_gray_5dp_style)
            }
            comment.gameId = gameId
            comment.gameName = gameName
            // Sent untrimmed; trimming only decides whether the input counts as empty.
            comment.content = binding.etComment.text.toString()
            comment.score = commentScore
            comment.appVersion = ApkInstaller.getVersionName(context)
            // Every comment from this screen is posted as non-anonymous.
            comment.anonymous = false
            submitComment()
        }
    }

    /**
     * Rejects empty or whitespace-only input with a toast.
     */
    private fun checkInput(): Boolean {
        val content = binding.etComment.text.toString().trim()
        if (content.isEmpty()) {
            ToastUtils.show("内容不能为空")
            return false
        }
        return true
    }

    private fun showKeyboard() {
        KeyboardPaddingHelper.showKeyboard(requireActivity(), binding.etComment)
    }

    fun dismissWaitingDialog() {
        if (mWaitingDialog != null && mWaitingDialog?.isShowing == true) {
            mWaitingDialog?.dismiss()
        }
    }

    private fun submitComment() {
        // The type sent follows publishAmway: "amway" when it is set, otherwise "comment".
        if (publishAmway) {
            comment.type = "amway"
        } else {
            comment.type = "comment"
        }
        // Stored so dismissWaitingDialog can close it once a result or load state arrives.
        mWaitingDialog = DialogHelper.showWaitingDialog(requireContext())
        mViewModel.postComment(comment)
    }

    private fun onSubmitFailed(state: LoadState?) {
        dismissWaitingDialog()
        ToastUtils.show(state?.message)
    }

    private fun onSubmitResult(result: Pair<Boolean, Int>) {
        dismissWaitingDialog()
        // Re-enables the submit button for both success and failure.
        binding.tvSubmit.apply {
            isClickable = true
            background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_border_blue_5dp_solid_style)
        }
        // After an amway post, the screen stays open with a success overlay whose close button
        // finishes the activity. A plain comment sets RESULT_OK and finishes at once. In both
        // cases the game's draft is then deleted.
        if (result.first) {
            if (publishAmway) {
                binding.layoutAmwaySuccess.apply {
                    visibility = View.VISIBLE
                    isClickable = true
                }
                binding.tvClose.setOnClickListener {
                    onCloseClick(it)
                }
            } else {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
                ToastUtils.show(getString(R.string.comment_success_tip))
            }
            // 移除草稿箱
            draftDao.deleteDraft(gameId)
        } else {
            // Codes 4000065, 4000234 and 0 each get their own message; any other code shows
            // nothing.
            when (result.second) {
                4000065 -> ToastUtils.showLong(getString(R.string.ban_comment_hint))
                4000234 -> ToastUtils.showLong(getString(R.string.comment_repeat))
                0 -> ToastUtils.show(getString(R.string.unknown_error))
            }
        }

    }

    private fun onCloseClick(v: View) {
        activity?.finish()
    }

    //返回时，若评论内容不为空，则保存到草稿箱
    override fun onBackPressed(): Boolean {
        // Any non-empty text, even only spaces, is saved with the current time. trimDrafts then
        // runs on the DAO, and a dialog is shown whose button finishes the activity. The method
        // returns true after showing the dialog.
        if (binding.etComment.text.isNotEmpty()) {
            draftDao.saveDraft(ScoreDraft(gameId, binding.etComment.text.toString(), System.currentTimeMillis()))
            mViewModel.trimDrafts(draftDao)
            DialogHelper.showMessageDialog(requireContext(),
                "提示",
                "评论内容已保存为草稿，下次回来即可继续撰写",
                "我知道了",
                "",
                object : DialogHelper.OnPositiveListener {
                    override fun onClick() {
                        activity?.finish()
                    }
                },
                null
            )
            return true
        } else {
            // With an empty box, any stored draft for this game is deleted and false is returned.
            draftDao.deleteDraft(gameId)
        }
        return false
    }
}
