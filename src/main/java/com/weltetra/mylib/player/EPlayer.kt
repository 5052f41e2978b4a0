package com.weltetra.mylib.player

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.weltetra.mylib.net.Logs
import com.blankj.utilcode.util.StringUtils

class EPlayer(val view: PlayerView, val isLifecycle: Boolean = true) : DefaultLifecycleObserver, Player.Listener {

    private var handPause = false
    private var isPlay = false
    private var videoUri: String? = null
    /**
     * Building the player binds it to the view and turns on looping over all items, so one item
     * repeats forever until repeatMode is changed.
     */
    private val player: ExoPlayer by lazy {

        val player = ExoPlayer.Builder(view.context).build()
        view.player = player
        player.playWhenReady = false
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.addListener(this)

        return@lazy player
    }

    // Reports playback progress once per second while playing
    private val handler: Handler by lazy {
        object : Handler(Looper.getMainLooper()) {

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 1) {
                    if (isPlay || player.isPlaying) {
                        // Without a listener the loop ends; it restarts only when play or seek
                        // posts a new message.
                        if (progressListener == null) {
                            return
                        }
                        // Duration is negative while still unknown, so no tick is reported while
                        // the media is buffering or not yet prepared.
                        if (player.isPlaying && player.contentPosition >= 0 && player.duration > 0) {
                            progressListener?.invoke(player.contentPosition, player.duration)
                        }
                        // The next tick is queued while playback is wanted; pause and stop end the
                        // loop.
                        sendEmptyMessageDelayed(1, 1000)
                    }
                }

            }
        }
    }

    var progressListener: ((Long, Long) -> Unit)? = null

    init {
        if (isLifecycle && view.context is LifecycleOwner) {
            (view.context as LifecycleOwner).lifecycle.addObserver(this)
        }

    }

    fun addListener(listener: Player.Listener) {
        player.addListener(listener)
    }

    fun removeListener(listener: Player.Listener) {
        player.removeListener(listener)
    }

    fun repeatMode(repeatMode: Int) {
        player.repeatMode = repeatMode
    }

    fun ready(videoUri: String, isPlay: Boolean = true) {
        // Asking for the current URI again only toggles play or pause, which keeps the position
        // instead of reloading.
        if (StringUtils.equals(this.videoUri, videoUri)) {
            if (isPlay) {
                play()
            } else {
                player.pause()
            }
            return
        }
        Logs.i(this, "play:" + isPlay + " ready:" + videoUri)
        this.videoUri = videoUri
        // Stop resets the flag, pauses and seeks to zero before the new item replaces the old one,
        // so without isPlay the new item stays paused.
        stop()
        player.setMediaItem(MediaItem.fromUri(videoUri))
        player.prepare()
        if (isPlay) {
            play()
        }
    }

    fun addMediaItems(urls: MutableList<String>) {
        urls.forEach {
            player.addMediaItem(MediaItem.fromUri(it))
        }
        player.prepare()
    }

    fun play() {
        Logs.i(this, "play:" + videoUri)
        if (!player.isPlaying) {
            player.play()
        }
        // A play call clears a manual pause, so lifecycle resume may start playback again
        // afterwards.
        handPause = false
        isPlay = true

        if (progressListener != null) {
            // A listener set after play started gets no ticks until play or seek is called again.
            // Pending ticks are cleared first so a second play never leaves two loops running.
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessageDelayed(1, 1000)
        }
    }

    /**
     * Marks the pause as user-made so resume from the lifecycle will not restart playback.
     */
    fun handPause() {
        handPause = true
        pause()
    }

    fun pause() {
        // Paused even while still buffering, so a play asked for earlier does not start later.
        player.pause()
        if (progressListener != null) {
            // All pending messages are dropped, ending the progress loop.
            handler.removeCallbacksAndMessages(null)
        }
    }

    fun seek(positionMs: Long) {
        player.seekTo(positionMs)
        if (progressListener != null) {
            handler.removeCallbacksAndMessages(null)
            // Pending ticks are cleared first so a seek never leaves two loops running.
            handler.sendEmptyMessageDelayed(1, 1000)
        }
    }

    fun stop() {
        isPlay = false
        pause()
        player.seekTo(0)
    }

    fun release() {
        stop()
        // The player is not reset after release, so this instance must not be reused.
        player.release()
        videoUri = null
        if (progressListener != null) {
            handler.removeCallbacksAndMessages(null)
        }
    }

    fun isPlaying(): Boolean {
        return player.isPlaying
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resume()
    }

    fun resume() {
        // Resumes only if playback was started and not paused by the user.
        if (!handPause && isPlay) {
            play()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
        if (isLifecycle && view.context is LifecycleOwner) {
            (view.context as LifecycleOwner).lifecycle.removeObserver(this)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        Logs.w(this, "err:" + error)
    }
}
