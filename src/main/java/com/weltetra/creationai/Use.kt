/*
 * Gates trial features for non-members and records each use. Both methods do nothing restrictive
 * in audit mode or when a membership level is set, and both use the key userId plus the feature
 * key in MMKV. canUse prefers the remaining counts held in the cached user data's freeCount and
 * falls back to the locally stored used count. If no use is left, it shows a toast and opens
 * VipAct. use increments the local count, then reports the use to the server and caches the
 * returned freeCount.
 */
package com.weltetra.creationai

import com.weltetra.creationai.net.Api
import com.weltetra.creationai.ui.VipAct
import com.weltetra.mylib.MMKVUtils
import com.weltetra.mylib.start
import com.weltetra.mylib.net.JUtils
import com.weltetra.mylib.net.get
import com.weltetra.mylib.net.RetrofitUtils
import com.blankj.utilcode.util.StringUtils
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.BlackToastStyle

/**
 * 此工具用于试用次数限制
 */
object Use {
    // 是否有次数，若没次数将提示去开通
    fun canUse(level: UserLevel): Boolean {
        if (Config.auditMode) return true
        if (!StringUtils.isEmpty(Config.membershipLevel)) return true
        var canUse = false
        val freeCount = Config.userData?.freeCount
        if (StringUtils.isEmpty(freeCount)) {
            // 本地记录的已用次数
            val used = MMKVUtils.int(Config.userId + level.key, 0)
            // For example, check_text has number 2, so used counts 0 and 1 pass and 2 fails; a
            // feature with number 0, such as check_file, never passes here.
            canUse = used < level.number
        } else {
            // 服务器返回的剩余次数
            val count: Int? = JUtils.parse(freeCount!!, Int::class.javaObjectType, level.key)
            // Reads the field named by level.key from freeCount; a missing or unparsable value
            // counts as zero and blocks.
            canUse = (count ?: 0) > 0
        }
        if (!canUse) {
            Toaster.show(ToastParams().let {
                it.text = "试用次数已用完，开启会员继续体验~"
                it.duration = 1500
                it.style = BlackToastStyle()
                it
            })
            VipAct::class.java.start()
        }
        return canUse
    }

    // 使用功能
    fun use(level: UserLevel) {
        if (Config.auditMode) return
        if (!StringUtils.isEmpty(Config.membershipLevel)) return

        // 本地数
        val used = MMKVUtils.int(Config.userId + level.key, 0)
        // Counted locally even when server counts exist, so the fallback stays current.
        MMKVUtils.put(Config.userId + level.key, used + 1)

        // 服务器次数
        RetrofitUtils.api(Api::class.java).freeUse(level.key).get<String> {
            // The reply's freeCount replaces the cached one, and the whole user data is saved
            // under "userData".
            Config.userData?.freeCount =
                JUtils.parse(it, String::class.java, "freeCount")
            MMKVUtils.put("userData", JUtils.GSON().toJson(Config.userData))
        }
    }

    /**
     * number is the local trial limit, used only when no server freeCount is cached.
     */
    enum class UserLevel(val key: String, val number: Int) {
        // 音频素材
        material_audio("material_audio", 1),

        // 图片素材提取
        material_extraction_img("material_extraction_img", 1),

        // 视频素材提取
        material_extraction_vod("material_extraction_vod", 1),

        // 动图素材提取
        material_extraction_gif("material_extraction_gif", 1),

        // 图片素材
        material_img("material_img", 1),

        // 视频素材-网络
        material_vod_web("material_vod_web", 1),

        // 视频素材-本地
        material_vod_local("material_vod_local", 1),

        // 视频本地转音频
        vod_to_audio("vod_to_audio", 1),

        detecting("detecting", 1),

        // 检测
        check_file("check_file", 0),
        check_img("check_img", 1),
        check_text("check_text", 2),
        check_web("check_web", 0),

        ai_replace("ai_replace", 3)
    }
}
