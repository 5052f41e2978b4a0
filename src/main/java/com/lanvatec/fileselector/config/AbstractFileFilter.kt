package com.lanvatec.fileselector.config

import com.lanvatec.fileselector.bean.FileItemBeanImpl

/**
 * Chooses which entries of a listed folder the picker keeps.
 */
abstract class AbstractFileFilter {
    /**
     * Gets every non-hidden entry of the folder; the list it returns replaces the listing, and it
     * may edit and return the one it was given.
     */
    abstract fun doFilter(listData: ArrayList<FileItemBeanImpl>): ArrayList<FileItemBeanImpl>
}
