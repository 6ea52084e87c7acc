/*
 * Binds a Topic to a section header and a large image. It sets the image's bottom margin: 13 dp
 * only when the name is hidden and displayType is "horizontal", otherwise 16 dp. It decides
 * whether the header shows a "more" text and wires header taps to match. Header and image taps go
 * through AppRouter or IntentRouter2 with the page track extended from currentPath.
 */
package app.home.recycler

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TopicBinding
import app.model2.Topic
import app.util.AppRouter
import app.util.DisplayUtils
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack

class TopicHolder(private val binding: TopicBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(topic: Topic?, mPageTrack: PageTrack, currentPath: String) {
        topic ?: return
        binding.setTopic(topic)
        (binding.topicImage.layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, 0, DisplayUtils.dipToPx(if (topic.showName || topic.displayType != "horizontal") 16f else 13f))

        // 右上角跳转按钮的显示和 topicGameCount、hrefTopRightContent 以及 isHrefTopRightContentShowStatus 都有关系
        if (topic.topicGameCount <= topic.set && topic.hrefTopRightContent.isNullOrBlank()) {
            // Reached only when the game count fits within set and there is no top-right text; for
            // example topicGameCount 4, set 6 and blank text hide it.
            binding.moreText.visibility = View.GONE
            binding.headerContainer.isClickable = false
        } else {
            binding.moreText.run {
                // "atlas" topics always show the text, either their own or the show_all string;
                // other types show it only when hrefTopRightContentShowStatus is true.
                if (topic.displayType == "atlas") {
                    visibility = View.VISIBLE
                    text = if (topic.hrefTopRightContent.isNullOrBlank()) binding.root.context.getString(R.string.show_all) else topic.hrefTopRightContent
                } else {
                    if (topic.hrefTopRightContentShowStatus) {
                        visibility = View.VISIBLE
                        text = if (topic.hrefTopRightContent.isNullOrBlank()) binding.root.context.getString(R.string.show_all) else topic.hrefTopRightContent
                    } else {
                        visibility = View.GONE
                    }
                }
            }
            // Tap wiring follows the visibility set just above, so a hidden text also leaves the
            // header without a listener.
            if (binding.moreText.visibility == View.VISIBLE) {
                binding.headerContainer.setOnClickListener {
                    // Atlas topics without hrefType open the topic by id with the unchanged track;
                    // all others route through AppRouter with the track extended by currentPath
                    // and the shown text.
                    if (topic.hrefType.isNullOrBlank() && topic.displayType == "atlas") {
                        IntentRouter2.openTopic(binding.root.context, topic.topicId, mPageTrack)
                    } else {
                        AppRouter.route(binding.root.context, topic.hrefType, topic.hrefLink, topic.hrefName, topic.showType, topic.topicId, topic.topicName, mPageTrack.append("$currentPath-${binding.moreText.text}"), sortType = topic.sortType)
                    }
                }
            } else {
                // Removes any listener left from an earlier bind of this recycled holder.
                binding.headerContainer.setOnClickListener(null)
            }
        }

        // Both the link/name and id/name slots are filled from pictureHref and
        // pictureName.
        binding.topicImage.setOnClickListener { AppRouter.route(binding.root.context, topic.pictureType, topic.pictureHref, topic.pictureName, topic.pictureShowType, topic.pictureHref, topic.pictureName, mPageTrack.append("$currentPath-专题大图"), sortType = topic.sortType) }
    }
}
