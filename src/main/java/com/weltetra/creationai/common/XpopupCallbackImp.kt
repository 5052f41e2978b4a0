package com.weltetra.creationai.common

import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * Popup callback with empty defaults, so a caller overrides only what it needs.
 */
open class XpopupCallbackImp : SimpleCallback()
