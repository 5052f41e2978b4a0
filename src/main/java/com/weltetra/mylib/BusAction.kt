/*
 * Pairs an action code, one of the BusType constants, with an optional payload.
 */
package com.weltetra.mylib

data class BusAction(@BusType val action: Int, val any: Any?)
