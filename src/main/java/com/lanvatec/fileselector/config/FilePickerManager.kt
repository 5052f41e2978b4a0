package com.lanvatec.fileselector.config

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * Holds the config of the current pick and the paths the picker hands back.
 */
object FilePickerManager {
    /**
     * A config with no fragment, so forResult on it does nothing.
     */
    private var config = FilePickerConfig(null)
    private var dataList: MutableList<String> = ArrayList()

    fun from(fragment: Fragment): FilePickerConfig {
        // Each call replaces the config, so settings made for an earlier pick are gone.
        config = FilePickerConfig(WeakReference(fragment))
        return config
    }

    fun getConfig() = config

    fun saveData(list: MutableList<String>) {
        // Keeps the given list itself; obtainData always hands out copies.
        dataList = list
    }

    /** The picked paths; release also drops them and the config, which holds the caller. */
    fun obtainData(release: Boolean = false): MutableList<String> {
        // A copy, so the caller may change it without touching the stored paths.
        val list = ArrayList(dataList)
        if (release) {
            dataList = ArrayList()
            config = FilePickerConfig(null)
        }
        return list
    }
}
