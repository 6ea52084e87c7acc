/*
 * A sound icon is added at the bottom end of the player frame. Its click flips the shared
 * JZMediaExo.isMute flag, sets the current media volume to 0 or 1 and swaps the icon. Because the
 * flag is shared, each new player's init reads it to show the matching icon. The playing and pause
 * state hooks run JzvdStd's handling first and then tell the optional listener.
 */
package com.gh.zqzs.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import cn.jzvd.JZMediaExo
import cn.jzvd.JzvdStd
import com.beieryouxi.zqshouyou.R

/**
 * The app's JiaoZi player: remembers its video URL, reports pause and play to a listener, and
 * shows a sound icon that mutes and unmutes every player.
 */
class GameVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JzvdStd(context, attrs) {

    interface VideoStatusChangeListener {
        fun onVideoPause()
        fun onVideoPlaying()
    }

    var mVideoUrl: String? = null
    private var listener: VideoStatusChangeListener? = null
    private val soundIcon = ImageView(context)

    init {
        val size = (28 * resources.displayMetrics.density).toInt()
        addView(soundIcon, FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.BOTTOM))
        soundIcon.setOnClickListener {
            JZMediaExo.isMute = !JZMediaExo.isMute
            val volume = if (JZMediaExo.isMute) 0f else 1f
            // Before playback there may be no media interface, and then only the flag and icon
            // change.
            mediaInterface?.setVolume(volume, volume)
            if (JZMediaExo.isMute) setSoundIconMute() else setSoundIconNotMute()
        }
        if (JZMediaExo.isMute) setSoundIconMute() else setSoundIconNotMute()
    }

    fun setListener(listener: VideoStatusChangeListener?) {
        this.listener = listener
    }

    fun setSoundIconMute() {
        soundIcon.setImageResource(R.drawable.ic_video_mute)
    }

    fun setSoundIconNotMute() {
        soundIcon.setImageResource(R.drawable.ic_video_sound)
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        listener?.onVideoPlaying()
    }

    override fun onStatePause() {
        super.onStatePause()
        listener?.onVideoPause()
    }
}
