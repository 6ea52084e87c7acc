/*
 * Binds a section header row in the score mission list, choosing the icon and title images from
 * the section type. Only the time_limit type shows a rule button; tapping it opens a dialog with
 * the section's rule text, rendered from HTML. The daily, novice and attainment types hide the
 * button.
 */
package app.score.mission

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemScoreMissionTitleBinding
import app.model2.ScoreMission
import app.util.DialogHelper
import app.util.fromHtml2
import com.beieryouxi.zqshouyou.R

/**
 * 分类标题 ViewHolder
 */
class ScoreMissionViewHolder(
    private val binding: ItemScoreMissionTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(scoreMission: ScoreMission) {
        when (scoreMission.type) {
            "time_limit" -> {
                binding.ivIcon.setImageResource(R.drawable.ic_score_mission_time_limit)
                binding.ivTitle.setImageResource(R.drawable.text_score_mission_time_limit)
                binding.btnRule.visibility = View.VISIBLE
                // The listener captures this scoreMission, so a rebind replaces it with the new
                // section's rule.
                binding.btnRule.setOnClickListener { showRuleDialog(scoreMission) }
            }
            "daily" -> {
                binding.ivIcon.setImageResource(R.drawable.ic_score_mission_daily)
                binding.ivTitle.setImageResource(R.drawable.text_score_mission_daily)
                // Hidden explicitly so that a holder reused from a time_limit header loses its
                // rule button.
                binding.btnRule.visibility = View.GONE
            }
            "novice" -> {
                binding.ivIcon.setImageResource(R.drawable.ic_score_mission_novice)
                binding.ivTitle.setImageResource(R.drawable.text_score_mission_novice)
                binding.btnRule.visibility = View.GONE
            }
            "attainment" -> {
                binding.ivIcon.setImageResource(R.drawable.ic_score_mission_attainment)
                binding.ivTitle.setImageResource(R.drawable.text_score_mission_attainment)
                binding.btnRule.visibility = View.GONE
            }
        }
    }

    private fun showRuleDialog(scoreMission: ScoreMission) {
        // A null rule becomes an empty string before HTML parsing; only an acknowledge label is
        // passed, with no cancel label and no click handler.
        DialogHelper.showContentDialog(
            binding.root.context,
            "限时任务规则说明",
            (scoreMission.rule ?: "").fromHtml2(),
            null,
            "我知道了",
            null,
            null
        )
    }
}
