/*
 * Collects one feedback report of five kinds, chosen by the "key_id" argument, and sends it
 * through FeedbackViewModel. onViewCreated sets feedbackType and shows the matching inputs. The
 * text watchers and the game picker only recolor the submit button; submit() does the real checks.
 * With images attached, each one is uploaded first, and the uploadResult observer counts the
 * returned URLs before uploadFeedback builds the Suggestion. The submitResult observer then closes
 * the loading dialog and finishes the activity on success.
 */
package com.gh.zqzs.view.me.feedback.appbugfeedback

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.data.GameBugInfo
import app.databinding.FragmentAppbugFeedbackBinding
import app.installed.InstalledAppAdapter
import app.model2.Game
import app.model2.Suggestion
import app.network.ApiCallback
import app.network.ApiClient
import app.ui.PageFragment
import app.util.ApkInstaller
import app.util.DialogHelper
import app.util.ImageLoader
import util.ImageSelector
import app.util.IntentRouter2
import app.util.KeyboardPaddingHelper
import app.util.ToastUtils
import navigation.BackHandler
import io.reactivex.disposables.Disposable
import app.feedback.FeedbackViewModel
import app.feedback.GameListAdapter
import java.io.File
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

@Route(container = "toolbar_container", path = "intent_bug_feedback")
class AppBugFeedbackFragment : PageFragment(), ImageSelector.Callback, View.OnTouchListener, BackHandler {

    /**
     * Inflated in provideContentView2; every later view access goes through it, so nothing may
     * touch it before the content view is created.
     */
    lateinit var binding: FragmentAppbugFeedbackBinding
    /**
     * Created lazily by pickImage or onActivityResult, whichever runs first, and then reused so
     * results reach the same callback.
     */
    private var imageSelector: ImageSelector? = null
    /**
     * Built on the first showGamePicker call and kept, so later calls show the same popup whatever
     * type they pass.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Assigned only in submit(); both ViewModel observers use it and assume a submit has already
     * run.
     */
    private lateinit var loadingDialog: Dialog
    /**
     * Absolute paths of the chosen images; being a set, re-adding the same file is caught by
     * contains() in onImageSelected.
     */
    private val selectedImages = mutableSetOf<String>()
    /**
     * Starts true and becomes false once five images are held; onTouch returns it.
     */
    private var touchEnabled = true
    /**
     * Empty until onViewCreated maps key_id to app_fault, app_suggest, game_question, game_collect
     * or order; an unmapped key_id leaves it empty.
     */
    private var feedbackType = ""
    lateinit var mViewModel: FeedbackViewModel

    // package_name
    private var packageName: String? = null

    // gameId
    private var gameId: String? = null

    // gameType
    private var gameType: String? = null

    // gameVersion
    private var gameVersion: String? = null

    /**
     * URLs returned by image uploads; cleared at each submit and compared by size against
     * selectedImages to know when all uploads are back.
     */
    private val uploadedImages = mutableSetOf<String>()

    /**
     * Assigned only when a non-blank search runs, so every dispose is guarded by an isInitialized
     * check.
     */
    lateinit var mDisposable: Disposable

    private fun hideKeyboard() {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root view's window token, so it works whichever field currently has focus.
        inputMethodManager.hideSoftInputFromWindow(requireView().applicationWindowToken, 0)
    }

    /**
     * Both watchers only swap the submit button's background between shape_submit_bt_gray and
     * selector_bt; submit() still checks every field. They read feedbackType, so they are attached
     * after onViewCreated sets it.
     */
    private fun addTextWatchers() {
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Branches run in order. For game_collect with content "a", empty contact and a
                // game name set: the first branch fails on the contact and the second does not
                // apply to game_collect, so the third gives selector_bt.
                when {
                    // Content and contact are both present; only game_question and game_collect
                    // still need a selected game name.
                    s.isNotEmpty() && binding.etInputContract.text.isNotEmpty() -> {
                        if (feedbackType == "game_question" || feedbackType == "game_collect") {
                            if (TextUtils.isEmpty(binding.tvSelectGameName.text.toString())) {
                                binding.btSubmit.background =
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.shape_submit_bt_gray
                                    )
                            } else {
                                binding.btSubmit.background =
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.selector_bt
                                    )
                            }
                        } else {
                            binding.btSubmit.background = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.selector_bt
                            )
                        }
                    }

                    (feedbackType == "app_fault" || feedbackType == "game_question") &&
                            (binding.etInputContract.text.isBlank() || s.isBlank()) -> {
                        // app_fault and game_question require contact, so a blank contact or blank
                        // content keeps the button gray.
                        binding.btSubmit.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.shape_submit_bt_gray
                        )
                    }

                    // Reached with a blank contact only for types that do not require contact.
                    s.isNotEmpty() -> {
                        if (feedbackType == "game_question" || feedbackType == "game_collect") {
                            if (binding.tvSelectGameName.text.isBlank()) {
                                binding.btSubmit.background =
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.shape_submit_bt_gray
                                    )
                            } else {
                                binding.btSubmit.background =
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.selector_bt
                                    )
                            }
                        } else {
                            binding.btSubmit.background =
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.selector_bt
                                )
                        }
                    }

                    else -> {
                        // Empty content grays the button for every type.
                        binding.btSubmit.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.shape_submit_bt_gray
                            )
                    }
                }

            }
        })

        binding.etInputContract.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                when {
                    // The contact is non-empty. For the game types the button turns active only if
                    // both a game name and content are also present.
                    s.isNotEmpty() -> {
                        if (feedbackType == "game_question" || feedbackType == "game_collect") {

                            if (!binding.tvSelectGameName.text.toString().isBlank()
                                && !binding.etInput.text.toString().isBlank()
                            ) {
                                binding.btSubmit.background =
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.selector_bt
                                    )
                            } else {
                                binding.btSubmit.background =
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.shape_submit_bt_gray
                                    )
                            }

                        } else {
                            binding.btSubmit.background =
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.selector_bt
                                )
                        }
                    }

                    // Contact is empty here, so for app_fault and game_question the isEmpty check
                    // always picks the gray drawable.
                    feedbackType == "app_fault" || feedbackType == "game_question" -> {
                        if (TextUtils.isEmpty(binding.etInputContract.text.toString())) {
                            binding.btSubmit.background = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.shape_submit_bt_gray
                            )
                        } else {
                            binding.btSubmit.background = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.selector_bt
                            )
                        }

                    }

                    else -> {
                        // Contact is empty for a type that does not need it, so the content and,
                        // for game_collect, the game name decide.
                        binding.btSubmit.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                if (binding.etInput.text.isEmpty() ||
                                    (feedbackType == "game_collect" && binding.tvSelectGameName.text.isBlank())
                                ) R.drawable.shape_submit_bt_gray else R.drawable.selector_bt
                            )
                    }
                }

            }
        })

    }

    /**
     * Creates the selector on first use with this fragment as the callback; results come back
     * through onActivityResult and onImageSelected.
     */
    private fun pickImage() {
        if (imageSelector == null) {
            imageSelector = ImageSelector(activity, this)
        }
        imageSelector!!.open()
    }

    /**
     * 获取选择游戏
     */
    private fun showGamePicker(type: Int) {
        // Dims the activity window to 50% on every show; the dismiss listener restores alpha 1.0.
        val lp = requireActivity().window.attributes
        lp.alpha = 0.5f
        requireActivity().window.attributes = lp
        if (popupWindow == null) {
            val view = layoutInflater
                .inflate(R.layout.dialog_local_game_list, null)
            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            val loadView = view.findViewById<LinearLayout>(R.id.dialog_suggest_game_load)
            val et_input_game_name = view.findViewById<EditText>(R.id.et_input_game_name)
            val tv_determine = view.findViewById<TextView>(R.id.tv_determine)
            val et_recommend = view.findViewById<TextView>(R.id.et_recommend)
            et_recommend.setOnClickListener {
                et_recommend.visibility = View.GONE
            }
            val close_dialog = view.findViewById<ImageView>(R.id.close_dialog)
            close_dialog.setOnClickListener {
                popupWindow?.dismiss()
            }
            // Type 0 (game_collect) lets the user type a game name or pick an installed app. Any
            // other type shows the searchable game list.
            if (type == 0) {
                tv_determine.setOnClickListener {
                    if (et_input_game_name.text.toString().isBlank()) {
                        ToastUtils.showToast("请输入要推荐的游戏全称")
                    } else {
                        binding.tvSelectGameName.text = et_input_game_name.text.toString()
                        // Stores the literal string "null" rather than null, so submit()'s
                        // gameVersion == null check passes for a typed-in name.
                        gameVersion = "null"
                        packageName = "null"
                        et_input_game_name.text.clear()
                        et_input_game_name.clearFocus()
                        popupWindow!!.dismiss()
                        // Only turns the button on; it does not check contact, which game_collect
                        // does not require.
                        if (!binding.etInput.text.isBlank()) {
                            binding.btSubmit.background =
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.selector_bt
                                )
                        }
                    }
                }
                // Four columns of installed apps; tapping one copies its name, version and package
                // name.
                recyclerView.layoutManager = GridLayoutManager(context, 4)
                val recommendAdapter = InstalledAppAdapter(requireActivity(), loadView) { installedApp ->
                    binding.tvSelectGameName.text = installedApp.name
                    gameVersion = installedApp.version
                    packageName = installedApp.packageName
                    popupWindow!!.dismiss()
                    if (!binding.etInput.text.isBlank()) {
                        binding.btSubmit.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.selector_bt
                            )
                    }

                }
                recyclerView.adapter = recommendAdapter
            } else {
                // Search mode: hides the loading view and bottom bar, shows the search box, and
                // lists results in two columns.
                loadView.visibility = View.GONE
                view.findViewById<TextView>(R.id.tv_title).text = "请选择要反馈的游戏"
                view.findViewById<LinearLayout>(R.id.search_view).visibility = View.VISIBLE
                view.findViewById<FrameLayout>(R.id.bottom_view).visibility = View.GONE
                recyclerView.layoutManager = GridLayoutManager(context, 2)
                val collection: ArrayList<Game> = arrayListOf()
                val searchAdapter = GameListAdapter(collection, requireContext()) {
                    binding.tvSelectGameName.text = it.gameName

                    // Missing or blank ids and types become the string "null", so uploadFeedback
                    // always sends a value.
                    gameId = if (it.gameId.isNullOrBlank()) "null"
                    else it.gameId

                    gameType = if (it.gameType.isNullOrBlank()) "null"
                    else it.gameType

                    gameVersion = if (it.apk == null) "null"
                    else it.apk.version

                    view.findViewById<EditText>(R.id.et_search)
                        .clearFocus()
                    popupWindow!!.dismiss()

                    // game_question also needs contact, so both fields are checked before enabling
                    // the button.
                    if (!binding.etInput.text.isBlank()
                        && !binding.etInputContract.text.isBlank()
                    ) {
                        binding.btSubmit.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.selector_bt
                        )
                    }


                }
                recyclerView.adapter = searchAdapter
                view.findViewById<EditText>(R.id.et_search)
                    .addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {}
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            // Cancels the previous request on every keystroke, so a late, stale
                            // response cannot overwrite newer results.
                            if (::mDisposable.isInitialized) mDisposable.dispose()
                            if (!s.toString().isBlank()) {
                                // Each search disposes the previous one and replaces mDisposable,
                                // so onDestroy disposes the latest one.
                                mDisposable = ApiClient.appApi.searchGames(s.toString(), 1, 40)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : ApiCallback<List<Game>>() {
                                        override fun onSuccess(data: List<Game>) {
                                            // Replaces the list contents in place; the adapter
                                            // holds this same ArrayList instance.
                                            collection.clear()
                                            collection.addAll(data)
                                            recyclerView.adapter?.notifyDataSetChanged()
                                        }

                                    })
                            } else {
                                // Clearing the query empties the list without calling the API.
                                collection.clear()
                                recyclerView.adapter?.notifyDataSetChanged()
                            }

                        }
                    })
            }
            // Focusable is set so the popup's EditTexts can take keyboard input.
            popupWindow = PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            popupWindow?.isOutsideTouchable = false
            // Focusable so the EditTexts inside can take keyboard input; outside touches do not
            // dismiss it.
            popupWindow?.isFocusable = true
            popupWindow?.isTouchable = true
            // Hides the keyboard and undims the window however the popup closes: close button,
            // selection or back.
            popupWindow?.setOnDismissListener {
                hideKeyboard()
                lp.alpha = 1.0f
                requireActivity().window.attributes = lp
            }

        }

        // Here view is the fragment's root view, not the inflated popup layout, which only exists
        // inside the if block; it serves as the anchor.
        popupWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)

    }

    /**
     * Checks run in order: content, then contact for app_fault and game_question, then a chosen
     * game for the game types; only the first failure is toasted.
     */
    private fun submit() {
        if (binding.etInput.text.toString().isEmpty()) {
            ToastUtils.showToast("反馈内容不能为空")
        } else if (
            (feedbackType == "app_fault" || feedbackType == "game_question") &&
            binding.etInputContract.text.toString().isEmpty()
        ) {
            ToastUtils.showToast("请输入您的联系方式")
        } else if ((feedbackType == "game_question" || feedbackType == "game_collect")
            && gameVersion == null
        ) {
            // gameVersion stays null only until a game is chosen or passed in; every setter stores
            // a value or the string "null".
            ToastUtils.showToast("请选择游戏")
        } else {
            // Starts one upload per image; the uploadResult observer calls uploadFeedback once
            // every URL has arrived.
            if (selectedImages.size > 0) {
                uploadedImages.clear()
                loadingDialog = DialogHelper.showLoadingDialog(requireContext())
                for (imagePath in selectedImages) {
                    mViewModel.uploadImage(File(imagePath))
                }
            } else {
                loadingDialog = DialogHelper.showLoadingDialog(requireContext())
                loadingDialog.findViewById<TextView>(R.id.loading_hint).text = "正在上传反馈内容"
                uploadFeedback()
            }
        }
    }

    /**
     * Builds the Suggestion from the current fields and uploadedImages, then hands it to the
     * ViewModel; submitResult reports the outcome.
     */
    private fun uploadFeedback() {
        val suggestion = Suggestion().apply {
            type = this@AppBugFeedbackFragment.feedbackType
            channel = App.channel
            zq_version = ApkInstaller.getVersionName(context)
            // A blank contact is sent as the string "null".
            contact = if (binding.etInputContract.text.toString().isBlank()) "null"
            else binding.etInputContract.text.toString()
            content = binding.etInput.text.toString()
            images = uploadedImages.toList()
        }

        // Adds type-specific fields; app_suggest and order send only the common ones.
        when (feedbackType) {
            "app_fault" -> {
                suggestion.log = ""
            }
            "game_question" -> {
                suggestion.game_id = gameId ?: "null"
                suggestion.game_type = gameType ?: "null"
                suggestion.game_name = binding.tvSelectGameName.text.toString()
                suggestion.game_version = gameVersion ?: "null"
            }
            "game_collect" -> {
                suggestion.game_name = binding.tvSelectGameName.text.toString()
                suggestion.game_version = gameVersion ?: "null"
                suggestion.package_name = packageName ?: "null"
            }
        }
        mViewModel.submitSuggestion(suggestion)

    }

    override fun provideContentView2(): View {
        binding = FragmentAppbugFeedbackBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Returns true to consume back while content is typed, asking before leaving; the positive
     * button finishes the whole activity.
     */
    override fun onBackPressed(): Boolean {
        if (!binding.etInput.text.toString().isBlank()) {
            DialogHelper.showMessageDialog(
                requireContext(),
                "提示",
                "确定放弃反馈？",
                "放弃",
                "继续反馈",
                object : DialogHelper.OnPositiveListener {
                    override fun onClick() {
                        activity?.finish()
                    }
                }, null
            )
            return true
        } else {
            return false
        }
    }

    /**
     * Rejects a path already held, then files of 10 * 1024 * 1024 = 10485760 bytes or more; a file
     * of exactly 10 MiB is refused.
     */
    override fun onImageSelected(outputFile: File, outputUri: Uri) {
        if (selectedImages.contains(outputFile.absolutePath)) {
            ToastUtils.showToast("图片已添加，无需重复添加")
        } else if (outputFile.length() >= 10 * 1024 * 1024) {
            ToastUtils.showToast("该图片超过10MB，无法上传")
        } else {
            selectedImages.add(outputFile.absolutePath)

            val view = layoutInflater.inflate(R.layout.piece_select_img, null)
            val iv_one = view.findViewById<ImageView>(R.id.iv_one)

            ImageLoader.loadImageDirect(context, outputFile.absolutePath, iv_one)

            // Tapping a thumbnail removes it from the set and the container and shows the picker
            // again below five.
            view.setOnClickListener {
                selectedImages.remove(outputFile.absolutePath)
                binding.ivContainer.removeView(view)
                if (selectedImages.size < 5) {
                    binding.ivSelectImg.visibility = View.VISIBLE
                }
            }
            binding.ivContainer.addView(view)
        }

        // Runs after every result, duplicates and oversized files included; reaching five hides
        // the picker and clears touchEnabled.
        if (selectedImages.size == 5) {
            binding.ivSelectImg.visibility = View.GONE
            touchEnabled = false
        }
    }

    /**
     * Creates the selector if needed, so a result arriving after the fragment was recreated still
     * reaches handleResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (imageSelector == null) {
            imageSelector = ImageSelector(activity, this)
        }
        imageSelector!!.handleResult(requestCode, resultCode, data)
    }

    /**
     * Cancels any search still in flight when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::mDisposable
                .isInitialized
        ) mDisposable.dispose()
    }

    /**
     * Attached to hsContainer; returns touchEnabled when the root view's id is iv_container,
     * otherwise false so the event is not consumed.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // 设置触摸事件处理逻辑
        return if (requireView().id == R.id.iv_container) {
            touchEnabled
        } else {
            false
        }
    }

    /**
     * Order matters: click listeners and observers are set before feedbackType, and the text
     * watchers after it because they read it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners()

        mViewModel = ViewModelProvider(this).get(FeedbackViewModel::class.java)

        // "uploadErro" marks a failed upload; it stops the flow, leaves the URLs gathered so far
        // and closes the dialog.
        mViewModel.uploadResult.observe(viewLifecycleOwner, Observer { result ->
            if (result!!.url != "uploadErro") {
                uploadedImages.add(result.url)
                // Equal counts mean the last upload has returned, e.g. three images give three
                // URLs, then the feedback is sent once.
                if (uploadedImages.size == selectedImages.size) {
                    loadingDialog.findViewById<TextView>(R.id.loading_hint).text =
                        "正在上传反馈内容"
                    uploadFeedback()
                }
            } else {
                ToastUtils.showToast("图片上传失败，请稍候重试")
                loadingDialog.dismiss()
            }
        })

        // The dialog closes on either result; only success finishes the activity, so after a
        // failure the user can submit again.
        mViewModel.submitResult.observe(viewLifecycleOwner, Observer { success ->
            loadingDialog.dismiss()
            if (success!!) {
                ToastUtils.showSuccessToast("感谢您的支持，乐玩将做得更好")
                activity?.finish()
            }
        })

        // Maps key_id to a type, title and hint; 0 is also the default when the argument is
        // absent.
        when (requireArguments().getInt("key_id", 0)) {
            1 -> {
                feedbackType = "app_suggest"
                setTitle("APP建议")
                binding.etInput.hint = resources.getString(R.string.app_suggestion_hint)
            }
            2 -> {
                feedbackType = "game_question"
                setTitle("游戏问题")
                binding.llUploadImg.visibility = View.VISIBLE
                binding.vpSelectGame.visibility = View.VISIBLE
                binding.etInput.hint = resources.getString(R.string.game_problem_hint)
                // A passed GameBugInfo fixes the game, so no picker listener is set; gameId must
                // be non-null or this throws.
                if (requireArguments().containsKey("key_data")) {
                    val data =
                        requireArguments().getParcelable<GameBugInfo>("key_data")!!
                    gameId = data.gameId!!
                    gameType = data.gameType ?: "null"
                    gameVersion = data.gameVersion ?: "null"
                    binding.tvSelectGameName.text = data.gameName
                } else {
                    binding.vpSelectGame.setOnClickListener {
                        // 获取选择游戏
                        showGamePicker(1)
                    }
                }
                binding.floatBt.visibility = View.VISIBLE
            }
            3 -> {
                feedbackType = "game_collect"
                setTitle("游戏收录")
                binding.vpSelectGame.visibility = View.VISIBLE
                binding.etInput.hint = resources.getString(R.string.game_collect_hint)
                binding.vpSelectGame.setOnClickListener {
                    hideKeyboard()
                    // 获取选择游戏
                    showGamePicker(0)
                }

            }
            4 -> {
                feedbackType = "order"
                setTitle("其它反馈")
                binding.etInput.hint = resources.getString(R.string.other_feedback_hint)
            }
            0 -> {
                feedbackType = "app_fault"
                setTitle("APP故障")
                binding.etInput.hint = resources.getString(R.string.app_bug_hint)
                binding.llUploadImg.visibility = View.VISIBLE
            }
        }
        // Hands hsContainer touches to onTouch above.
        binding.hsContainer.setOnTouchListener(this)

        addTextWatchers()

        // 弹出键盘
        binding.etInput.requestFocus()
        // The 100 ms delay gives the focused field time to attach before the keyboard is shown.
        binding.etInput.postDelayed({
            KeyboardPaddingHelper.showKeyboard(requireActivity(), binding.etInput)
        }, 100)
    }

    /**
     * Called from onViewCreated, so binding must already be inflated.
     */
    fun setClickListeners() {
        binding.ivSelectImg.setOnClickListener {
            // 选择图片
            pickImage()
        }

        binding.btSubmit.setOnClickListener {
            // 提交反馈
            submit()

        }

        binding.floatBt.setOnClickListener {
            IntentRouter2.openCustomerServicePage(context)
        }

    }


}
