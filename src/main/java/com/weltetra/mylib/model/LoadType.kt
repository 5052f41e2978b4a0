/*
 * Tells whether a fetch is the first load, the next page or a refresh.
 */
package com.weltetra.mylib.model

enum class LoadType {
    Load,
    Next,
    Refresh
}
