/*
 * Binds a Game to a 16:9 card with a video player. Tapping the card stops every player and opens
 * game detail with the given page track. The companion holds the position of the last item that
 * started playing, which BigImageGameHolder also writes. Playback also updates
 * GameDetailFragment.isVideoPlaying and the shared mute state. A volume watcher is registered once
 * per holder and unregistered when the observed fragment is destroyed.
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
import app.databinding.VideoGameBinding
import app.data2.DownloadController
import app.model2.Game
import app.util.DisplayUtils
import app.util.ImageLoader
import app.util.IntentRouter2
import app.util.SystemSettingsWatcher

class VideoGameHolder(private val binding: VideoGameBinding) :
    RecyclerView.ViewHolder(binding.root), LifecycleObserver {

    companion object {
        /**
         * Starts at -1 before any item has played. It is shared by all holders of both card types.
         */
        var playingPosition = -1
    }

    // 16:9 height for the screen width minus the side margins
    private val coverHeight: Int =
        (DisplayUtils.getScreenWidth(App.app) - DisplayUtils.dipToPx(32f)) * 9 / 16

    private var volumeWatcher: SystemSettingsWatcher? = null

    private fun openGameDetail(game: Game, pageTrack: PageTrack, v: View) {
        Jzvd.releaseAllVideos()
        IntentRouter2.openGameDetail(v.context, game.gameId, pageTrack)
    }

    fun bind(fragment: Fragment, game: Game, gameController: DownloadController, pageTrack: PageTrack, position: Int) {
        // Re-adding on every bind has no effect once this holder is already observing.
        fragment.lifecycle.addObserver(this)

        val layoutParams = binding.cardView.layoutParams
        layoutParams.height = coverHeight
        binding.cardView.layoutParams = layoutParams
        // Example: with a 1080 px screen at density 3, the card height is (1080 - 96) * 9 / 16 =
        // 553 px.
        if (!binding.indicator.isSelected) {
            binding.indicator.isSelected = true
        }
        binding.game = game

        binding.root.setOnClickListener { openGameDetail(game, pageTrack, it) }

        val video = game.video
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT)

        ImageLoader.loadImageUrlResized(binding.root.context, video?.poster, binding.videoPlayer.thumbImageView)
        // bind requires game.video to be non-null; `!!` throws otherwise.
        binding.videoPlayer.mVideoUrl = video!!.url
        binding.videoPlayer.setUp(video.url, video.title)

        // A video marked paused releases all players. onVideoPlaying clears the flag later.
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
                playingPosition = position
            }
        })

        if (volumeWatcher == null) {
            // The watcher is built with the player's context. Only a change in system volume while
            // muted restores sound, and it is applied at that level on both channels.
            volumeWatcher = SystemSettingsWatcher(binding.videoPlayer.context) { level ->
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
        // Triggered by the fragment lifecycle observed in bind.
        volumeWatcher?.unregister()
    }
}
