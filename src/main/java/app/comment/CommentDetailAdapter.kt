/*
 * Drives the comment-detail list, a single RecyclerView that mixes one header comment, its replies
 * and a game card, each chosen by which field of the list item is set. getItemViewType picks the
 * type, onCreateItemViewHolder inflates the matching data-binding layout, and onBindViewHolder
 * fills the views and wires their clicks. Likes go to ApiClient on the io scheduler and are
 * applied on the main thread by changing the bound object and the view in place. Sorting and
 * replying are handed to the fragment, sort colours come from viewModel.sortByTime, and the game
 * card gets viewModel.downloadController.
 */
package app.comment

import account.session.SessionManager
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.home.recycler.GameViewHolder
import app.databinding.ItemCommentDetailBinding
import app.databinding.ItemCommentDetailHeaderBinding
import app.databinding.ItemGameBinding
import app.list.BaseListAdapter
import app.network.ApiCallback
import app.network.ApiClient
import app.span.SpanBuilder
import app.span.SpanStyle
import app.span.SpanTextApplier
import app.util.ClipboardUtils
import app.util.DateFormatter
import app.util.DialogHelper
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.ToastUtils
import app.util.getColorCompat
import app.util.runIfLoggedIn
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.game.gamedetail.comment.CommentDetailFragment
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.ResponseBody

/**
 * Registers itself as the footer listener at construction, so footer text and footer clicks are
 * answered here. It also serves as a long-press listener that copies a comment's text.
 */
class CommentDetailAdapter(mFragment: CommentDetailFragment, mViewModel: CommentDetailViewModel, private val pageTrack: PageTrack) : BaseListAdapter<CommentDetailListItemData>(), BaseListAdapter.FooterListener, View.OnLongClickListener {

    /**
     * Used for string and colour lookups and for the sort and reply callbacks. requireContext
     * throws if the fragment is detached, so binding must happen while it is attached.
     */
    private var fragment = mFragment
    private var viewModel = mViewModel

    init {
        setFooterListener(this)
    }

    /**
     * Header is checked first, so an item with both header and comment counts as a header. An item
     * with none of the three set falls back to the comment type.
     */
    override fun getItemViewType(item: CommentDetailListItemData): Int {
        return when {
            item.header != null -> TYPE_HEADER
            item.comment != null -> TYPE_COMMENT
            item.game != null -> TYPE_GAME
            else -> TYPE_COMMENT
        }
    }

    /**
     * Dispatches on the holder's class, not on the type number. The holder was built from
     * getItemViewType, so the matching field of the item is expected to be non-null, which is why
     * the branches use !!.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: CommentDetailListItemData, i: Int) {
        if (holder is HeaderViewHolder) {
            val binding = holder.binding
            val header = item.header!!

            binding.viewModel = item.header
            binding.timeView.text = DateFormatter.formatRelativeTime(header.time)
            // Holders are recycled, so each branch sets all four visibilities. Otherwise a view
            // hidden for an official header would stay hidden for the next user's header.
            if (header.isOfficial) {
                binding.badgeView.visibility = View.VISIBLE
                binding.ivExperienceLevel.visibility = View.GONE
                binding.ivWealthLevel.visibility = View.GONE
                binding.rankView.visibility = View.GONE
            } else {
                binding.badgeView.visibility = View.GONE
                binding.ivExperienceLevel.visibility = View.VISIBLE
                setExperienceLevelIcon(header.experienceLevel, binding.ivExperienceLevel)

                binding.ivWealthLevel.visibility = View.VISIBLE
                // A wealthLevel of 0 falls back to wealthBadgeLevel. For example, 0 with an
                // alternate of 4 shows level 4, while 3 shows level 3 whatever the alternate is.
                val wealthLevel = if (header.wealthLevel == 0) {
                    header.wealthBadgeLevel
                } else {
                    header.wealthLevel
                }
                setWealthLevelDrawable(wealthLevel, binding.ivWealthLevel)

                binding.rankView.visibility = View.VISIBLE
            }

            val excellentInfo = header.excellentInfo
            if (excellentInfo != null) {
                setRewardScoreIcon(excellentInfo.isExcellent, excellentInfo.score, binding.ivExcellentSymbol)
                // The dialog listener is set only for excellent comments and is cleared otherwise,
                // so a recycled view does not keep a previous item's dialog.
                if (excellentInfo.isExcellent) {
                    binding.ivExcellentSymbol.setOnClickListener {
                        val context = it.context
                        val content = it.resources.getString(R.string.excellent_comment_tips)
                        DialogHelper.createCommonDialog(context, "优秀评论规则", content, "", "知道了", null, null)
                    }
                } else {
                    binding.ivExcellentSymbol.setOnClickListener(null)
                }
            } else {
                // With no excellentInfo, the icon is drawn as not excellent with a score of 0.
                setRewardScoreIcon(false, 0, binding.ivExcellentSymbol)
            }

            // Both level icons open their pages only through runIfLoggedIn, using the row's own
            // context.
            binding.ivExperienceLevel.setOnClickListener {
                binding.root.context.runIfLoggedIn {
                    IntentRouter2.openExperienceLevel(binding.root.context)
                }
            }

            binding.ivWealthLevel.setOnClickListener {
                binding.root.context.runIfLoggedIn {
                    IntentRouter2.openZhiyue(binding.root.context)
                }
            }

            // The active order is drawn in theme blue and the other label in subtitle grey,
            // following viewModel.sortByTime at bind time.
            if (viewModel.sortByTime) {
                binding.sortByHotView.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorTextSubtitle))
                binding.sortByTimeView.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorBlueTheme))
            } else {
                binding.sortByHotView.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorBlueTheme))
                binding.sortByTimeView.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorTextSubtitle))
            }

            // The colours are switched at once for feedback. applySortOrder gets true for time
            // order and false for hot order.
            binding.sortByTimeView.setOnClickListener {
                binding.sortByHotView.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorTextSubtitle))
                binding.sortByTimeView.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorBlueTheme))
                fragment.applySortOrder(true)
            }

            binding.sortByHotView.setOnClickListener {
                binding.sortByHotView.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorBlueTheme))
                binding.sortByTimeView.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorTextSubtitle))
                fragment.applySortOrder(false)
            }

            // A null bound object counts as not replyable, so the reply row is hidden.
            val canReply = binding.viewModel?.canReply ?: false
            binding.replyLayout.visibility = if (canReply) View.VISIBLE else View.GONE

            // Both icons are loaded on every bind. checkNotNull throws if a drawable resource
            // cannot be loaded. setCompoundDrawables draws with the drawable's current bounds, so
            // setBounds to its minimum size must come first or the icon is not shown.
            val likeSelectedIcon = checkNotNull(ContextCompat.getDrawable(binding.likeView.context, R.drawable.ic_like_selected))
            val likeNormalIcon = checkNotNull(ContextCompat.getDrawable(binding.likeView.context, R.drawable.ic_like_normal))
            if (binding.viewModel?.isLiked == true) {
                likeSelectedIcon.setBounds(0, 0, likeSelectedIcon.minimumWidth, likeSelectedIcon.minimumHeight)
                binding.likeView.setCompoundDrawables(likeSelectedIcon, null, null, null)
                binding.likeView.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorBlueTheme))
            } else {
                likeNormalIcon.setBounds(0, 0, likeNormalIcon.minimumWidth, likeNormalIcon.minimumHeight)
                binding.likeView.setCompoundDrawables(likeNormalIcon, null, null, null)
                binding.likeView.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorTextSubtitleDesc))
            }

            // There is no unlike: an already-liked header ignores the tap. Logged-out users get a
            // toast and the login screen. The view changes only in onSuccess, so a request that
            // does not succeed leaves the icon and count as they were.
            binding.likeView.setOnClickListener {
                if (!SessionManager.isLoggedIn()) {
                    ToastUtils.show(fragment.getString(R.string.need_login))
                    IntentRouter2.openLogin(binding.root.context)
                } else if (binding.viewModel?.isLiked != true) {
                    // Throws if the bound object or its id is null.
                    ApiClient.appApi.likeComment(binding.viewModel?.id!!)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : ApiCallback<ResponseBody>() {
                                // Runs on the main thread because of observeOn. The count goes up
                                // locally instead of being fetched again.
                                override fun onSuccess(data: ResponseBody) {
                                    likeSelectedIcon.setBounds(0, 0, likeSelectedIcon.minimumWidth, likeSelectedIcon.minimumHeight)
                                    binding.likeView.setCompoundDrawables(likeSelectedIcon, null, null, null)
                                    binding.likeView.setTextColor(ContextCompat.getColor(binding.likeView.context, R.color.colorBlueTheme))
                                    binding.viewModel?.isLiked = true
                                    // Goes up by one, e.g. 5 becomes 6.
                                    binding.viewModel?.likeCount = (binding.viewModel?.likeCount ?: 0) + 1
                                    binding.likeView.text = binding.viewModel?.likeCount.toString()
                                }
                            })
                }
            }

            // Logged-in users start a reply through the fragment, which receives the header's
            // bound object.
            binding.replyView.setOnClickListener {
                if (!SessionManager.isLoggedIn()) {
                    ToastUtils.show(fragment.getString(R.string.need_login))
                    IntentRouter2.openLogin(binding.root.context)
                } else {
                    val comment = binding.viewModel!!
                    fragment.prepareReply(comment)
                }
            }

        } else if (holder is CommentViewHolder) {
            val binding = holder.binding
            val comment = item.comment!!

            binding.viewModel = item.comment
            binding.timeView.text = DateFormatter.formatRelativeTime(comment.time)
            // Official replies show the medal and hide both level icons and the count view. The
            // others show them, and both branches set all four because views are recycled.
            if (comment.isOfficial) {
                binding.medalView.visibility = View.VISIBLE
                binding.ivExperienceLevel.visibility = View.GONE
                binding.ivWealthLevel.visibility = View.GONE
                binding.countView.visibility = View.GONE
            } else {
                binding.medalView.visibility = View.GONE
                binding.ivExperienceLevel.visibility = View.VISIBLE
                setExperienceLevelIcon(comment.experienceLevel, binding.ivExperienceLevel)

                binding.ivWealthLevel.visibility = View.VISIBLE
                // Same fallback as the header: a wealthLevel of 0 uses wealthBadgeLevel.
                val wealthLevel = if (comment.wealthLevel == 0) {
                    comment.wealthBadgeLevel
                } else {
                    comment.wealthLevel
                }
                setWealthLevelDrawable(wealthLevel, binding.ivWealthLevel)

                binding.countView.visibility = View.VISIBLE
            }

            val replyToName = comment.replyToName
            // The quoted line appears only when both the target name and the quoted content are
            // non-empty. Otherwise tvReplyComment is hidden.
            if (!replyToName.isNullOrEmpty()) {
                val replyContent = comment.replyContent
                if (replyContent.isNullOrEmpty()) {
                    binding.tvReplyComment.visibility = View.GONE
                } else {
                    binding.tvReplyComment.visibility = View.VISIBLE

                    // Builds a span sequence. For example, name "A" with content "hi" gives "回复",
                    // a 2dp spacer, a bold black "A", a 2dp spacer, a bold black ":", an 8dp
                    // spacer and then "hi". The spacers are full-width spaces that carry a right
                    // margin.
                    val replyBuilder = SpanBuilder.create()
                            .append("回复")
                            .append("　", SpanStyle(marginRight = DisplayUtils.dipToPx(2f)))
                            .append(replyToName, SpanStyle(color = getColorCompat(R.color.colorBlack), bold = true))
                    // The 30×16 dp official icon depends on this reply's own isOfficial flag, not
                    // on the quoted user. It goes between the name and the colon.
                    if (comment.isOfficial) {
                        replyBuilder.append("　", SpanStyle(marginRight = DisplayUtils.dipToPx(2f)))
                                .appendIcon(R.drawable.ic_official_identity, DisplayUtils.dipToPx(30f), DisplayUtils.dipToPx(16f))
                    }
                    replyBuilder.append("　", SpanStyle(marginRight = DisplayUtils.dipToPx(2f)))
                            .append(":", SpanStyle(color = getColorCompat(R.color.colorBlack), bold = true))
                            .append("　", SpanStyle(marginRight = DisplayUtils.dipToPx(8f)))
                            .append(replyContent)

                    SpanTextApplier.applyTo(binding.tvReplyComment, replyBuilder)
                }
            } else {
                binding.tvReplyComment.visibility = View.GONE
            }

            // Must run after binding.viewModel is set above, because bind reads it to wire the
            // name and like clicks.
            holder.bind(viewModel, fragment, pageTrack)
        } else if (holder is GameViewHolder) {
            val binding = holder.binding
            binding.game = item.game

            val game = item.game

            binding.root.setOnClickListener {
                // A game whose status is "off" only shows a toast. Any other status opens the
                // detail page, with a source tag that carries the game name.
                if (game?.status == "off") {
                    ToastUtils.show("该游戏已经下架")
                } else {
                    val context = holder.binding.root.context
                    IntentRouter2.openGameDetail(context, game?.id, pageTrack.withSource("评论详情-游戏[${game?.name}]"))
                }
            }

            // Applies binding.game now instead of on the next frame, so the card already shows
            // this game before the holder binds its download button.
            binding.executePendingBindings()

            // The download button gets its own source tag, separate from the card click. Both !!
            // throw if the item has no game.
            holder.bind(fragment, item.game!!, viewModel.downloadController, pageTrack.withSource("评论详情-游戏[${game!!.name}]-下载按钮"))
        }
    }

    /**
     * The choice depends only on the total item count. For example, 2 items gives the
     * guide-to-comment hint, 7 or more gives the back-to-top hint, and 5 gives the plain
     * end-of-list hint, as do 0, 1 and 3 to 6.
     */
    override fun getFooterText(): String {
        return when {
            items.size == 2 -> fragment.requireContext().getString(R.string.guide_to_comment_hint)
            items.size >= 7 -> fragment.requireContext().getString(R.string.reach_bottom_and_back_to_top_hint)
            else -> fragment.requireContext().getString(R.string.footer_hint_reach_the_end)
        }
    }

    override fun onFooterClick() {
        // Jumps straight to the first position without animation.
        fragment.getRecyclerView3().scrollToPosition(0)
    }

    /**
     * Reads the comment text and author name from tv_comment and tv_name inside the pressed view,
     * copies the text and toasts the author's name. Any exception, such as a view without those
     * ids, is printed and ignored. Returning true consumes the long press.
     */
    override fun onLongClick(v: View): Boolean {
        try {
            val message = v.findViewById<TextView>(R.id.tv_comment).text.toString()
            val author = v.findViewById<TextView>(R.id.tv_name).text.toString()
            ClipboardUtils.copy(message)
            ToastUtils.show("已复制 $author 的评论")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The cast throws ClassCastException if the RecyclerView's context is not an Activity
        // itself.
        val inflater = (parent.context as Activity).layoutInflater
        return when (i) {
            TYPE_HEADER -> {
                val binding: ItemCommentDetailHeaderBinding = DataBindingUtil.inflate(inflater, R.layout.item_comment_detail_header, parent, false)
                HeaderViewHolder(binding)
            }
            // Unknown view types inflate the comment layout.
            TYPE_COMMENT -> {
                val binding: ItemCommentDetailBinding = DataBindingUtil.inflate(inflater, R.layout.item_comment_detail, parent, false)
                CommentViewHolder(binding)
            }
            TYPE_GAME -> {
                val binding: ItemGameBinding = DataBindingUtil.inflate(inflater, R.layout.item_game, parent, false)
                GameViewHolder(binding)
            }
            else -> {
                val binding: ItemCommentDetailBinding = DataBindingUtil.inflate(inflater, R.layout.item_comment_detail, parent, false)
                CommentViewHolder(binding)
            }
        }
    }

    /**
     * Only holds the binding; all of the header's binding is done in onBindViewHolder.
     */
    class HeaderViewHolder(val binding: ItemCommentDetailHeaderBinding) : RecyclerView.ViewHolder(binding.root)
    class CommentViewHolder(val binding: ItemCommentDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Wires the reply row's clicks from the comment already placed in binding.viewModel, so
         * the adapter must set that first.
         */
        fun bind(viewModel: CommentDetailViewModel, mFragment: CommentDetailFragment, pageTrack: PageTrack) {
            val comment = binding.viewModel

            binding.ivExperienceLevel.setOnClickListener {
                binding.root.context.runIfLoggedIn {
                    IntentRouter2.openExperienceLevel(binding.root.context)
                }
            }

            binding.ivWealthLevel.setOnClickListener {
                binding.root.context.runIfLoggedIn {
                    IntentRouter2.openZhiyue(binding.root.context)
                }
            }

            // Unlike the like button, a logged-out tap here goes to login without a toast. A
            // logged-in tap starts a reply to this comment.
            binding.nameView.setOnClickListener {
                if (!SessionManager.isLoggedIn()) {
                    IntentRouter2.openLogin(binding.nameView.context)
                } else {
                    mFragment.prepareReply(comment!!)
                }
            }

            // In this layout, levelView acts as the like button: it gets the like icons, colours
            // and count.
            val likeSelectedIcon = checkNotNull(ContextCompat.getDrawable(binding.levelView.context, R.drawable.ic_like_selected))
            val likeNormalIcon = checkNotNull(ContextCompat.getDrawable(binding.levelView.context, R.drawable.ic_like_normal))
            if (comment?.isLiked == true) {
                likeSelectedIcon.setBounds(0, 0, likeSelectedIcon.minimumWidth, likeSelectedIcon.minimumHeight)
                binding.levelView.setCompoundDrawables(likeSelectedIcon, null, null, null)
                binding.levelView.setTextColor(ContextCompat.getColor(mFragment.requireContext(), R.color.colorBlueTheme))
            } else {
                likeNormalIcon.setBounds(0, 0, likeNormalIcon.minimumWidth, likeNormalIcon.minimumHeight)
                binding.levelView.setCompoundDrawables(likeNormalIcon, null, null, null)
                binding.levelView.setTextColor(ContextCompat.getColor(mFragment.requireContext(), R.color.colorTextSubtitleDesc))
            }

            // Same rules as the header's like: no unlike, login first, and changes only on
            // success.
            binding.levelView.setOnClickListener {
                if (!SessionManager.isLoggedIn()) {
                    ToastUtils.show(mFragment.getString(R.string.need_login))
                    IntentRouter2.openLogin(binding.root.context)
                } else if (comment?.isLiked != true) {
                    ApiClient.appApi.likeComment(comment?.id!!)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : ApiCallback<ResponseBody>() {
                                override fun onSuccess(data: ResponseBody) {
                                    likeSelectedIcon.setBounds(0, 0, likeSelectedIcon.minimumWidth, likeSelectedIcon.minimumHeight)
                                    binding.levelView.setCompoundDrawables(likeSelectedIcon, null, null, null)
                                    binding.levelView.setTextColor(ContextCompat.getColor(binding.levelView.context, R.color.colorBlueTheme))
                                    comment?.isLiked = true
                                    // A null count is treated as 0, so it becomes 1.
                                    comment?.likeCount = (comment?.likeCount ?: 0) + 1
                                    binding.levelView.text = comment?.likeCount.toString()
                                }
                            })
                }
            }
        }
    }

    /**
     * getItemViewType and onCreateItemViewHolder must use the same numbers, or rows get the wrong
     * holder.
     */
    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_COMMENT = 2
        const val TYPE_GAME = 3
    }
}
