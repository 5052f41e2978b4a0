/*
 * Ready-to-use BViewModel backed by a plain BaseRepository.
 */
package com.weltetra.mylib.model

open class BNoRepViewModel : BViewModel<BaseRepository>() {
    override fun repository(): BaseRepository =
        BaseRepository()
}
