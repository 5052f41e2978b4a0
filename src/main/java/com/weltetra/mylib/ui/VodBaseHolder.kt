/*
 * Base view holder for a video page. The first initView call creates an EPlayer on the subclass's
 * PlayerView and registers the holder as its Player.Listener. Playback state changes and errors
 * are logged. The top activity's window keeps the screen on while playback runs.
 */
package com.weltetra.mylib.ui

import android.view.View
import android.view.WindowManager
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.weltetra.mylib.net.Logs
import com.weltetra.mylib.player.EPlayer
import com.blankj.utilcode.util.ActivityUtils

abstract class VodBaseHolder(view: View) : BViewHolder(view), Player.Listener {
    lateinit var player: EPlayer
    protected var isInit = false
    open fun initView() {
        // Stops repeat calls from creating a second player. player stays uninitialised until this
        // first runs, so initView must come before any use of player.
        if (isInit) return
        player = EPlayer(playerView(), false)
        player.progressListener = { position, duration ->

        }
        player.addListener(this)
        isInit = true
    }

    abstract fun playerView(): PlayerView
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        Logs.i(this, "playbackState:$playbackState")
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()

    }
    /**
     * The window is taken from whichever activity is on top at the moment of each change.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            ActivityUtils.getTopActivity().window.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        } else {
            ActivityUtils.getTopActivity().window.clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        Logs.w(this, "err:$error")
    }
}
