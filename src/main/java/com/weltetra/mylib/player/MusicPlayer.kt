/*
 * Plays one audio source at a time, from a path, a URL or an asset descriptor, through one lazily
 * built MediaPlayer. It reports to a callback that takes (state, position, duration). play()
 * resets the player, sets the source and prepares it asynchronously. The prepared listener then
 * starts playback and begins a main-thread loop that reports PLAYING each second. An error, a
 * completion without looping, or release() drops both the player and the callback. The companion
 * shares one instance.
 */
package com.weltetra.mylib.player

import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.weltetra.mylib.net.Logs
import java.io.File

class MusicPlayer {

    /**
     * Null until player() builds it, and set back to null by an error, by a completion without
     * looping, by an exception in play() and by release().
     */
    var player: MediaPlayer? = null
    private var playerListener: ((Int, Int, Int) -> Unit)? = null
    /**
     * Compared with the next url to decide whether play() toggles playback off.
     */
    var playUrl: Any? = null
    var isPause = false

    private fun player(): MediaPlayer {
        if (player == null) {
            player = MediaPlayer().apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
            }
            // An error throws the player away, so the next player() call builds a new one.
            player?.setOnErrorListener { _, _, _ ->
                player?.release()
                player = null
                isPause = false
                playerListener?.invoke(ERROR, 0, 1)
                playerListener = null
                false
            }
            player?.setOnPreparedListener {
                player?.start()
                playerListener?.invoke(Prepared, 0, 1)
                // The first progress tick comes one second after start, and the handler
                // reschedules itself from there.
                handler.sendEmptyMessageDelayed(PLAYING, 1000)
            }
        }
        return player!!
    }

    fun play(url: Any?, isLoop: Boolean? = false, playerListener: ((Int, Int, Int) -> Unit)? = null) {
        try {
            // Calling play() again with the source that is already playing acts as a stop, and END
            // goes to the callback passed in this call.
            if (playUrl != null && playUrl == url && player != null && player!!.isPlaying) {
                playerListener?.invoke(END, 0, 1)
                player?.stop()
                playUrl = null
                return
            }
            // A different source replaces the current one, and the old callback hears END first.
            if (player?.isPlaying == true) {
                player?.stop()
                this.playerListener?.invoke(END, 0, 1)
            }
            // Returns an existing player to its idle state so that a new data source can be set.
            player?.reset()
            this.playerListener = playerListener
            if (url == null) {
                playerListener?.invoke(ERROR, 0, 1)
                return
            } else {
                playUrl = url
            }
            when (url) {
                is String -> player().setDataSource(url)
                is AssetFileDescriptor -> player().setDataSource(url.fileDescriptor, url.startOffset, url.length)
            }
            // Prepared is reported by the prepared listener once playback starts.
            player().prepareAsync()
            // A null isLoop counts as no loop. Without looping, completion sends END as all three
            // arguments.
            player().setOnCompletionListener {
                if (isLoop == true) {
                    it.start()
                } else {
                    player?.release()
                    player = null
                    playUrl = null
                    this.playerListener?.invoke(END, END, END)
                    this.playerListener = null
                }
            }
        } catch (e: Exception) {
            // Failures in setDataSource or prepareAsync end here, and ERROR goes to this call's
            // callback.
            Logs.w("MusicPlayer", "error $e")
            player?.release()
            player = null
            playerListener?.invoke(ERROR, 0, 1)
            this.playerListener = null
        }
    }

    fun path(path: String, playerListener: ((Int, Int, Int) -> Unit)? = null) {
        if (!File(path).exists()) {
            playerListener?.invoke(ERROR, 0, 1)
            this.playerListener = null
            return
        }
        play(path, playerListener = playerListener)
    }

    fun playing() = player?.isPlaying == true

    fun pause() {
        // The next tick sees isPlaying false and does not reschedule, so progress reports stop.
        player?.pause()
        isPause = true
    }

    fun resume() {
        player?.start()
        isPause = false
        // The progress loop ended at pause; one new loop starts with playback.
        handler.removeMessages(PLAYING)
        if (player != null) handler.sendEmptyMessageDelayed(PLAYING, 1000)
    }

    fun release() {
        Logs.i(this, "release$player")
        isPause = false
        // END is sent before the state is cleared, so the caller still receives it.
        playerListener?.invoke(END, 0, 1)
        player?.stop()
        player?.release()
        player = null
        playUrl = null
        playerListener = null
    }

    private val handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    PLAYING -> {
                        // With no player, position and duration fall back to 0 and 1, so the
                        // reported duration is never zero.
                        playerListener?.invoke(PLAYING, player?.currentPosition ?: 0, player?.duration ?: 1)
                        if (player?.isPlaying == true)
                            sendEmptyMessageDelayed(PLAYING, 1000)
                    }
                }
            }
        }
    }

    companion object {
        const val Prepared = 0
        const val END = 1
        const val PLAYING = 2
        const val ERROR = -1

        private val musicPlayer by lazy { MusicPlayer() }

        fun play(url: Any?, isLoop: Boolean? = false, playerListener: ((Int, Int, Int) -> Unit)? = null) {
            musicPlayer.play(url, isLoop, playerListener)
        }

        fun path(path: String, playerListener: ((Int, Int, Int) -> Unit)? = null) {
            musicPlayer.path(path, playerListener)
        }

        fun release() {
            musicPlayer.release()
        }

        /**
         * Blocks while preparing a separate MediaPlayer, and returns the duration in milliseconds
         * or 0 on any failure. The finally block releases that player even after a return.
         */
        fun audioDuration(path: String): Int {
            val player = MediaPlayer()
            try {
                player.setDataSource(path)
                player.prepare()
                return player.duration
            } catch (e: Exception) {
                return 0
            } finally {
                player.release()
            }
        }
    }
}
