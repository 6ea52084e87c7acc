/*
 * Lists a user's comments in data-bound rows, then sets the relative time, level icons, like state
 * and click routes by hand. onBindViewHolder restores the expandable text from expandedStates and
 * sets the item. It then calls CommentViewHolder.bind for the listeners and the like display. A
 * like request updates the comment and its row in place without reloading the list. setData prunes
 * expanded-state keys whose comment changed, so an expanded state does not carry over to a
 * different comment.
 */
package personalhome

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import account.session.SessionManager
import app.comment.setExperienceLevelIcon
import app.comment.setWealthLevelDrawable
import app.databinding.ItemPersonalHomepageCommentBinding
import app.list.BaseListAdapter
import app.model2.Comment
import app.network.ApiCallback
import app.network.ApiClient
import app.util.DateFormatter
import app.util.EventTracker2
import app.util.IntentRouter2
import app.util.ToastUtils
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.ResponseBody

class PersonalCommentAdapter(
    private val viewModel: PersonalHomepageViewModel,
    private val fragment: PersonalHomepageFragment,
    mPageTrack: PageTrack
) : BaseListAdapter<Comment>() {

    /**
     * Keyed by adapter position. setData drops the entries whose slot now holds another comment.
     */
    private val expandedStates = mutableMapOf<Int, Boolean>()
    private val pageTrack = mPageTrack
    /**
     * bind must run after binding.item is set, because it reads the comment from the binding and
     * every listener captures that value.
     */
    class CommentViewHolder(val binding: ItemPersonalHomepageCommentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(viewModel: PersonalHomepageViewModel, mFragment: PersonalHomepageFragment, status:String?, pageTrack: PageTrack) {
            val comment = binding.item
            val context = binding.root.context
            binding.ivExperienceLevel.setOnClickListener {
                IntentRouter2.openExperienceLevel(context)
            }
            binding.ivWealthLevel.setOnClickListener {
                IntentRouter2.openZhiyue(context)
            }
            binding.root.setOnClickListener {
                IntentRouter2.openCommentDetailForResult(mFragment, comment?.id, pageTrack.append("个人主页-评论Tab-评论正文"))
            }
            binding.tvDownload.setOnClickListener {
                // status carries item.game?.status. Only "off" blocks navigation; null
                // goes to game detail.
                if (status == "off") {
                    ToastUtils.show("该游戏已经下架")
                } else {
                    IntentRouter2.openGameDetail(context, comment?.gameId, pageTrack.append("个人主页-评论Tab-游戏[${comment?.gameName}]-下载按钮"))
                }
            }
            // Both drawables are fetched on every bind; likedDrawable is also reused by the like
            // success callback below.
            val likedDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_like_selected)
            val normalDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_like_normal)
            if (comment?.isLiked == true) {
                // setCompoundDrawables draws nothing without bounds, so each drawable first gets
                // bounds of its minimum size.
                likedDrawable?.setBounds(0, 0, likedDrawable.minimumWidth, likedDrawable.minimumHeight)
                binding.tvLike.setCompoundDrawables(likedDrawable, null, null, null)
                binding.tvLike.setTextColor(ContextCompat.getColor(context, R.color.colorBlueTheme))
            } else {
                normalDrawable?.setBounds(0, 0, normalDrawable.minimumWidth, normalDrawable.minimumHeight)
                binding.tvLike.setCompoundDrawables(normalDrawable, null, null, null)
                binding.tvLike.setTextColor(ContextCompat.getColor(context, R.color.colorTextSubtitleDesc))
            }
            binding.tvLike.setOnClickListener {
                // The event is recorded on every tap, before the login check.
                EventTracker2.trackEvent("game_detail_page_click", "点赞", comment?.gameName)
                if (!SessionManager.isLoggedIn()) {
                    ToastUtils.show(mFragment.getString(R.string.need_login))
                    IntentRouter2.openLogin(context)
                } else if (comment?.isLiked != true) {
                    ApiClient.appApi.likeComment(comment?.id!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : ApiCallback<ResponseBody>() {
                            // On success the row is updated directly and the comment is changed in
                            // place, so a likeCount of 4 becomes 5 and the label reads 5.
                            override fun onSuccess(data: ResponseBody) {
                                likedDrawable?.setBounds(
                                    0, 0, likedDrawable.minimumWidth,
                                    likedDrawable.minimumHeight
                                )
                                binding.tvLike.setCompoundDrawables(likedDrawable, null, null, null)
                                binding.tvLike.setTextColor(ContextCompat.getColor(binding.tvLike.context, R.color.colorBlueTheme))
                                comment.isLiked = true
                                comment.likeCount = comment.likeCount.plus(1)
                                binding.tvLike.text = comment.likeCount.toString()
                            }
                        })
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Comment, position: Int) {
        if (holder is CommentViewHolder) {
            // Stored state is looked up at position - 1, so position 3 reads key 2; a missing key
            // means collapsed.
            holder.binding.expandText.setExpanded(expandedStates.getOrElse(position - 1) {
                false
            })
            holder.binding.expandText.setExpandCallback {
                // Only expansion is recorded; nothing in this adapter writes false back.
                expandedStates[position - 1] = true
            }
            holder.binding.item = item
            holder.binding.tvTime.text = DateFormatter.formatRelativeTime(item.time)
            // Pending binding expressions run now, so the row shows this item's values at once,
            // before the level icons are set by hand.
            holder.binding.executePendingBindings()
            // A wealthLevel of 0 falls back to wealthBadgeLevel.
            val wealthLevel = if (item.wealthLevel == 0)  item.wealthBadgeLevel else item.wealthLevel
            val experienceLevel =  item.experienceLevel
            setExperienceLevelIcon(experienceLevel, holder.binding.ivExperienceLevel)
            setWealthLevelDrawable(wealthLevel, holder.binding.ivWealthLevel)
            // The game's status is passed separately and is null when the comment has no game.
            holder.bind(viewModel, fragment, item.game?.status, pageTrack)
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent's context is cast to Activity, so this adapter works only in a RecyclerView
        // whose context is an Activity.
        val binding = DataBindingUtil.inflate<ItemPersonalHomepageCommentBinding>(
            (parent.context as Activity).layoutInflater,
            R.layout.item_personal_homepage_comment, parent,
            false
        )
        return CommentViewHolder(binding)
    }

    override fun setData(list: List<Comment>) {
        // The old list is copied before super.setData replaces items.
        val oldItems = items.toList()
        super.setData(list)
        // Key k is kept only when the old and new lists hold the same id at index k + 1. If
        // neither list reaches that index, both sides are null and the key is kept.
        expandedStates.keys.retainAll { oldItems.getOrNull(it + 1)?.id == list.getOrNull(it + 1)?.id }
    }

}
