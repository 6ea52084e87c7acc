/*
 * Binds a Topic to a 16:9 card that plays the topic's video, or shows its big image when there is
 * no usable video. Tapping the card stops every player and opens game detail for the topic id.
 * While playing, the holder writes shared static state: GameDetailFragment.isVideoPlaying,
 * VideoGameHolder.playingPosition and JZMediaExo.isMute. The holder observes the fragment's
 * lifecycle, so the volume watcher it registers is unregistered on ON_DESTROY.
 */
package com.gh.zqzs.view.game.holder

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JZMediaExo
import cn.jzvd.Jzvd
import com.gh.zqzs.common.widget.GameVideoPlayer
import com.gh.zqzs.App
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.game.gamedetail.GameDetailFragment
import app.databinding.VideoCardBinding
import app.model2.Topic
import app.util.DisplayUtils
import app.util.ImageLoader
import app.util.IntentRouter2
import app.util.SystemSettingsWatcher

class BigImageGameHolder(private val binding: VideoCardBinding) :
    RecyclerView.ViewHolder(binding.root), LifecycleObserver {

    // 16:9 height for the screen width minus the side margins
    private val coverHeight: Int =
        (DisplayUtils.getScreenWidth(App.app) - DisplayUtils.dipToPx(32f)) * 9 / 16

    /**
     * Created at most once per holder, on the first bind that reaches the video path.
     */
    private var volumeWatcher: SystemSettingsWatcher? = null

    private fun openBigImage(binding: VideoCardBinding, item: Topic?, pageTrack: PageTrack, pageName2: String, v: View) {
        // Releases every player before leaving, so no video keeps playing behind the detail
        // screen.
        Jzvd.releaseAllVideos()
        IntentRouter2.openGameDetail(
            binding.root.context,
            item?.topicId,
            pageTrack.merge("$pageName2-游戏大图[${item?.topicName}]")
        )
    }

    fun bind(fragment: Fragment, item: Topic?, mPageTrack: PageTrack, mPageName: String, position: Int) {
        // Called on every bind. LifecycleRegistry ignores an observer that is already registered.
        fragment.lifecycle.addObserver(this)

        val layoutParams = binding.cardView.layoutParams
        // Example: a 1080 px wide screen at density 3 gives (1080 - 96) * 9 / 16 = 553 px with
        // integer division.
        layoutParams.height = coverHeight
        binding.cardView.layoutParams = layoutParams
        binding.setViewModel(item)
        binding.root.setOnClickListener { openBigImage(binding, item, mPageTrack, mPageName, it) }
        val video = item?.gameVideo
        val videoUrl = video?.url
        // A null video or a blank URL takes the image path and returns early, with no player
        // setup, listener or volume watcher.
        if (video == null || videoUrl.isNullOrBlank()) {
            ImageLoader.loadImageUrlResized(binding.root.context, item?.bigImageUrl, binding.coverImage)
            return
        }
        ImageLoader.loadImageUrlResized(
            binding.root.context,
            video.poster,
            binding.videoPlayer.thumbImageView
        )
        binding.videoPlayer.mVideoUrl = videoUrl
        binding.videoPlayer.setUp(videoUrl, video.title)

        // A video marked paused causes all players to be released. The flag is cleared again once
        // this one starts playing.
        if (video.isPause) {
            Jzvd.releaseAllVideos()
        }

        binding.videoPlayer.setListener(object : GameVideoPlayer.VideoStatusChangeListener {
            override fun onVideoPause() {
                GameDetailFragment.isVideoPlaying = false
            }

            override fun onVideoPlaying() {
                video.isPause = false
                GameDetailFragment.isVideoPlaying = true
                // Uses the playing position shared with VideoGameHolder, so both holder types
                // track one position.
                VideoGameHolder.playingPosition = position
            }
        })

        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT)

        if (volumeWatcher == null) {
            // When system volume changes while the shared mute flag is set, the player takes the
            // new level on both channels and the flag and icon switch to unmuted.
            volumeWatcher = SystemSettingsWatcher(binding.root.context) { level ->
                if (JZMediaExo.isMute) {
                    binding.videoPlayer.mediaInterface?.setVolume(level.toFloat(), level.toFloat())

                    JZMediaExo.isMute = false
                    binding.videoPlayer.setSoundIconNotMute()
                }
            }
            volumeWatcher?.register()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unRegister() {
        // Runs on the observed fragment's ON_DESTROY.
        volumeWatcher?.unregister()
    }
}
