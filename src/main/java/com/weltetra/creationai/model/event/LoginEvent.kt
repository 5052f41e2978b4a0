/*
 * Immutable value carrying one login-state flag, compared by data-class equality.
 */
package com.weltetra.creationai.model.event

data class LoginEvent(val isLogin: Boolean)
