/*
 * Declares a contract for objects that supply their title as a string.
 */
package com.weltetra.mylib

interface IndicatorTitle {

    fun title(): String

}
