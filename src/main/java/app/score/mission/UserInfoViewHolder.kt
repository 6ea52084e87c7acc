/*
 * Fills the header row with the user's avatar, nickname, points and level badge, and opens the
 * point detail screen when the points area is tapped.
 */
package app.score.mission

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.comment.setWealthLevelImage
import app.model2.UserInfo
import app.util.ImageLoader
import app.util.IntentRouter2
import app.databinding.ItemScoreMissionHeadBinding

class UserInfoViewHolder(private val binding: ItemScoreMissionHeadBinding): RecyclerView.ViewHolder(binding.root) {

    private fun onPointClick(view: View) {
        IntentRouter2.openPointDetail(binding.root.context)
    }

    fun bind(userInfo: UserInfo) {
        ImageLoader.loadImage(binding.root.context, userInfo.avatar, binding.ivAvatar)
        binding.tvNickname.text = userInfo.nickname
        binding.tvPoints.text = userInfo.score.toString()

        // A missing vipLevel or level counts as 0, so the badge is still shown; it is hidden only
        // for a negative level.
        val level = userInfo.vipLevel?.level ?: 0
        if (level >= 0) {
            binding.zhiyueLevel.visibility = View.VISIBLE
            setWealthLevelImage(level, binding.zhiyueLevel)
        } else {
            binding.zhiyueLevel.visibility = View.GONE
        }

        // The listener is set again on each bind; it reads only the context, not the bound user.
        binding.containerPoints.setOnClickListener { onPointClick(it) }
    }
}
