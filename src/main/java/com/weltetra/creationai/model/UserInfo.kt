package com.weltetra.creationai.model

/**
 * The logged-in user as the login replies give it; a non-empty errmsg means the login failed.
 */
data class UserInfo(
    val userId: String?,
    val nickname: String?,
    val phone: String?,
    val appUserToken: String?,
    val errmsg: String?
)
