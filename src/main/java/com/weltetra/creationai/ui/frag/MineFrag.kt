/*
 * Renders the account page and keeps it in step with the login state. loadData fetches app
 * settings into appInfo and, when no visitor data is cached, requests a visitor login that sets
 * Config.interimToken. bindInfo is the central refresh: logged out, it shows guest defaults;
 * logged in, it calls getUserInfo, which loads UserData, stores it in MMKV and Config, and fills
 * the profile views. Pull-to-refresh and LoginEvent both go through bindInfo, while a WXEvent of
 * type 1 calls getUserInfo directly. Each branch ends by calling finishRefresh, which stops the
 * refresh indicator.
 */
package com.weltetra.creationai.ui.frag

import android.view.View
import androidx.core.view.isVisible
import com.weltetra.creationai.Config
import com.weltetra.creationai.R
import com.weltetra.creationai.common.Utils
import com.weltetra.creationai.databinding.FragMineBinding
import com.weltetra.creationai.model.event.LoginEvent
import com.weltetra.creationai.model.event.WXEvent
import com.weltetra.creationai.net.Api
import com.weltetra.creationai.ui.AboutAct
import com.weltetra.creationai.ui.LoginTransparentAct
import com.weltetra.creationai.ui.OpinionAct
import com.weltetra.creationai.ui.VipAct
import com.weltetra.creationai.ui.dialog.AlertPopup
import com.weltetra.mylib.GlideUtils.load
import com.weltetra.mylib.MMKVUtils
import com.weltetra.mylib.OnClick
import com.weltetra.mylib.net.JUtils
import com.weltetra.mylib.net.JUtils.getJNum
import com.weltetra.mylib.net.JUtils.getJStr
import com.weltetra.mylib.net.JUtils.parse
import com.weltetra.mylib.net.RetrofitUtils
import com.weltetra.mylib.net.get
import com.weltetra.mylib.start
import com.weltetra.mylib.ui.AgentwebAct
import com.weltetra.mylib.ui.BaseFragment
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.request.RequestOptions
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MineFrag : BaseFragment<FragMineBinding>() {
    /**
     * Stays null until the appInfo request in loadData succeeds. Until then, the privacy and
     * user-agreement clicks do nothing, and the update click only shows the current version.
     */
    private var appInfo: JSONObject? = null

    /**
     * Parsed from the getUserInfo response through outType, then written back to MMKV as JSON
     * under "userData". A status of 0, or a null status, keeps the membership level; a status of 1
     * is shown as expired.
     */
    data class UserData(
        val appId: Int,
        val endTime: String? = "",
        val headImgUrl: String,
        val membershipLevel: String? = "",
        val nickName: String? = "",
        val status: Int? = 0,
        val userId: String,
        val phone: String? = "",
        val auditflag: Int? = 0,
        var freeCount: String? = ""
    )

    /**
     * Handles each id returned by clickIds, so a new clickable view needs an entry in both places.
     */
    @OnClick
    private fun onClick(v: View) {
        when (v.id) {
            R.id.about -> {
                AboutAct::class.java.start(mutableMapOf("aboutUs" to appInfo.getJStr("aboutUs")))
            }

            R.id.opinion -> {
                OpinionAct::class.java.start()
            }

            R.id.privacy -> {
                appInfo?.run { AgentwebAct.start(getJStr("privacyUrl"));Utils.postLog("隐私政策") }
            }

            R.id.user -> {
                appInfo?.run { AgentwebAct.start(getJStr("userUrl"));Utils.postLog("用户协议") }
            }

            R.id.vip_info, R.id.open_vip -> {
                VipAct::class.java.start()
            }

            R.id.top_bg -> {
                if (!Config.isLogin) login()
            }

            R.id.logOut -> {
                // Logging out and deleting the account both only clear Config.userInfo and rebind
                // the views. The callback receives 1 when the user confirms.
                AlertPopup.show(mContext, "提示", "确定退出登录吗？") {
                    if (it == 1) {
                        Config.userInfo = null
                        bindInfo()
                    }
                }
            }

            R.id.logoff -> {
                AlertPopup.show(mContext, "提示", "注销账户后账户将不可用，确定注销账户吗？") {
                    if (it == 1) {
                        Config.userInfo = null
                        bindInfo()
                    }
                }
            }

            R.id.update -> {
                appInfo?.run {
                    // The two strings are compared for equality, not ordering, so any difference
                    // counts as an update. For example, "V1.2.0" != "V1.1.9" shows the prompt,
                    // while equal names show the up-to-date toast.
                    if (("V" + getJStr("appVersion")) != "V" + AppUtils.getAppVersionName()) {
                        AlertPopup.show(
                            mContext,
                            "版本更新",
                            "检测到当前有新版本${getJStr("appVersion")}，是否更新？",
                            getJNum("updatePolicy") == 1,
                            {
                                //强制更新
                                if (getJNum("updatePolicy") == 1) {
                                    // An updatePolicy of 1 makes the update mandatory, so neither
                                    // the back key nor a tap outside can close the popup.
                                    it.dismissOnBackPressed(false)
                                    it.dismissOnTouchOutside(false)
                                }
                            }
                        ) { type ->  //1 确定，0 取消
                            if (type == 1) Utils.openMarket()
                        }
                    } else ToastUtils.showShort("当前为最新版本~")
                } ?: ToastUtils.showShort("当前版本V${AppUtils.getAppVersionName()}")
            }
        }
    }

    override fun initView() {
        super.initView()
        viewBind.smart.setOnRefreshListener {
            bindInfo()
        }
        bindInfo()
    }

    override fun loadData() {
        super.loadData()
        // The raw response is cached under "appInfo" before it is parsed. A malformed body would
        // throw in the JSONObject constructor after the cache write.
        RetrofitUtils.api(Api::class.java).appInfo().get<String>(lifecycleOwner = this) {
            MMKVUtils.put("appInfo", it)
            appInfo = JSONObject(it)
        }
        val data =
            MMKVUtils.string(
                "visitorsData"
            )//未登录时的用户数据,先判断token是否存在，不存在接口获取一个
        // The visitor login runs only when nothing is cached, so a cached visitor skips this block
        // and Config.interimToken is not set here. A response without appUserToken leaves the
        // token empty.
        if (StringUtils.isEmpty(data)) RetrofitUtils.api(Api::class.java).visitorsLogin()
                .get<String>(lifecycleOwner = this) {
                    MMKVUtils.put("visitorsData", it)
                    Config.interimToken = it.parse<String>("appUserToken") ?: ""
                    // The page is rebound only for guests, so that the fresh visitor nickname
                    // replaces the "点击登录" placeholder.
                    if (!Config.isLogin) bindInfo()
                }

    }

    private fun bindInfo() {
        // The logout and delete-account entries appear only while the user is logged in.
        viewBind.logOut.isVisible = Config.isLogin
        viewBind.logoff.isVisible = Config.isLogin
        if (Config.isLogin) {
            viewBind.vipState.isVisible = true
            getUserInfo()
        } else {
            viewBind.openVip.text = "立即开启"
            viewBind.avatar.load(R.drawable.ic_avatar_ded)
            viewBind.vipState.isVisible = false
            viewBind.name.text =
                MMKVUtils.string("visitorsData")?.parse<String>("nickName") ?: "点击登录"
            viewBind.vip.text = "游客登录"
            // The literal is a Long, because 0xff… does not fit in an Int, so toInt() gives the
            // Int form of this opaque ARGB colour.
            viewBind.vip.setTextColor(0xff393a3e.toInt())
            viewBind.smart.finishRefresh()
        }
    }

    /**
     * Masks characters 3 to 6 of strings with at least 11 characters. For example, "13812345678"
     * becomes "138****5678". Longer strings keep everything from index 7 on, and shorter strings
     * are returned unchanged.
     */
    private fun hideMiddleFourDigits(str: String): String {
        if (str.length < 11) {
            return str
        }

        val startDigits = str.substring(0, 3)
        val endDigits = str.substring(7)

        return startDigits + "****" + endDigits
    }

    private fun getUserInfo() {
        // There is no return here; with no user info, the apply block below is simply skipped.
        if (Config.userInfo == null) {
            ToastUtils.showShort("未获取到用户信息！")
            viewBind.smart.finishRefresh()
        }
        Config.userInfo?.apply {
            // A null userId is sent as an empty string. On error, the name comes from the cached
            // Config.userInfo: its phone is masked, and nickname is used when there is no phone.
            RetrofitUtils.api(Api::class.java).getUserInfo(userId ?: "")
                .get<UserData>(lifecycleOwner = this@MineFrag, outType = UserData::class.java, error = {
                    viewBind.name.text =
                        if (StringUtils.isEmpty(phone)) nickname else hideMiddleFourDigits(
                            phone ?: ""
                        )
                    viewBind.avatar.load(R.drawable.ic_avatar_ded)
                    viewBind.vipState.setImageResource(R.drawable.ic_vip_close)
                    viewBind.smart.finishRefresh()
                }) {
                    viewBind.smart.finishRefresh()
                    MMKVUtils.put("userData", JUtils.GSON().toJson(it))
                    Config.userData = it
                    // A null auditflag counts as off.
                    Config.auditMode = it.auditflag == 1
                    // The elvis operator binds tighter than ==, so this reads (status ?: 0) == 0,
                    // and a null status keeps the membership level.
                    if (it.status ?: 0 == 0) {
                        Config.membershipLevel = it.membershipLevel
                    } else {
                        Config.membershipLevel = null
                    }
                    viewBind.openVip.text =
                        if (StringUtils.isEmpty(it.membershipLevel)) "立即开启" else "立即续费"
                    viewBind.name.text =
                        if (StringUtils.isEmpty(it.phone)) it.nickName ?: nickname else hideMiddleFourDigits(
                            it.phone ?: ""
                        )
                    // Glide's error and fallback images cover URLs that fail to load or resolve to
                    // null.
                    if (StringUtils.isEmpty(it.headImgUrl)) viewBind.avatar.load(
                        R.drawable.ic_avatar_ded
                    )
                    else viewBind.avatar.load(
                        it.headImgUrl,
                        options = { RequestOptions.errorOf(R.drawable.ic_avatar_ded).fallback(R.drawable.ic_avatar_ded) })
                    if (StringUtils.isEmpty(it.membershipLevel)) {
                        viewBind.vip.text = "会员未开通"
                        viewBind.vipState.setImageResource(R.drawable.ic_vip_close)
                    } else {
                        viewBind.vipState.setImageResource(R.drawable.ic_vip_opened)
                        // With a membership level present, status 1 shows the expired text; any
                        // other status shows endTime followed by the expiry suffix.
                        viewBind.vip.text = if (it.status == 1) "会员已到期" else it.endTime + "到期"
                    }
                }
        }
    }

    private fun login() {
        LoginTransparentAct::class.java.start()
    }

    override fun isEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WXEvent) {
        // Only type 1 triggers a refresh. It reloads the user info without changing the visibility
        // of the logout and delete-account entries.
        if (event.type == 1) getUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvent) {
        // Rebinding here switches the page to the logged-in layout and starts the user-info
        // request.
        bindInfo()
        Utils.postLog("登录")
    }

    override fun clickIds(): IntArray {
        return intArrayOf(
            R.id.about, R.id.opinion, R.id.privacy, R.id.user, R.id.update,
            R.id.logOut,
            R.id.logoff,
            R.id.open_vip,
            R.id.vip_info,
            R.id.top_bg
        )
    }

}
