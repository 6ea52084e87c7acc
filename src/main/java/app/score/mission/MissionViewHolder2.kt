/*
 * Binds one mission row of a RecyclerView list. bind fills the icon, title and subtitle, shows a
 * progress block only for the attainment type and a rule button only for the sign type. It then
 * picks the status button's label, colour, size, background and click handler from the mission
 * status. Clicks either go to MissionViewModel (opening an attained mission, reporting a simulator
 * environment, expanding the sign state) or to dispatchAction, which maps the mission's action
 * string to a confirmation dialog whose confirm button routes through IntentRouter2. Holders are
 * reused, so each branch of bind sets again every view it touches and no value carries over from
 * the previous row.
 */
package app.score.mission

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemScoreMissionNormalBinding
import app.model2.Mission
import app.util.DialogHelper
import app.util.ImageLoader
import app.util.IntentRouter2
import app.util.PrefsUtils
import app.util.ToastUtils
import app.util.floatToPx
import app.util.fromHtml2
import app.util.getAppString
import app.util.getColorCompat
import com.beieryouxi.zqshouyou.R

/**
 * 单个任务 ViewHolder
 */
class MissionViewHolder2(
    private val binding: ItemScoreMissionNormalBinding,
    private val viewModel: MissionViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Looked up once, on first use; NONE mode skips locking, so it fits only single-thread access
     * such as bind and the click callbacks that read it.
     */
    private val context by lazy(LazyThreadSafetyMode.NONE) {
        binding.root.context
    }

    /**
     * A recycled holder still shows the previous mission's values, so every visibility, text and
     * listener is set again here; isLast selects the closing padding and background of a section.
     */
    fun bind(mission: Mission, isLast: Boolean) {
        ImageLoader.loadImageDirect(context, mission.icon, binding.ivIcon)
        binding.tvTitle.text = mission.title
        binding.tvSubtitle.text = mission.introduction

        // 进度条
        if (mission.type == "attainment") {
            // Example: progress 3 and target 10 give a bar with max 10 filled to 3, labelled "3"
            // and "/10".
            binding.progressLayout.visibility = View.VISIBLE
            binding.progressBar.max = mission.target
            binding.progressBar.progress = mission.progress
            binding.tvProgress.text = mission.progress.toString()
            binding.tvTarget.text = "/${mission.target}"
        } else {
            // Hidden explicitly so that a row reused from an attainment mission loses its bar.
            binding.progressLayout.visibility = View.GONE
        }

        // 规则按钮
        if (mission.type == "sign") {
            binding.btnRule.visibility = View.VISIBLE
            binding.btnRule.setOnClickListener { showSignRule(mission) }
        } else {
            // The old listener stays attached, but it cannot fire while the button is gone.
            binding.btnRule.visibility = View.GONE
        }

        // 状态按钮
        when (mission.status) {
            "attain" -> {
                // An attained mission can be claimed; sign missions get a sign-specific label and
                // all other types get the generic attain label.
                if (mission.type == "sign") {
                    binding.btnStatus.text = getAppString(R.string.score_mission_target_sign)
                } else {
                    binding.btnStatus.text = getAppString(R.string.score_mission_target_attain)
                }
                binding.btnStatus.setTextColor(Color.WHITE)
                binding.btnStatus.textSize = 11f
                binding.btnStatus.setBackgroundResource(R.drawable.selector_score_mission_status_attain)
                // Claiming goes through onAttainClick, which blocks it when the simulator flag is
                // set.
                binding.btnStatus.setOnClickListener { onAttainClick(mission) }
            }

            "device_finish" -> {
                binding.btnStatus.text = getAppString(R.string.score_mission_target_device_finish)
                binding.btnStatus.setTextColor(Color.WHITE)
                // The smaller 9f size is used only for this status.
                binding.btnStatus.textSize = 9f
                binding.btnStatus.setBackgroundResource(R.drawable.bg_score_mission_status_finish)
                // The handler does nothing, but setting it still replaces the listener left from a
                // previous bind.
                binding.btnStatus.setOnClickListener { onDeviceFinishClick() }
            }

            "finish" -> {
                if (mission.type == "sign") {
                    binding.btnStatus.text = getAppString(R.string.score_mission_target_finish_sign)
                } else {
                    binding.btnStatus.text = getAppString(R.string.score_mission_target_finish)
                }
                binding.btnStatus.setTextColor(Color.WHITE)
                binding.btnStatus.textSize = 11f
                binding.btnStatus.setBackgroundResource(R.drawable.bg_score_mission_status_finish)
                binding.btnStatus.setOnClickListener { onFinishClick() }
            }

            "doing" -> {
                binding.btnStatus.text = getAppString(R.string.score_mission_target_doing)
                // Doing is the only status with a coloured label instead of white, on the
                // score-detail selector background.
                binding.btnStatus.setTextColor(getColorCompat(R.color.color_ffa555))
                binding.btnStatus.textSize = 11f
                binding.btnStatus.setBackgroundResource(R.drawable.selector_score_mission_score_detail)
                // An unfinished mission shows guidance chosen by mission.action through
                // dispatchAction.
                binding.btnStatus.setOnClickListener { openMissionDetail(mission) }
            }

            else -> {
                // An unrecognised status is shown verbatim, and tapping the button repeats it in a
                // toast.
                binding.btnStatus.text = mission.status
                binding.btnStatus.setTextColor(Color.WHITE)
                binding.btnStatus.textSize = 11f
                binding.btnStatus.setBackgroundResource(R.drawable.bg_score_mission_status_finish)
                binding.btnStatus.setOnClickListener { showMissionHint(mission) }
            }
        }

        // 样式
        if (isLast) {
            // The last row of a section gets 12 on the left, right and bottom, no top padding, and
            // the closing section background.
            binding.root.setPadding(
                12f.floatToPx(),
                0,
                12f.floatToPx(),
                12f.floatToPx()
            )
            binding.root.setBackgroundResource(R.drawable.bg_score_mission_last_section)
        } else {
            if (mission.type == "attainment") {
                // Attainment rows get a bottom padding of 10 instead of 12.
                binding.root.setPadding(
                    12f.floatToPx(),
                    0,
                    12f.floatToPx(),
                    10f.floatToPx()
                )
            } else {
                binding.root.setPadding(
                    12f.floatToPx(),
                    0,
                    12f.floatToPx(),
                    12f.floatToPx()
                )
            }
            // Replaces any last-section background that a recycled holder may still carry.
            binding.root.background = ColorDrawable(Color.WHITE)
        }
    }

    private fun openMissionDetail(mission: Mission) {
        dispatchAction(mission.action)
    }

    /**
     * Exact action names are checked first; the prefix checks run only when none of them matches.
     * For example, "pay_more_500" reaches the pay_more_ dialog, and "sign_more_7" expands the sign
     * state instead of opening a dialog.
     */
    private fun dispatchAction(action: String) {
        when (action) {
            "daily_share_app" -> IntentRouter2.openShare(context)

            "daily_fame_like" -> showTaskDialog("点赞名人堂3次，即可完成任务", "去点赞") {
                IntentRouter2.openHallOfFame(context)
            }

            "daily_game_comment" -> showTaskDialog("体验任意游戏并发表游戏评论，即可完成任务", "去看看") {
                IntentRouter2.openMain(context, "home")
            }

            "first_download_game" -> showTaskDialog(
                "带有指趣平台标识的游戏为指趣游戏。首次下载体验一款指趣游戏，" +
                        "即可完成任务", "去看看"
            ) {
                IntentRouter2.openMain(context, "home")
            }

            "daily_first_login" -> showTaskDialog("每天登录指趣游戏，即可完成任务", "去看看") {
                IntentRouter2.openPlayedGame(context)
            }

            "daily_more_than_30" -> showTaskDialog("每日游戏时长满30分钟，即可完成任务", "玩游戏") {
                IntentRouter2.openPlayedGame(context)
            }

            "real_name_set" -> showTaskDialog("根据国家规定，游戏用户需要进行实名认证。" +
                    "提交本人真实身份信息，即可完成任务", "实名认证") {
                IntentRouter2.openPersonalCenter(context)
            }

            "bind_mobile" -> showTaskDialog("绑定手机号，即可完成任务", "绑定手机") {
                IntentRouter2.openPersonalCenter(context)
            }

            "set_nickname" -> showTaskDialog("首次设置昵称，即可完成任务", "设置昵称") {
                IntentRouter2.openPersonalCenter(context)
            }

            "set_icon" -> showTaskDialog("首次设置头像，即可完成任务", "设置头像") {
                IntentRouter2.openPersonalCenter(context)
            }

            "save_money_card" -> showTaskDialog("首次购买省钱卡，即可完成任务", "购买省钱卡") {
                IntentRouter2.openSaveMoney(context)
            }

            "daily_first_pay_100" -> showTaskDialog(
                "在指趣游戏内充值（使用现金支付）或充值指趣币、" +
                        "开通省钱卡，当天（0-24点）消费总金额达到100元，即可完成任务", "充值指趣币"
            ) {
                IntentRouter2.openPayCoin(context)
            }

            "first_recharge" -> showTaskDialog("带有指趣平台标识的游戏为指趣游戏。" +
                    "首次使用现金充值指趣游戏，即可完成任务", "去完成") {
                IntentRouter2.openPlayedGame(context)
            }

            "daily_first_pay" -> showTaskDialog(
                "在指趣游戏内充值（使用现金支付）或充值指趣币、" +
                        "开通省钱卡，当天（0-24点）消费至少1元，即可完成任务", "充值指趣币"
            ) {
                IntentRouter2.openPayCoin(context)
            }

            "novice_question" -> showTaskDialog("完成新手问答，即可完成任务", "新手问答") {
                IntentRouter2.openNoviceQa(context)
            }

            else -> {
                // 按前缀匹配的成就类任务
                if (action.startsWith("sign_more_")) {
                    // Handled by the view model's sign state rather than by navigation.
                    viewModel.signState.showMore()
                } else if (action.startsWith("excellent_comment_more_")) {
                    showTaskDialog(
                        "针对任意游戏发表评论，并被评为优秀评论，既" +
                                "可得到优秀评论的奖励，也可以获得成就任务的奖励", "去看看"
                    ) {
                        IntentRouter2.openMain(context, "home")
                    }
                } else if (action.startsWith("pay_more_")) {
                    showTaskDialog(
                        "在指趣游戏内充值（使用现金支付）或充值指趣币、开通省钱卡，" +
                                "累计消费总金额达到要求，即可完成任务", "去看看"
                    ) {
                        IntentRouter2.openPayCoin(context)
                    }
                } else {
                    // An unmatched action only raises a toast naming it; nothing is opened.
                    ToastUtils.show("未知类型:$action")
                }
            }
        }
    }

    /**
     * Wraps DialogHelper.showContentDialog with a fixed task-hint title and a cancel label; the
     * caller's message, confirm label and onClick fill the remaining slots, and onClick receives
     * the clicked view.
     */
    private fun showTaskDialog(
        message: String,
        confirmText: String,
        onClick: (View) -> Unit
    ) {
        DialogHelper.showContentDialog(
            context,
            "任务提示",
            message,
            "取消",
            confirmText,
            null,
            onClick
        )
    }

    /**
     * Reads the simulator flag from preferences on every click. When the flag is set, the mission
     * is not opened: the view model gets a "simulator" report and a hint toast is shown.
     */
    private fun onAttainClick(mission: Mission) {
        if (PrefsUtils.getBoolean2("sp_key_is_run_in_simulator")) {
            viewModel.reportEnvironment("simulator")
            ToastUtils.show(context.getString(R.string.score_mission_virtual_app_hint))
        } else {
            viewModel.openMission(mission)
        }
    }

    private fun onDeviceFinishClick() {
        // 保持空实现
    }

    private fun onFinishClick() {
        // 保持空实现
    }

    /**
     * A null rule is treated as empty and parsed as HTML before display; only one acknowledge
     * label is passed, with no cancel label and no click handler.
     */
    private fun showSignRule(mission: Mission) {
        DialogHelper.showContentDialog(
            context,
            "签到规则说明",
            mission.rule.orEmpty().fromHtml2(),
            null,
            "我知道了",
            null,
            null
        )
    }

    /**
     * Reached only from the fallback status branch, so the toast repeats the raw status string.
     */
    private fun showMissionHint(mission: Mission) {
        ToastUtils.show(mission.status)
    }
}
