/*
 * Binds a topic detail list with a header row and big-picture game rows. The header shows the top
 * image and description. A game row shows a horizontal image, or a video player when the topic's
 * show type is "game_video". Rows are sized from the screen width, and clicks are wired to routing
 * and download helpers. Adapter-wide state ties rows together: the player that last started, one
 * lazily created settings watcher, and a single flag for whether the description is expanded.
 */
package app.topic2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JZMediaExo
import cn.jzvd.Jzvd
import com.gh.zqzs.common.widget.GameVideoPlayer
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.game.gamedetail.GameDetailFragment
import app.util.AppRouter
import app.util.DisplayUtils
import app.util.ImageLoader
import app.util.IntentRouter2
import app.util.SystemSettingsWatcher
import app.model2.AppInfo
import app.model2.Game
import app.model2.IconWallItemListData
import app.databinding.ItemBigPictureTopicBinding
import app.databinding.ItemTopImageBinding
import app.data2.DownloadButtonHolder
import app.data2.DownloadController
import app.list.BaseListAdapter
import app.dialog2.GameDownloader

/**
 * Property initializers call requireContext, so the fragment must be attached before the adapter
 * is built.
 */
class TopicDetailAdapter(
    private val mFragment: TopicFragment,
    private val mViewModel: TopicViewModel,
    private val mPageTrack: PageTrack
) : BaseListAdapter<IconWallItemListData>() {
    companion object {
        private const val ITEM_TYPE_TOP_IMAGE = 100
        private const val ITEM_TYPE_BIG_PICTURE = 101
    }

    private var videoHelper: SystemSettingsWatcher? = null
    private var isVideoPaused = false
    /**
     * Set by a video row's onVideoPlaying callback, and the watcher prefers it over its own row's
     * player.
     */
    private var activePlayer: GameVideoPlayer? = null
    /**
     * A 16:9 box inside a 16dp margin on each side. At density 3, a 1080 px screen gives (1080 −
     * 96) × 9 / 16 = 553 px.
     */
    private val coverHight = (DisplayUtils.getScreenWidth(mFragment.requireContext()) - DisplayUtils.dipToPx(32f)) * 9 / 16
    /**
     * A full-width 16:9 header, so 1080 px wide gives 1080 × 9 / 16 = 607 px.
     */
    private val topImageHeight = DisplayUtils.getScreenWidth(mFragment.requireContext()) * 9 / 16
    /**
     * Receives a video row's bound position each time its player reports playing.
     */
    private var mListener: ((Int) -> Unit)? = null

    /**
     * A row with a topic is the header. Every other row becomes a big-picture row, even one
     * without a game.
     */
    override fun getItemViewType(item: IconWallItemListData): Int {
        return if (item.topic != null) {
            ITEM_TYPE_TOP_IMAGE
        } else {
            ITEM_TYPE_BIG_PICTURE
        }
    }

    /**
     * Inflation casts the parent's context to Activity. Any unknown view type throws.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_TOP_IMAGE -> {
                TopImageViewHolder(DataBindingUtil.inflate(
                    (parent.context as Activity).layoutInflater,
                    R.layout.item_top_image,
                    parent, false))
            }
            ITEM_TYPE_BIG_PICTURE -> {
                BigPictureViewHolder(DataBindingUtil.inflate(
                    (parent.context as Activity).layoutInflater,
                    R.layout.item_big_picture_topic,
                    parent, false))
            }
            else -> throw IllegalStateException("item type not found")
        }
    }

    /**
     * Null until a row that meets the video conditions has been bound.
     */
    fun getVideoHelper() = videoHelper
    /**
     * Shared by all header binds. Once the description is expanded, it is never collapsed again.
     */
    private var isExpanded: Boolean = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: IconWallItemListData, position: Int) {
        if (holder is TopImageViewHolder) {
            holder.getBinding().run {
                val params = ivTopImage.layoutParams
                params.height = topImageHeight
                ivTopImage.layoutParams = params
                // getItemViewType picks this holder only when topic is set, so the assertion
                // holds.
                val topic = item.topic!!
                this.topic = topic
                val top = topic.top
                if (top != null) {
                    // The fragment receives the topic name only when the topic has a top section.
                    mFragment.topicName = topic.topicName
                    ivTopImage.setOnClickListener {
                        AppRouter.route(root.context,
                            top.hrefType,
                            top.hrefLink,
                            top.hrefName,
                            top.hrefType,
                            top.hrefLink,
                            top.hrefName,
                            mPageTrack.merge("专题详情顶部大图"),
                            sortType = topic.sortType
                        )
                    }
                    if (!top.content1.isBlank()) {
                        tvDescription.text = top.content1
                        // Posting waits until layout has run, because lineCount is 0 before the
                        // text is laid out.
                        tvDescription.post { limitDescriptionLines(this) }
                    } else {
                        tvDescription.visibility = View.GONE
                    }
                } else {
                    tvDescription.visibility = View.GONE
                }
            }
        } else if (holder is BigPictureViewHolder) {
            holder.getBinding().run {
                val params = layoutCover.layoutParams
                params.height = coverHight
                layoutCover.layoutParams = params
                game = item.game
                // A null topicDetail, or any show type other than "game_video", keeps the row in
                // image mode.
                val showType = mViewModel.topicDetail?.showType
                this.gameVideo = showType == "game_video"
                item.game?.run {
                    holder.bind(mFragment, this, mViewModel.getRepository(), mPageTrack)
                }
                root.setOnClickListener {
                    // The page-track label includes the game's name, which is null when the row
                    // has no game.
                    IntentRouter2.openGameDetail(mFragment.requireContext(), item.game?.id, mPageTrack.merge("图标墙详情-大图游戏[${item.game?.name}]"))
                }
                val video = item.game?.gameVideo
                val videoPath = video?.url
                // The player is set up only when there is a video object, its URL is non-blank and
                // the show type is "game_video". Otherwise the horizontal image is loaded.
                if (video != null
                    && videoPath != null
                    && !videoPath.isBlank()
                    && showType == "game_video") {
                    val poster = video.poster
                    ImageLoader.loadImageUrlResized(mFragment.requireContext(), poster, this.videoPlayer.thumbImageView)
                    videoPlayer.run {
                        mVideoUrl = videoPath
                        setUp(mVideoUrl, video.title)
                        if (video.isPause) {
                            Jzvd.goOnPlayOnPause()
                        }
                        setListener(object : GameVideoPlayer.VideoStatusChangeListener {
                            override fun onVideoPause() {
                                isVideoPaused = true
                                GameDetailFragment.isVideoPlaying = false
                            }

                            override fun onVideoPlaying() {
                                isVideoPaused = false
                                activePlayer = videoPlayer
                                video.isPause = false
                                GameDetailFragment.isVideoPlaying = true
                                // Reports the position captured at this bind, so the owner learns
                                // which row is now playing.
                                mListener?.invoke(position)
                            }
                        })
                    }

                    Jzvd.setVideoImageDisplayType(1)
                    // Only the first video row bound creates the watcher, and its callback acts on
                    // the player that last started playing, or that row's player before any has.
                    if (videoHelper == null) {
                        SystemSettingsWatcher(mFragment.requireContext()) {
                            if (JZMediaExo.isMute) {
                                val player = activePlayer ?: videoPlayer
                                // The watcher's value is applied to both channels. Clearing the
                                // mute flag makes later callbacks do nothing until something mutes
                                // again.
                                player.mediaInterface.setVolume(it.toFloat(), it.toFloat())
                                JZMediaExo.isMute = false
                                player.setSoundIconNotMute()
                            }
                        }.also { videoHelper = it }.register()
                    }
                } else {
                    ImageLoader.loadImageUrlResized(mFragment.requireContext(),  item.game?.horizontalImage, ivGameImage)
                }
            }
        }
    }

    fun setPositionListener(listener: (Int) -> Unit) {
        mListener = listener
    }

    class TopImageViewHolder(private val binding: ItemTopImageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun getBinding() = binding
    }

    class BigPictureViewHolder(private val binding: ItemBigPictureTopicBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Builds the app identity from the game's apk, using empty strings when apk data is
         * missing, and gives it to GameDownloader together with a download button holder.
         */
        fun bind(fragment: Fragment, game: Game,
                 gameController: DownloadController,
                 pageTrack: PageTrack) {
            val appInfo = AppInfo(game.id,
                    game.apk?.packageName ?: "",
                    game.apk?.version ?: "",
                    game.updateStatus)
            val holder = DownloadButtonHolder(binding.containerDownload,
                    gameController,
                    game,
                    pageTrack.merge("图标墙详情-大图游戏[${game.name}]-下载按钮"))
            GameDownloader(fragment, appInfo, holder)
        }

        fun getBinding() = binding
    }

    private fun limitDescriptionLines(binding: ItemTopImageBinding) {
        // Text longer than three lines is clipped to three and gets the expand control, unless the
        // description was already expanded. Text of three lines or fewer leaves both views
        // untouched.
        if (binding.tvDescription.lineCount > 3 && !isExpanded) {
            binding.tvDescription.maxLines = 3
            binding.tvDescription.visibility = View.VISIBLE
            val expand = binding.tvExpand
            expand.visibility = View.VISIBLE
            expand.setOnClickListener {
                binding.tvDescription.maxLines = Int.MAX_VALUE
                expand.visibility = View.GONE
                isExpanded = true
            }
        }
    }
}
