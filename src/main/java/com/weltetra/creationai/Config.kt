/*
 * Keeps the signed-in user, user id, interim token and check history in memory, and writes each
 * change to MMKV through the property setters and saveHistory. initData reads them all back and
 * sets NetConfig.instance to this object. Net reads its base URL from that instance, so initData
 * has to run before any Net service is created. The NetConfig overrides give the network layer the
 * server URL, both tokens and the AES key and IV, and logout clears only the user info and
 * membership level.
 */
package com.weltetra.creationai

import com.weltetra.creationai.model.ChatMessage
import com.weltetra.creationai.model.UserInfo
import com.weltetra.creationai.ui.LoginTransparentAct
import com.weltetra.creationai.ui.frag.MineFrag
import com.weltetra.mylib.MMKVUtils
import com.weltetra.mylib.net.JUtils
import com.weltetra.mylib.net.NetConfig
import com.weltetra.mylib.start
import com.google.gson.reflect.TypeToken

/**
 * The app's NetConfig and its stored state. Every server address comes from one setting, the
 * system property "creationai.server" (default: the replacement server on this machine).
 */
object Config : NetConfig() {
    const val platformId = "1"
    const val channelId = "official"

    /**
     * Setting a user writes it to MMKV as JSON and copies its userId when that is not null.
     * Setting null deletes the stored entry but leaves userId as it was.
     */
    var userInfo: UserInfo? = null
        set(value) {
            field = value
            if (value == null) MMKVUtils.remove("userInfo")
            else {
                MMKVUtils.put("userInfo", JUtils.GSON().toJson(value))
                userId = value.userId ?: userId
            }
        }

    val isLogin: Boolean
        /**
         * Renamed on the JVM because the property getter isLogin() would clash with the overriding
         * isLogin() function below.
         */
        @JvmName("isLoginState") get() = userInfo != null

    var userData: MineFrag.UserData? = null
    var membershipLevel: String? = null
    var auditMode = false
    var selPlatform: String? = null

    var userId: String = ""
        set(value) {
            field = value
            MMKVUtils.put("userId", value)
        }

    var interimToken: String = ""
        set(value) {
            field = value
            MMKVUtils.put("interimToken", value)
        }

    val checkHistory = mutableListOf<ChatMessage>()

    fun addCheckHistory(message: ChatMessage) {
        // Inserted at index 0, so the list runs newest first and each change rewrites the whole
        // list to MMKV.
        checkHistory.add(0, message)
        saveHistory()
    }

    fun removeHistory(message: ChatMessage) {
        checkHistory.remove(message)
        saveHistory()
    }

    private fun saveHistory() = MMKVUtils.put("checkHistory", JUtils.GSON().toJson(checkHistory))

    /**
     * 未登录时打开登录页并返回 false
     */
    fun showLogin(): Boolean {
        if (isLogin) return true
        LoginTransparentAct::class.java.start()
        return false
    }

    override fun initData() {
        instance = this
        // userId is read before userInfo, so a stored user that has a userId overwrites it through
        // the userInfo setter.
        userId = MMKVUtils.string("userId", "")
        interimToken = MMKVUtils.string("interimToken", "")
        MMKVUtils.string("userInfo")?.takeIf { it.isNotEmpty() }?.let {
            userInfo = JUtils.GSON().fromJson(it, UserInfo::class.java)
        }
        MMKVUtils.string("userData")?.takeIf { it.isNotEmpty() }?.let {
            userData = JUtils.GSON().fromJson(it, MineFrag.UserData::class.java)
        }
        // Cleared first so that calling initData again does not add the stored entries a second
        // time.
        checkHistory.clear()
        MMKVUtils.string("checkHistory")?.takeIf { it.isNotEmpty() }?.let {
            checkHistory.addAll(
                JUtils.GSON().fromJson<List<ChatMessage>>(it, object : TypeToken<List<ChatMessage>>() {}.type)
            )
        }
    }

    override fun url(): String = System.getProperty("creationai.server") ?: "http://127.0.0.1:8080/"

    override fun headerPrefix(): String? = null

    override fun token(): String? = userInfo?.appUserToken

    override fun interimToken(): String? = interimToken

    override fun logout() {
        userInfo = null
        membershipLevel = null
    }

    override fun isLogin(): Boolean = isLogin

    override fun aesKey(): String = "creationai-local"

    override fun aesIv(): String = "stand-in-server!"
}
