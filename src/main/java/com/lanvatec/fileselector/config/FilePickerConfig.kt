package com.lanvatec.fileselector.config

import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import com.lanvatec.fileselector.FilePickerListActivity
import com.lanvatec.fileselector.R
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService

/**
 * The picker's settings, made by FilePickerManager.from(); forResult starts the picker.
 */
class FilePickerConfig(private val fragmentRef: WeakReference<Fragment>?) {
    /** Set on the picker activity before its views are made. */
    var themeId: Int = R.style.FilePickerThemeCrane

    /** Runs the folder scan; null lets the activity use its own one-thread pool. */
    var threadPool: ExecutorService? = null
    var threadPoolAutoShutDown: Boolean = true
    var logger = Logger()

    /**
     * Only filter() sets this; FileUtils reads it on every listing.
     */
    var selfFilter: AbstractFileFilter? = null
        private set

    // The list activity only picks one file from a list, so these two keep the chain only.
    fun enableSingleChoice() = this

    fun listMode() = this

    fun filter(fileFilter: AbstractFileFilter): FilePickerConfig {
        selfFilter = fileFilter
        return this
    }

    /** Starts FilePickerListActivity from the fragment; its result comes back to the fragment. */
    fun forResult(requestCode: Int) {
        // Nothing starts when no fragment was given or it has been collected, as with the config
        // FilePickerManager holds after a release.
        val fragment = fragmentRef?.get() ?: return
        // requireContext throws if the fragment is no longer attached to a context.
        fragment.startActivityForResult(Intent(fragment.requireContext(), FilePickerListActivity::class.java), requestCode)
    }

    /**
     * Forwards to android.util.Log; e passes a null throwable through when none is given.
     */
    class Logger {
        fun i(tag: String, msg: String) {
            Log.i(tag, msg)
        }

        fun e(tag: String, msg: String, tr: Throwable? = null) {
            Log.e(tag, msg, tr)
        }
    }
}
