/*
 * Turns a flat list of ScoreMissionItemData into four row kinds: a user header, section titles,
 * time-limited missions and other missions. getItemViewType picks the kind from which field of the
 * item is set, onCreateItemViewHolder inflates the matching layout and holder, and
 * onBindViewHolder dispatches on the holder class to pass that field. Sections exist only through
 * order: a title row starts a section, and the missions after it belong to it until the next
 * title.
 */
package app.score.mission

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.list.BaseListAdapter
import app.model2.ScoreMissionItemData
import com.beieryouxi.zqshouyou.R
import app.databinding.ItemScoreMissionGameBinding
import app.databinding.ItemScoreMissionHeadBinding
import app.databinding.ItemScoreMissionNormalBinding
import app.databinding.ItemScoreMissionTitleBinding

class MissionAdapter(private val mFragment: Fragment, private val mViewModel: MissionViewModel) :
    BaseListAdapter<ScoreMissionItemData>() {

    companion object {
        private const val ITEM_TYPE_USER_INFO = 100
        private const val ITEM_TYPE_TITLE = 101
        private const val ITEM_TYPE_MISSION_GAME = 102
        private const val ITEM_TYPE_MISSION_NORMAL = 103
    }

    /**
     * True when i is the final index or the next row is a title. For items [header, title, m1, m2,
     * title, m3], i=3 is true (next is a title), i=2 is false, and i=5 is true because size 6 <= 5
     * + 1.
     */
    private fun isLastInSection(i: Int): Boolean {
        return items.size <= i + 1 || items[i + 1].scoreMission != null
    }

    override fun getItemViewType(item: ScoreMissionItemData): Int {
        // Order matters: an item carrying both userInfo and scoreMission is shown as the header,
        // and only missions whose type is exactly "time_limit" get the game layout.
        return when {
            item.userInfo != null -> ITEM_TYPE_USER_INFO
            item.scoreMission != null -> ITEM_TYPE_TITLE
            item.mission?.type == "time_limit" -> ITEM_TYPE_MISSION_GAME
            else -> ITEM_TYPE_MISSION_NORMAL
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ScoreMissionItemData, i: Int) {
        when (holder) {
            is UserInfoViewHolder -> {
                // The holder class follows from the view type, and the header type is chosen only
                // when userInfo is non-null, so the assertion holds for this row.
                holder.bind(items[i].userInfo!!)
            }
            is ScoreMissionViewHolder -> {
                holder.bind(items[i].scoreMission!!)
            }
            is MissionViewHolder2 -> {
                holder.bind(items[i].mission!!, isLastInSection(i))
            }

            is MissionViewHolder -> {
                holder.bind(items[i].mission!!, isLastInSection(i))
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val view: View
        return when (type) {
            ITEM_TYPE_USER_INFO -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_score_mission_head, parent, false)
                UserInfoViewHolder(ItemScoreMissionHeadBinding.bind(view))
            }
            ITEM_TYPE_TITLE -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_score_mission_title, parent, false)
                ScoreMissionViewHolder(ItemScoreMissionTitleBinding.bind(view))
            }
            ITEM_TYPE_MISSION_GAME -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_score_mission_game, parent, false)
                // Only the game holder receives the fragment, which it needs to set up the
                // download button.
                MissionViewHolder(ItemScoreMissionGameBinding.bind(view), mViewModel, mFragment)
            }
            else -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_score_mission_normal, parent, false)
                MissionViewHolder2(ItemScoreMissionNormalBinding.bind(view), mViewModel)
            }
        }
    }
}
