/*
 * Marks Int values as bus action codes; LOGIN, with value 0, is the only code defined.
 */
package com.weltetra.mylib

@Retention(AnnotationRetention.RUNTIME)
annotation class BusType {
    companion object {
        const val LOGIN = 0
    }
}
