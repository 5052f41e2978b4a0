/*
 * Immutable event pairing an integer type code with an optional payload, null by default.
 */
package com.weltetra.creationai.model.event

data class WXEvent(val type: Int, val obj: Any? = null)
