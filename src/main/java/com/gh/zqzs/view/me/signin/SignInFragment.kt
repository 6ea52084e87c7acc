/*
 * Runs the daily sign-in page: a calendar of signed days, today's sign-in button with its score,
 * one streak-reward card, and a popup that lists the streak missions. The fragment asks
 * AccountViewModel to load or submit, and the LiveData observers registered in onViewCreated pass
 * each result to a bind or dialog method. Those methods share missionDetail, missionKey and
 * yearMonth, so the popup and the main claim button only work after bindMissionDetail and
 * bindCalendar have run. Sign-ins and claims started inside the popup call ApiClient directly,
 * then update the popup views and the shared mission state.
 */
package com.gh.zqzs.view.me.signin

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.js.WebJsBridge

import app.network.ApiCallback
import app.network.ApiClient

import app.model2.NetworkError
import app.model2.SignIn
import app.model2.SignInMissionDetail
import app.model2.SignInMissionReward
import app.model2.Calendar

import app.databinding.FragmentSignInBinding

import okhttp3.MediaType
import okhttp3.RequestBody

import app.ui.LoadingFragment

import account.viewmodel.AccountViewModel

import account.session.SessionManager

import app.util.AppRouter
import app.util.EventTracker2
import app.util.DialogHelper
import app.util.IntentRouter2
import app.util.PrefsUtils
import util.SimManagerUtils
import app.util.ToastUtils

import date.DateUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Route(path = "intent_check_up", container = "router_container", needLogin = true)
class SignInFragment : LoadingFragment() {
    /**
     * Scoped to this fragment through ViewModelProvider(this) in onCreate; lateinit, so nothing
     * may touch it before onCreate.
     */
    lateinit var mViewModel: AccountViewModel
    lateinit var binding: FragmentSignInBinding

    /**
     * Latest mission data from userDetailLiveDate. While it is null, the all-rewards button
     * reloads instead of opening the popup; showRewardDialog changes its missions in place.
     */
    private var missionDetail: SignInMissionDetail? = null
    /**
     * Read once in onViewCreated; it decides whether the member daily bonus is added, both on the
     * main page and in the popup.
     */
    private var isVip: Boolean = false
    var popupWindow: PopupWindow? = null
        private set
    /**
     * Kind of the claimable mission on the main-page card. It is set in the same step that gives
     * rewardTenDay the text "领取", and showRewardDialog compares reward kinds against it.
     */
    private var missionKey = ""
    /**
     * Index 0 is shown as the year and index 1 as the month in dateTime. bindCalendar replaces it,
     * and the popup title reads index 1.
     */
    private var yearMonth = intArrayOf(2019, 7)

    override fun provideContentView2(): View {
        binding = FragmentSignInBinding.inflate(layoutInflater)
        return binding.root
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume. When set, the rule is reported and the dialog's only button
        // finishes the activity, so checkStatus is not called.
        if (PrefsUtils.getBoolean2("sp_key_is_run_in_simulator")) {
            mViewModel.submitRule("simulator")
            DialogHelper.showMessageDialog(requireContext(), "提示", resources.getString(R.string.virtual_app_warn), "知道了", "", object : DialogHelper.OnPositiveListener {
                override fun onClick() {
                    activity?.finish()
                }
            }, null)
        } else {
            mViewModel.checkStatus()
        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        // These five observers unwrap with !!, so the values posted to them must be non-null. The
        // last three handlers accept null.
        mViewModel.rulesLiveDate.observe(viewLifecycleOwner, Observer { missions ->this.showSignInSuccessDialog(missions!!) })
        mViewModel.ruleErrorCode.observe(viewLifecycleOwner, Observer { code -> this.handleErrorCode(code!!) })
        mViewModel.recordsLiveDate.observe(viewLifecycleOwner, Observer { calendar -> this.bindCalendar(calendar!!) })
        mViewModel.userDetailLiveDate.observe(viewLifecycleOwner, Observer { detail -> this.bindMissionDetail(detail!!) })
        mViewModel.loginLiveDate.observe(viewLifecycleOwner, Observer { reward -> this.showRewardDialog(reward!!) })
        mViewModel.descLiveDate.observe(viewLifecycleOwner, Observer { msg ->this.handleTopTitle(msg) })
        mViewModel.errorLiveDate.observe(viewLifecycleOwner, Observer { msg -> this.handleDialogError(msg) })
        mViewModel.operationDate.observe(viewLifecycleOwner, Observer { failed -> this.handleSimCheck(failed) })
        // Lets the content draw under a transparent status bar. statusBarColor only exists from
        // Lollipop on.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity?.window
            window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window?.statusBarColor = Color.TRANSPARENT
        }
        // A missing configInfo counts as not a member.
        isVip = SessionManager.getUserInfo().configInfo?.isMember ?: false
        binding.webView.settings.javaScriptEnabled = true
        // The bridge object gets this fragment, so pages in the web view can reach it.
        // onMissionButtonClick reloads the same rule URL.
        binding.webView.addJavascriptObject(WebJsBridge(this), null)
        binding.webView.loadUrl("https://assets.example/web/entrance/checkInRule")
        // 展示签到页弹窗
        DialogHelper.showPopupAnnouncement(requireActivity(), null, { item -> AppRouter.route(requireContext(), item.rightButtonType, item.rightButtonHref, item.popUpName, item.showType, item.rightButtonHref, item.popUpName, pageTrack.withSuffix("-页面弹窗")) }, "sign_up")
    }

    /**
     * Each handler below decides by the button's current text or by the loaded state, not by the
     * view passed in.
     */
    fun bindClickListeners() {
        binding.rewardDay.setOnClickListener { onSignInButtonClick(it) }
        binding.rewardTenDay.setOnClickListener { onRewardButtonClick(it) }
        binding.containerAllReward.setOnClickListener { onMissionButtonClick(it) }
        binding.backIcon.setOnClickListener { onCloseClick(it) }
    }
    /**
     * Only the text "签到" calls loadRules; bindMissionDetail and handleErrorCode replace that text
     * once today is signed.
     */
    private fun onSignInButtonClick(t: View?) {
        if (binding.rewardDay.text == "签到") {
            mViewModel.loadRules()
        } else {
            ToastUtils.showMessage("今天已经签到过了")
        }
    }

    /**
     * Only the text "领取" submits missionKey. Other texts, such as "未完成" for an unfinished mission,
     * do nothing.
     */
    private fun onRewardButtonClick(t: View?) {
        if (binding.rewardTenDay.text == "领取") {
            mViewModel.submitLoginKind(missionKey)
        }
    }

    /**
     * Without mission data there is nothing for the popup to list, so this branch requests the
     * records, the details and the description again.
     */
    private fun onMissionButtonClick(t: View?) {
        if (missionDetail != null) {
            showSignInPopup()
        } else {
            ToastUtils.showMessage("获取奖励列表失败，请稍后重试")
            mViewModel.loadLoginRecords()
            mViewModel.loadUserDetail()
            mViewModel.loadDescription()
            binding.webView.loadUrl("https://assets.example/web/entrance/checkInRule")
        }
    }
    private fun onCloseClick(t: View?) {
        activity?.finish()
    }

    private fun showSignInPopup() {
        // The popup is rebuilt on every open, so its title, scores and streak cards reflect the
        // current missionDetail and yearMonth.
        popupWindow = null
        if (popupWindow == null) {
            // Streak cards are appended to root_view further down, one for each active non-daily
            // mission.
            popupWindow = DialogHelper.createRewardPopup(requireContext())
            // missionDetail is non-null here because onMissionButtonClick checks it first.
            // Example: continueDays 3 gives the month, "已连续签到", a blue 3 and "天".
            popupWindow!!.contentView.findViewById<TextView>(R.id.title).text = Html.fromHtml("${yearMonth[1]}月已连续签到 <font color='#219bfd'>${missionDetail!!.continueDays}</font> 天")
            if (isVip) {
                //隐藏开通会员入口
                popupWindow!!.contentView.findViewById<RelativeLayout>(R.id.container_open_vip).visibility = View.GONE
                //显示会员的图标
                popupWindow!!.contentView.findViewById<ImageView>(R.id.iv_is_vip).visibility = View.VISIBLE
            }
            var showExtraScore = popupWindow!!.contentView.findViewById<TextView>(R.id.tv_extra_score)
            var rootView = popupWindow!!.contentView.findViewById<LinearLayout>(R.id.root_view)
            // Holds the normal daily score so that the member branch can add to it.
            var normalScore = 0
            missionDetail!!.missions!!.forEach {
                // Daily missions, and any mission whose status is not "on", take this branch. Only
                // the two daily kinds do anything in it, so inactive streak missions get no card.
                if (it.kind == "normal_1_day_sign" || it.kind == "member_1_day_sign" || it.status !="on") {
                    if (it.kind == "normal_1_day_sign") {
                        normalScore = it.score
                        popupWindow!!.contentView.findViewById<TextView>(R.id.normal_score).text = it.score.toString()
                        //今日已签到
                        if (it.target == "finish") {
                            popupWindow!!.contentView.findViewById<TextView>(R.id.reward_day).setVisibility(View.GONE)
                            popupWindow!!.contentView.findViewById<LinearLayout>(R.id.have_sign_in).setVisibility(View.VISIBLE)
                        } else if (it.target == "doing") {
                          //绑定未签到点击事件
                            popupWindow!!.contentView.findViewById<TextView>(R.id.reward_day).setOnClickListener { onSignClick(it) }
                        }
                    } else if (it.kind == "member_1_day_sign" && isVip) {
                        // The sum uses normalScore, so normal_1_day_sign must come earlier in the
                        // list. Normal 5 then member 3 shows 8; in reverse order it shows 3.
                        popupWindow!!.contentView.findViewById<TextView>(R.id.normal_score).text = "${normalScore+it.score}"
                        showExtraScore.text= "超级会员生效中（+${it.score}积分）"
                    }
                } else {
                    //连续签到卡片的view
                    var itemView = layoutInflater.inflate(R.layout.piece_sign_item,null)
                    itemView.findViewById<TextView>(R.id.sign_type).text = it.name
                    itemView.findViewById<TextView>(R.id.ten_day_score).text = "${it.score}"
                    var stillDay = itemView.findViewById<TextView>(R.id.still_day)
                    var rewardTenDay = itemView.findViewById<TextView>(R.id.reward_ten_day)
                    var haveSignIn = itemView.findViewById<LinearLayout>(R.id.have_sign_in)
                    var deviceBeenReward = itemView.findViewById<TextView>(R.id.tv_rewarded_type)
                    //如果可以领取
                    if (it.target == "attain") {
                        if (it.kind == "1_month_sign") {
                            rewardTenDay.setTextColor(ContextCompat.getColor(requireContext(),R.color.orange))
                            rewardTenDay.setBackgroundResource(R.drawable.shape_full_attendance_bg)
                        } else {
                            rewardTenDay.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorWhite))
                            rewardTenDay.setBackgroundResource(R.drawable.ic_get_reward_bg)
                        }
                        // An attainable mission that was completed last month gets its own label.
                        if (it.lastMonth) {
                            stillDay.text = "上月已完成"
                        } else {
                            stillDay.text = "已完成"
                        }
                        rewardTenDay.text = "领取"
                        // The click parameter is named _, so `it` here is still the mission from
                        // forEach.
                        rewardTenDay.setOnClickListener { _ -> handleRewardClick(rewardTenDay, it, haveSignIn, deviceBeenReward) }
                    }//已领取，连续签到
                    else if (it.target == "finish"){
                            stillDay.text ="已完成"
                            rewardTenDay.text = "已领取"
                        rewardTenDay.visibility = View.GONE
                        haveSignIn.visibility = View.VISIBLE
                    }//该设备已领取
                    else if (it.target == "device_finish") {
                        stillDay.text = "已完成"
                        rewardTenDay.visibility = View.GONE
                        haveSignIn.visibility = View.VISIBLE
                        deviceBeenReward.text = "该设备已领取"
                    } else { //展示还差多少天
                        // progress is shown as the number of days still missing.
                        stillDay.text = "还差${it.progress}天"
                    }
                    if (it.kind == "1_month_sign") {
                        itemView.setBackgroundResource(R.drawable.shape_bg_sign_all_moth)
                    }
                    //添加View
                    rootView.addView(itemView)
                }
            }
        }
        // Dims the activity window to half alpha while the popup is open. The same attributes
        // object is kept for restoring.
        val attribute = activity?.window?.attributes
        attribute?.alpha = 0.5f
        activity?.window?.attributes = attribute
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val params = attribute
        // The dismiss listener undoes the dimming.
        popupWindow!!.setOnDismissListener {
            restoreWindowAlpha(params)
        }
        // Centred over the fragment's root view.
        popupWindow!!.showAtLocation(view, Gravity.CENTER, 0, 0)
    }

     private fun handleRewardClick(
         rewardButton: TextView,
         mission: SignInMissionDetail.Mission,
         haveSignIn: LinearLayout,
         rewardedTypeTv: TextView
     ) {
        // After a successful claim the text becomes "已领取", so a second tap sends nothing.
        if (rewardButton.text.toString() =="领取") {
            // Example body for kind "1_month_sign": {"kind":"1_month_sign"}.
            val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"kind\":\"${mission.kind}\"}")
            ApiClient.appApi.finishSignUpMission(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :ApiCallback<SignInMissionReward>(){
                    override fun onSuccess(data: SignInMissionReward) {
                        // showRewardDialog calls requireContext, which throws once the fragment is
                        // detached. That is why a late response is dropped here.
                        if (!isAdded) return
                        // Also flips the main-page card when the kind matches missionKey, and
                        // marks the mission "finish", so a reopened popup shows it as claimed.
                        showRewardDialog(data)
                        rewardButton.text = "已领取"
                        rewardButton.visibility = View.GONE
                        haveSignIn.visibility = View.VISIBLE
                    }

                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        if (!isAdded) return
                        // Codes not listed here only get the handling in super.showError.
                        when(error.code){
                            4000098 -> { //未绑定手机
                                DialogHelper.createCommonDialog(requireContext(),"提示","继续领取积分前，请先绑定手机","取消领取","绑定手机",null) {
                                    IntentRouter2.openPersonalCenter(this@SignInFragment.context)
                                }
                            }
                            // Shows the same claimed state as a success, plus the per-device
                            // label.
                            4000237 ->{ //设备已领取
                                rewardButton.text = "已领取"
                                rewardButton.visibility = View.GONE
                                haveSignIn.visibility = View.VISIBLE
                                rewardedTypeTv.text ="该设备已领取"
                            }
                        }
                    }

                })
        }
    }
    /**
     * Wired only to the popup's reward_day button, and only when the normal daily mission has
     * target "doing".
     */
    private fun onSignClick(t:View?) {
        if (t is TextView) {
            if (t.text == "签到") {
                ApiClient.appApi.signUp()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :ApiCallback<List<SignIn>>() {
                        override fun onSuccess(data: List<SignIn>) {
                            if (!isAdded) return
                            //更新签到成功View
                            t.setText("已签到")
                            t.setVisibility(View.GONE)
                            // The tapped button lives in this popup, so popupWindow is set here.
                            popupWindow!!.contentView.findViewById<LinearLayout>(R.id.have_sign_in).setVisibility(View.VISIBLE)
                            // The success dialog also starts the reloads that refresh the main
                            // page.
                            showSignInSuccessDialog(data)
                        }
                        override fun showError(error: NetworkError) {
                            super.showError(error)
                            if (!isAdded) return
                            // This code opens the login screen and closes the page. Any other code
                            // only gets the handling in super.showError.
                            if (error.code == 4010012) {
                                IntentRouter2.openLogin(this@SignInFragment.context)
                                activity?.finish()
                            }
                        }
                    })
            }
        }
    }
    // 弹窗关闭后恢复页面亮度
    private fun restoreWindowAlpha(params: WindowManager.LayoutParams?) {
        // params is null when there was no activity at open time; then nothing changes.
        params?.alpha = 1f
        activity?.window?.attributes = params
    }

     /**
      * The main-page reward button switches to claimed only when the reward is for the mission
      * shown on the main-page card.
      */
     private fun showRewardDialog(reward: SignInMissionReward) {
        // Reached from loginLiveDate and from claims made in the popup, so both paths use the same
        // dialog and state update.
        val dialog: Dialog = DialogHelper.showSignInDialog(requireContext())
        val tvExperience = dialog.findViewById<TextView>(R.id.tv_experience)
        val tvScore = dialog.findViewById<TextView>(R.id.tv_score)
        dialog.findViewById<TextView>(R.id.tv_title).text = "领取成功"
        tvExperience.text = "获得经验+${reward.experience}"
        tvScore.text = "获得积分+${reward.score}"
        if (reward.kind == missionKey) {
            binding.rewardTenDay.text = "已领取"
            binding.rewardTenDay.visibility = View.GONE
            binding.haveSignIn2.visibility = View.VISIBLE
        }
        //更新missionData
         missionDetail?.let { detail ->
             detail.missions!!.forEach { mission ->
                 if (mission.kind == reward.kind) {
                     // Changes the shared missionDetail, so the next showSignInPopup renders this
                     // mission as claimed without a reload.
                     mission.target = "finish"
                 }
             }
         }
     }
    /***
     * 绑定数据通过detail计算2个签到的数据
     */
    private fun bindMissionDetail(detail: SignInMissionDetail) {
        //绑定
        missionDetail = detail
        // Streak length, shown on the main page.
        binding.keepDay.text = "${detail.continueDays}"
        var normalScore = 0
        // Walks the missions in order. The first active streak mission that can be claimed, or is
        // still in progress, fills the single main-page card and returns, so later missions are
        // not bound. A mission that reaches the final else hides the card, and a later match can
        // show it again.
        detail.missions!!.forEach {
            if (it.kind == "normal_1_day_sign") {
                binding.normalScore.text = "${it.score}"
                normalScore = it.score
                //今日已签到
                if (it.target == "finish") {
                    binding.rewardDay.text ="已签到"
                    binding.rewardDay.visibility = View.GONE
                    binding.haveSignIn.visibility = View.VISIBLE
                }
            } else if (isVip && it.kind == "member_1_day_sign") {
                // Same ordering rule as in the popup: the normal score must already be known,
                // otherwise only the member score is shown.
                binding.normalScore.text = "${normalScore+it.score}"
                binding.tvExtraScore.text ="超级会员生效中（+${it.score}积分）"
                binding.vipIcon.visibility = View.VISIBLE
            //可领取时显示该任务
            }else if (it.target == "attain" && it.kind != "normal_1_day_sign" && it.status == "on") {
                    binding.rlContainer.visibility = View.VISIBLE
                    binding.tvB.text = it.name
                    binding.tenDayScore.text = "${it.score}"
                    binding.rewardTenDay.text ="领取"
                    binding.rewardTenDay.setBackgroundResource(R.drawable.ic_get_reward_bg)
                    binding.rewardTenDay.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorWhite))
                    binding.stillDay.text = "已完成"
                    // Set here together with the "领取" text, which is what lets onRewardButtonClick
                    // submit it.
                    missionKey = it.kind!!
                 return
            } else if(it.target == "doing" && it.kind != "normal_1_day_sign" && it.status == "on" && it.progress > 0){
                        binding.rlContainer.visibility = View.VISIBLE
                        binding.tvB.text = it.name
                        binding.tenDayScore.text = "${it.score}"
                        binding.stillDay.text = "还差${it.progress}天"
                        binding.rewardTenDay.text = "未完成"
                        binding.rewardTenDay.setBackgroundResource(R.drawable.shape_mission_unfinish)
                        binding.rewardTenDay.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorCountDown))
                        return
            } else {
                //否则隐藏连续签到卡片
                binding.rlContainer.visibility = View.GONE
            }
        }

    }
    private fun bindCalendar(calendar: List<Calendar>) {
     //绑定日历
        val signDays:MutableList<String> = ArrayList()
        // Stays 0 when no entry is marked today.
        var currDay = 0
        calendar.forEach {
            if (it.status) {
                // The raw day strings of signed entries are passed to the calendar unchanged.
                signDays += it.day
            }
            if (it.today) {
               // Takes element 2 of DateUtils.strToArray for today's entry.
               currDay =  DateUtils.strToArray(it.day)[2]
            }
        }
        // An empty calendar throws here. The first entry's day must contain a "-": "2019-07-01"
        // gives the month "2019-07".
        val monthStamp = calendar[0].day
        val date =  monthStamp.substring(0, monthStamp.lastIndexOf("-"))
        // Replaces the default before the popup can read the month.
        yearMonth = DateUtils.strToArray(date)
        // The calendar opens on the month of the first entry.
        binding.calendarView.setStartEndDate(date,"2030-12")
            .setInitDate(date)
            .setToday(currDay)
            .setMonth(yearMonth[1])
            .setSignedDates(signDays)
            .init()
        //月份
        binding.dateTime.text ="${yearMonth[0]}年${yearMonth[1]}月"
    }

    private fun handleErrorCode(code: Int) {
        // 4000219 only shows a toast. 4000272 puts the button into the same signed state that
        // bindMissionDetail uses for "finish".
        when(code) {
            4000219 -> {
                ToastUtils.showToast("每台设备每天只能签到一次")
            }
            4000272 -> {
                binding.rewardDay.text = "已签到"
                binding.rewardDay.visibility = View.GONE
                binding.haveSignIn.visibility = View.VISIBLE
            }
            4000327 -> {
                DialogHelper.createCommonDialog(requireContext(),"提示", "为了您的账号安全，请绑定手机","取消","绑定手机",null) { IntentRouter2.openPersonalCenter(this@SignInFragment.context) }
            }
            4010012 -> {
                ToastUtils.showToast("身份验证过期，请重新登录")
                IntentRouter2.openLogin(context)
                activity?.finish()
            }
        }
        // Every code, listed or not, ends with these three reloads, even after the activity has
        // been told to finish.
        mViewModel.loadLoginRecords()
        mViewModel.loadUserDetail()
        mViewModel.loadDescription()
    }

     private fun showSignInSuccessDialog(missions: List<SignIn>) {
        //签到成功弹窗
        val dialog = DialogHelper.showSignSuccessDialog(requireContext())
        val tvExperience = dialog.findViewById<TextView>(R.id.tv_experience) //经验值
        val tvScore = dialog.findViewById<TextView>(R.id.tv_score) //得分
        val tvExperience2 = dialog.findViewById<TextView>(R.id.tv_experience2) //VIP经验
        val tvScore2 = dialog.findViewById<TextView>(R.id.tv_member_score) //VIP得分
        // Three cases: only the normal reward, only the member reward, or both rewards with the
        // normal one first.
        if (missions.size == 1 && missions.get(0).kind == "normal_1_day_sign") {
            // The experience line is set only when the value is positive; otherwise the dialog
            // keeps its layout text.
            if (missions[0].experience > 0) tvExperience.text = "获得经验 +${missions[0].experience}"
            tvScore.text = "获得积分 +${missions[0].score}"
            val iv_close_dialog = dialog.findViewById<ImageView>(R.id.iv_close_dialog)
            iv_close_dialog.visibility = View.VISIBLE
            //关闭
            iv_close_dialog.setOnClickListener {
                dialog.dismiss()
                EventTracker2.trackEvent(
                    "sign-in_successful_dialog_event",
                    "点击",
                    "关闭"
                )
            }
            //开通超级会员
            dialog.findViewById<LinearLayout>(com.beieryouxi.zqshouyou.R.id.ll_action_to_vip_pager).setOnClickListener{
                dialog.dismiss()
                IntentRouter2.openBrowser(
                    dialog.context, "https://assets.example/web/entrance/superVip"
                )
                EventTracker2.trackEvent(
                    "sign-in_successful_dialog_event",
                    "点击",
                    "超级会员"
                )
            }
            // The normal mission's member_score is shown as the extra amount a member would get.
            dialog.findViewById<TextView>(R.id.tv_action).text = "开通会员每天额外+${missions[0].member_score}积分"
        }
        else if (missions.size == 1 && missions.get(0).kind == "member_1_day_sign") {
            if (missions[0].experience > 0) tvExperience2.text ="会员奖励 +${missions[0].experience}"
            tvScore2.text ="会员奖励 +${missions[0].score}"
            binding.normalScore.text ="${missions[0].score}"
            binding.vipIcon.visibility = View.VISIBLE
            binding.tvExtraScore.text ="额外+${missions[0].score}积分"
            dialog.findViewById<TextView>(R.id.tv_extra_hint).visibility = View.GONE
            dialog.findViewById<ImageView>(R.id.iv_symbol).visibility = View.GONE
            dialog.findViewById<TextView>(R.id.tv_action).text = "我知道了"
            dialog.findViewById<LinearLayout>(R.id.ll_action_to_vip_pager).setOnClickListener {
                dialog. dismiss()
            }
        } else {
            // Reads missions[0] as the normal reward and missions[1] as the member reward, so this
            // case needs at least two entries.
            if (missions[0].experience > 0) tvExperience.text = "获得经验 +${missions[0].experience}"
            tvScore.text = "获得积分 +${missions[0].score}"
            tvExperience2.text = "（会员奖励 +${missions[1].experience}）"
            tvScore2.text = "（会员奖励 +${missions[1].score}）"
            binding.normalScore.text ="${missions[1].score}"
            binding.vipIcon.visibility = View.VISIBLE
            binding.tvExtraScore.text ="额外+${missions[1].score}积分"
            dialog.findViewById<TextView>(R.id.tv_extra_hint).visibility = View.GONE
            dialog.findViewById<ImageView>(R.id.iv_symbol).visibility = View.GONE
            dialog.findViewById<TextView>(R.id.tv_action).text = "我知道了"
            dialog.findViewById<LinearLayout>(R.id.ll_action_to_vip_pager).setOnClickListener {
                dialog. dismiss()
            }
        }
        // One "弹出" event is tracked for each dialog, whatever the case.
        EventTracker2.trackEvent(
            "sign-in_successful_dialog_event",
            "弹出",
            "次数"
        )
        // Reloads the calendar, the mission card and the top hint so that they show the new
        // sign-in.
        mViewModel.loadLoginRecords()
        mViewModel.loadUserDetail()
        mViewModel.loadDescription()
    }

    private fun handleTopTitle(msg: String?) {
        // A non-blank message replaces the text but leaves the visibility as it is.
        if (msg.isNullOrBlank()) {
            binding.tvTopHint.visibility = View.GONE
        } else {
            binding.tvTopHint.text = msg
        }
    }

    private fun handleDialogError(code: Int?) {
        // Only 4000237 enters this branch. 4000098 opens the phone-binding dialog, and null or any
        // other code is ignored.
        if (code != 4000098 && code == 4000237){
            binding.rewardTenDay.visibility = View.GONE
            binding.haveSignIn2.visibility = View.GONE
            binding.deviceBeenRewarded.visibility = View.VISIBLE
        } else if (code == 4000098) {
            DialogHelper.createCommonDialog(requireContext(),"提示","继续领取积分前，请先绑定手机","取消领取","绑定手机",null) { IntentRouter2.openPersonalCenter(this.context) }
        }
    }

    private fun handleSimCheck(operationFailed: Boolean?) {
        // When no SIM is ready, "no_sim" is submitted before loadRules. loadRules runs in either
        // case.
        if (!SimManagerUtils.isSimReady(context)) {
            mViewModel.submitRule("no_sim")
        }
        mViewModel.loadRules()
    }


}
