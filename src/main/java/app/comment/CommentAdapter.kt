/*
 * Feeds a comment list into a RecyclerView: a score header row with two sort tabs, then one row
 * per comment showing author badges, an excellent-comment marker, a reply summary and a like
 * button. A sort tab click goes to the fragment, which flips the view model's sortByTime and
 * reloads. The reloaded list comes back through setData, which scrolls to the top if a tab set
 * shouldScrollToTop. Expanded-text state lives in expandStatusMap: bind callbacks write it and
 * setData prunes it. CommentTextRenderer builds the styled nickname, reply-to and content line for
 * a TextView.
 */
package app.comment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import account.session.SessionManager
import app.databinding.ItemCommentBinding
import app.databinding.ItemScoreBinding
import app.list.BaseListAdapter
import app.model2.Comment
import app.network.ApiCallback
import app.network.ApiClient
import app.util.ClipboardUtils
import app.util.DateFormatter
import app.util.DialogHelper
import app.util.DisplayUtils
import app.util.EventTracker2
import app.util.IntentRouter2
import app.util.ToastUtils
import app.util.getColorCompat
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.widget.ExpendTextView
import com.gh.zqzs.data.PageTrack
import app.span.SpanBuilder
import app.span.SpanStyle
import app.span.SpanTextApplier
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.ResponseBody

class CommentAdapter(
    private var fragment: CommentFragment,
    private var viewModel: CommentListViewModel,
    private val pageTrack: PageTrack
) : BaseListAdapter<CommentListItemData>(), BaseListAdapter.FooterListener, View.OnLongClickListener {

    /**
     * Set by either sort tab and cleared by the next setData, so only the list from that reload
     * scrolls back to the top.
     */
    private var shouldScrollToTop = false
    private val pageName: String = "游戏详情-评论Tab"
    /**
     * Remembers which rows the user expanded, so a recycled ExpendTextView shows the right state.
     * Keys are position minus one; setData drops the entries whose slot now holds another comment.
     */
    private val expandStatusMap = mutableMapOf<Int, Boolean>()

    init {
        setFooterListener(this)
    }

    /**
     * Rows with a score use type 1 and get a ScoreViewHolder. Every other row uses type 2, the
     * comment layout, including a row with neither a score nor a comment.
     */
    override fun getItemViewType(item: CommentListItemData): Int {
        return if (item.score != null) {
            1
        } else if (item.comment != null) {
            2
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: CommentListItemData, position: Int) {
        when (holder) {
            is ScoreViewHolder -> {
                val binding = holder.binding
                val context = fragment.requireContext()
                // Colours are set from sortByTime on every bind, so a recycled header shows the
                // sort order actually in use.
                if (viewModel.sortByTime) {
                    binding.tvHot.setTextColor(ContextCompat.getColor(context, R.color.colorTextSubtitle))
                    binding.tvNewest.setTextColor(ContextCompat.getColor(context, R.color.colorBlueTheme))
                } else {
                    binding.tvHot.setTextColor(ContextCompat.getColor(context, R.color.colorBlueTheme))
                    binding.tvNewest.setTextColor(ContextCompat.getColor(context, R.color.colorTextSubtitle))
                }
                // Colours change at once, before the reload finishes. setSortByTime(true) sets
                // sortByTime to true, so "最新" means sort by time.
                binding.tvNewest.setOnClickListener {
                    shouldScrollToTop = true
                    binding.tvHot.setTextColor(ContextCompat.getColor(context, R.color.colorTextSubtitle))
                    binding.tvNewest.setTextColor(ContextCompat.getColor(context, R.color.colorBlueTheme))
                    fragment.setSortByTime(true)
                    EventTracker2.trackEvent("game_detail_page_click", "评论页点击", "最新")
                }
                binding.tvHot.setOnClickListener {
                    shouldScrollToTop = true
                    binding.tvHot.setTextColor(ContextCompat.getColor(context, R.color.colorBlueTheme))
                    binding.tvNewest.setTextColor(ContextCompat.getColor(context, R.color.colorTextSubtitle))
                    fragment.setSortByTime(false)
                    EventTracker2.trackEvent("game_detail_page_click", "评论页点击", "最热")
                }
            }
            is CommentViewHolder ->{
                //设置状态和回调
                val tvContent: ExpendTextView = holder.binding.tvContent
                // Position is captured at bind time, and the callback writes the same key the next
                // bind reads, so a row scrolled away and back stays expanded.
                val isExpanded = expandStatusMap[position-1] ?: false
                tvContent.setExpanded(isExpanded)
                tvContent.setExpandCallback {
                    expandStatusMap[position-1] = true
                }
                holder.binding.comment = item.comment
                // Runs the pending binding expressions now instead of on the next frame, so the
                // views hold this comment's values before the manual settings below.
                holder.binding.executePendingBindings()
                val comment = item.comment
                // Both branches set the visibility of every badge, which resets views a recycled
                // holder kept from another comment.
                if (comment?.isOfficial == true) {
                    holder.binding.ivOfficial.visibility = View.VISIBLE
                    holder.binding.ivExperienceLevel.visibility = View.GONE
                    holder.binding.ivWealthLevel.visibility = View.GONE
                    holder.binding.tvWealthLevel.visibility = View.GONE
                } else {
                    holder.binding.ivOfficial.visibility = View.GONE
                    holder.binding.ivExperienceLevel.visibility = View.VISIBLE
                    val experienceLevel = comment?.experienceLevel
                    setExperienceLevelIcon(experienceLevel, holder.binding.ivExperienceLevel)
                    holder.binding.ivWealthLevel.visibility = View.VISIBLE
                    val isInactiveRank0 = comment?.wealthLevel == 0
                    // A wealthLevel of 0 falls back to wealthBadgeLevel: level 0 with badge 3
                    // gives 3, and level 5 gives 5. A null level stays null, because null is not
                    // equal to 0.
                    val wealthLevel = if (isInactiveRank0) comment?.wealthBadgeLevel else comment?.wealthLevel
                    setWealthLevelDrawable(wealthLevel, holder.binding.ivWealthLevel)
                    holder.binding.tvWealthLevel.visibility = View.VISIBLE
                    holder.binding.tvWealthLevel.text = comment?.meta?.wealthLevelName ?:""
                }
                // excellent reward score
                val excellent = comment?.excellentInfo
                if (excellent != null) {
                    val isExcellent = excellent.isExcellent
                    val score = excellent.score
                    setRewardScoreIcon(isExcellent, score, holder.binding.ivExcellentSymbol)
                    if (isExcellent) {
                        holder.binding.ivExcellentSymbol.setOnClickListener { v ->
                            val context = v.context
                            val msg = v.resources.getString(R.string.excellent_comment_tips)
                            DialogHelper.createCommonDialog(
                                context,
                                "优秀评论规则",
                                msg,
                                "",
                                "知道了",
                                null,
                                null
                            )
                        }
                    } else {
                        // Drops the dialog listener a recycled view may still carry from an
                        // excellent comment.
                        holder.binding.ivExcellentSymbol.setOnClickListener(null)
                    }
                } else {
                    setRewardScoreIcon(false, 0, holder.binding.ivExcellentSymbol)
                }
                // bind runs only when the row has a comment; a row without one keeps only what the
                // steps above set.
                holder.binding.comment?.let {
                    holder.bind(fragment, pageTrack, pageName, it)
                }
            }
        }
    }


    override fun getFooterText(): String {
        // Chosen by total item count: 1 gives the guide hint, 7 or more gives the back-to-top
        // hint, and anything else, such as 0 or 3, gives the end-of-list hint.
        return if (items.size == 1) {
            fragment.requireContext().getString(R.string.guide_to_comment_hint)
        } else if (items.size >= 7) {
            fragment.requireContext().getString(R.string.reach_bottom_and_back_to_top_hint)
        } else {
            fragment.requireContext().getString(R.string.footer_hint_reach_the_end)
        }
    }

    /**
     * Scrolls to the top whichever footer text is showing.
     */
    override fun onFooterClick() {
        val recyclerView = fragment.getRecyclerView4()
        recyclerView.scrollToPosition(0)
    }

    /**
     * Copies the text of the tv_comment view inside the long-pressed view and names the tv_name
     * author in the toast. If either view is absent, the null access throws and is caught, so
     * nothing is copied. True is returned in every case, which consumes the long press.
     */
    override fun onLongClick(v: View): Boolean {
        try {
            val content = v.findViewById<TextView>(R.id.tv_comment).text.toString()
            val userName = v.findViewById<TextView>(R.id.tv_name).text.toString()
            ClipboardUtils.copy(content)
            ToastUtils.show("已复制 $userName 的评论")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                // The parent's context must be an Activity; otherwise the cast throws
                // ClassCastException.
                val binding: ItemScoreBinding = DataBindingUtil.inflate(
                    (parent.context as Activity).layoutInflater, R.layout.item_score, parent, false
                )

                ScoreViewHolder(binding)
            }
            2 -> {
                val binding: ItemCommentBinding = DataBindingUtil.inflate(
                    (parent.context as Activity).layoutInflater, R.layout.item_comment, parent, false
                )

                CommentViewHolder(binding)
            }
            else -> {
                val binding: ItemCommentBinding = DataBindingUtil.inflate(
                    (parent.context as Activity).layoutInflater, R.layout.item_comment, parent, false
                )

                CommentViewHolder(binding)
            }
        }
    }

    override fun setData(list: List<CommentListItemData>) {
        // Snapshot taken before super.setData, so the comparison below sees the previous rows
        // whatever super.setData does to items.
        val oldItems = items.toList()
        super.setData(list)
        // Expansion state carries over only for slots that still hold the same comment.
        expandStatusMap.keys.retainAll {
            // Key k describes slot k + 1, so key 2 survives only when old and new item 3 share a
            // comment id. Two null ids count as equal, and a slot past the end of either list
            // compares as null.
            oldItems.getOrNull(it + 1)?.comment?.id == list.getOrNull(it + 1)?.comment?.id
        }

        if (shouldScrollToTop) {
            val recyclerView = fragment.getRecyclerView4()
            // The scroll is posted 200 ms later instead of running at once, after the new list has
            // been handed to the adapter.
            recyclerView.postDelayed({
                recyclerView.scrollToPosition(0)
            }, 200)
            // Cleared at once, so later setData calls that no tab click triggered do not scroll.
            shouldScrollToTop = false
        }
    }

    class ScoreViewHolder(val binding: ItemScoreBinding) : RecyclerView.ViewHolder(binding.root)

    class CommentViewHolder(val binding: ItemCommentBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Wires one comment row: the time text, the level-page links, the reply summary, detail
         * navigation and the like button. It is called from onBindViewHolder after the binding's
         * comment and badges are set, and its listeners capture this comment and fragment.
         */
        fun bind(fragment: CommentFragment, pageTrack: PageTrack, pageName: String, comment: Comment) {
            binding.tvTime.text = DateFormatter.formatRelativeTime(comment.time)

            // jump to experience level page
            binding.ivExperienceLevel.setOnClickListener {
                IntentRouter2.openExperienceLevel(binding.root.context)
            }

            // jump to wealth level page
            binding.ivWealthLevel.setOnClickListener {
                IntentRouter2.openZhiyue(binding.root.context)
            }

            val replyCount = comment.replyCount ?: 0
            // A null count is treated as 0 and hides the replies. A count of 1 or 2 shows only the
            // reply block; 3 or more also shows the more-replies link.
            if (replyCount == 0) {
                binding.layoutReplies.visibility = View.GONE
            } else {
                binding.layoutReplies.visibility = View.VISIBLE
                if (replyCount > 2) {
                    binding.tvMoreReplies.visibility = View.VISIBLE
                } else {
                    binding.tvMoreReplies.visibility = View.GONE
                }
            }

            binding.root.setOnClickListener {
                // Opened for a result through the fragment; CommentFragment.onActivityResult
                // reloads the list when an OK result arrives with request code 291.
                IntentRouter2.openCommentDetailForResult(fragment, comment.id, pageTrack.append("$pageName-评论正文"))
            }

            // Both drawables are fetched on every bind; checkNotNull throws IllegalStateException
            // if a resource resolves to null.
            val drawableSelected = checkNotNull(ContextCompat.getDrawable(binding.tvLike.context, R.drawable.ic_like_selected))
            val drawableNormal = checkNotNull(ContextCompat.getDrawable(binding.tvLike.context, R.drawable.ic_like_normal))
            if (comment.isLiked) {
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first; without them the icon would have empty bounds.
                drawableSelected.setBounds(0, 0, drawableSelected.getMinimumWidth(), drawableSelected.getMinimumHeight())
                binding.tvLike.setCompoundDrawables(drawableSelected, null, null, null)
                binding.tvLike.setTextColor(
                    ContextCompat.getColor(
                        binding.tvLike.context,
                        R.color.colorBlueTheme
                    )
                )
            } else {
                drawableNormal.setBounds(0, 0, drawableNormal.getMinimumWidth(), drawableNormal.getMinimumHeight())
                binding.tvLike.setCompoundDrawables(drawableNormal, null, null, null)
                binding.tvLike.setTextColor(
                    ContextCompat.getColor(
                        binding.tvLike.context,
                        R.color.colorTextSubtitleDesc
                    )
                )
            }

            binding.tvLike.setOnClickListener {
                EventTracker2.trackEvent("game_detail_page_click", "点赞", comment.authorId)
                // Guests get a toast and the login screen. A comment already liked ignores the
                // click, so this row never sends a second like for it.
                if (!SessionManager.isLoggedIn()) {
                    ToastUtils.show(fragment.getString(R.string.need_login))
                    IntentRouter2.openLogin(binding.root.context)
                } else if (!comment.isLiked) {
                    // comment.id!! throws if the id is null. The request runs on the io scheduler
                    // and its result arrives on the main thread, where views may be changed.
                    ApiClient.appApi
                        .likeComment(comment.id!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : ApiCallback<ResponseBody>() {
                            override fun onSuccess(data: ResponseBody) {
                                drawableSelected.setBounds(
                                    0,
                                    0,
                                    drawableSelected.getMinimumWidth(),
                                    drawableSelected.getMinimumHeight()
                                )
                                binding.tvLike.setCompoundDrawables(drawableSelected, null, null, null)
                                binding.tvLike.setTextColor(
                                    ContextCompat.getColor(
                                        binding.tvLike.context,
                                        R.color.colorBlueTheme
                                    )
                                )
                                // The model is updated as well as the view, so a later bind of the
                                // same Comment shows it liked. For example, likeCount 4 becomes 5
                                // and the text reads 5.
                                comment.isLiked = true
                                comment.likeCount = comment.likeCount.plus(1)
                                binding.tvLike.text = comment.likeCount.toString()
                            }
                        })
                }
            }
        }
    }

    companion object

    object CommentTextRenderer {
        /**
         * Builds one styled line: the bold nickname, an optional official icon, an optional
         * reply-to section, then a colon and the grey content. A null comment leaves the TextView
         * untouched. JvmStatic exposes it to Java callers as a static method.
         */
        @JvmStatic
        fun renderComment(commentView: TextView, comment: Comment?) {
            if (comment != null) {
                val builder = SpanBuilder.create()
                    .append(
                        comment.nickname,
                        SpanStyle(color = getColorCompat(R.color.colorBlack),bold = true)
                    )

                if (comment.isOfficial) {
                    // Each full-width space carries a right margin and serves as a spacer; here it
                    // leaves 2 dp before an official icon drawn at 30 by 16 dp.
                    builder
                        .append("　",
                            SpanStyle(rightMarginPx = DisplayUtils.dipToPx(2f))).appendIcon(
                            R.drawable.ic_official_identity,
                            DisplayUtils.dipToPx(30f),
                            DisplayUtils.dipToPx(16f)
                        )
                }
                // Skipped when replyToName is null or empty. Otherwise it adds the grey reply word
                // between 5 dp spacers, then the bold target name, plus a default-size official
                // icon if the target is official.
                if (!comment.replyToName.isNullOrEmpty()) {
                    builder
                        .append("　", SpanStyle(rightMarginPx = DisplayUtils.dipToPx(5f)))
                        .append("回复", SpanStyle(color = getColorCompat(R.color.color_919499)))
                        .append("　", SpanStyle(rightMarginPx = DisplayUtils.dipToPx(5f)))
                        .append(
                            comment.replyToName,
                            SpanStyle(color = getColorCompat(R.color.colorBlack), bold = true)
                        )
                    if (comment.isReplyToOfficial) {
                        builder
                            .append("　", SpanStyle(rightMarginPx = DisplayUtils.dipToPx(2f)))
                            .appendIcon(R.drawable.ic_official_identity)
                    }
                }

                // Always appended: a 2 dp spacer, a bold colon, an 8 dp spacer, then the content
                // in grey.
                builder
                    .append("　", SpanStyle(rightMarginPx = DisplayUtils.dipToPx(2f)))
                    .append(":", SpanStyle(color = getColorCompat(R.color.colorBlack), bold = true))
                    .append("　", SpanStyle(rightMarginPx = DisplayUtils.dipToPx(8f)))
                    .append(
                        comment.content,
                        SpanStyle(color = getColorCompat(R.color.color_919499))
                    )
                SpanTextApplier.apply(commentView, builder)
            }
        }
    }

}
