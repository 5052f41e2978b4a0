/*
 * Keeps one EPlayer per list position and forwards lifecycle and fragment visibility events only
 * to the player at the current index. The PlayerView overload of ready starts playback at once.
 * The EPlayer overload prepares paused and plays only the firstAutoPlay position. play(index)
 * pauses the old player before switching, and destroy releases every stored player.
 */
package com.weltetra.mylib.player

import androidx.collection.ArrayMap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView
import com.weltetra.mylib.net.Logs
import com.weltetra.mylib.ui.BaseFragment

class EPlayerManager(owner: LifecycleOwner) : DefaultLifecycleObserver, BaseFragment.ShowListener {

    /**
     * At -1 nothing is selected, so player() normally finds no entry and the forwarding calls do
     * nothing.
     */
    private var _index = -1
    /**
     * -1 turns auto-play off. For example, firstAutoPlay(0) makes ready(0, ...) play immediately,
     * while ready(1, ...) stays paused.
     */
    private var firstNum = -1

    private val _wrappers: ArrayMap<Int, EPlayer> by lazy {
        ArrayMap()
    }

    fun player(): EPlayer? {
        return getPlayer(_index)
    }

    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        player()?.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        player()?.onResume(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
        owner.lifecycle.removeObserver(this)
    }

    fun putPlayer(index: Int, player: EPlayer) {
        _wrappers[index] = player
    }

    fun getPlayer(index: Int): EPlayer? {
        if (_wrappers.containsKey(index)) {
            return  _wrappers[index]
        }
        return null
    }

    fun firstAutoPlay(playNum: Int) {
        this.firstNum = playNum
    }

    fun ready(index: Int, videoUri: String, view: PlayerView) {
        // The player is cached on the view's tag, so a reused view keeps its player, and a
        // repeated URL only toggles play instead of reloading.
        var player = view.tag as EPlayer?
        if (player == null) {
            // Created with isLifecycle false, so this manager rather than the Activity drives
            // pause and resume.
            player = EPlayer(view, false)
        }
        if (view.tag == null) {
            view.tag = player
        }
        player.ready(videoUri)
        _wrappers[index] = player
        if (firstNum >= 0 && index == firstNum) {
            player.play()
        }
    }

    fun ready(index: Int, videoUri: String, player: EPlayer) {
        player.ready(videoUri, false)
        _wrappers[index] = player
        if (firstNum >= 0 && index == firstNum) {
            player.play()
        }
    }

    fun index(index: Int) {
        this._index = index
    }

    fun play(index: Int) {
        // For example, with _index 1, play(2) pauses player 1, then plays player 2.
        pause()
        this._index = index
        play()
    }

    fun play() {
        Logs.i(this, _index.toString() + " play")
        player()?.play()
    }

    fun pause() {
        Logs.i(this, _index.toString() + " pause")
        player()?.pause()
    }

    fun handPause() {
        player()?.handPause()
    }

    /**
     * Showing again resumes only if playback was wanted and was not paused by hand.
     */
    override fun show(isShow: Boolean) {
        if (isShow) {
            player()?.resume()
        } else {
            player()?.pause()
        }
    }

    /**
     * Every stored player is released, not just the current one.
     */
    fun release() {
        _wrappers.entries.forEach {
            it.value.release()
        }
    }
}
