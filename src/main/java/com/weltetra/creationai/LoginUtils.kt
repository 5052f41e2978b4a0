/*
 * Wraps RichAuth one-key phone login and the list of login methods the server offers. loginType
 * finds that list in an in-memory field first, then in the MMKV "login_type" entry, then over the
 * network, and it saves each network result to both places. preLogin allows one RichAuth pre-login
 * at a time and remembers a success. oneKeyLogin calls preLogin first, then builds a custom
 * bottom-sheet authorization page. It reports every user action and the token outcome through one
 * listener keyed by an integer code.
 */
package com.weltetra.creationai

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.weltetra.creationai.common.Utils
import com.weltetra.creationai.databinding.ViewLoginPhoneBinding
import com.weltetra.creationai.net.Api
import com.weltetra.creationai.ui.LoginTransparentAct
import com.weltetra.mylib.MMKVUtils
import com.weltetra.mylib.toast
import com.weltetra.mylib.net.JUtils
import com.weltetra.mylib.net.Logs
import com.weltetra.mylib.net.RetrofitUtils
import com.weltetra.mylib.net.get
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.rich.oauth.callback.AuthLoginClickListener
import com.rich.oauth.callback.PreLoginCallback
import com.rich.oauth.callback.TokenCallback
import com.rich.oauth.core.RichAuth
import com.rich.oauth.core.UIConfigBuild
import com.rich.oauth.util.AuthConstants

import org.json.JSONObject

object LoginUtils {
    /**
     * 登录方式
     */
    fun loginType(isLoad:Boolean = false,callBack: (List<LoginTransparentAct.LoginType>?) -> Unit) {
        // The cached field wins even when isLoad is true, so isLoad only forces a fetch before the
        // first success. For example, a cold start with nothing stored fetches the list, then
        // writes both "login_type" and the field, so later calls return at once.
        types?.let {
            callBack(it)
            return
        }
        val string = MMKVUtils.string("login_type")
        if (isLoad || StringUtils.isEmpty(string)) {
            // On error the message is toasted, callBack receives null and nothing is cached. A
            // later call will therefore try again.
            RetrofitUtils.api(Api::class.java)
                .loginType()
                .get(
                    outType = object : TypeToken<List<LoginTransparentAct.LoginType>>() {}.type,
                    error = {
                        it.toast()
                        callBack(null)
                    },
                    success = { bean: List<LoginTransparentAct.LoginType> ->
                        val s = JUtils.GSON().toJson(bean)
                        MMKVUtils.put("login_type",s)
                        types = bean
                        callBack(types)
                    }
                )
        } else {
            if (StringUtils.isEmpty(string)){
                loginType(false, callBack)
            }else{
                // The TypeToken keeps the generic List element type, which Gson needs to rebuild
                // LoginType objects from the stored JSON.
                val type = object : TypeToken<List<LoginTransparentAct.LoginType>>() {}.type
                types = JUtils.parse(string!!, type)
                callBack(types)
            }

        }
    }

    /**
     * In-memory copy of the list for this process; it is filled by either the network path or the
     * MMKV path.
     */
    private var types: List<LoginTransparentAct.LoginType>? = null


    /**
     * True while a RichAuth pre-login is running; it blocks a second request from starting.
     */
    var isPre = false
    /**
     * Once true, it stays true, and later preLogin calls answer true without calling RichAuth
     * again.
     */
    var isPreSuccess = false
    /**
     * Holds only one pending callback; each outcome invokes it once and then clears it.
     */
    var preCallBack :((Boolean) -> Unit)? = null
    /**
     * 预登录
     */
    fun preLogin(callBack: ((Boolean) -> Unit)? = null){
        // The callback is stored before the guards. A call made while a pre-login is running
        // replaces the earlier caller's callback, so only the newest caller gets the result. With
        // no top activity, the function returns with the callback stored but not invoked.
        preCallBack = callBack
        if (ActivityUtils.getTopActivity()==null||isPre) return
        if (isPreSuccess){
            preCallBack?.invoke(true)
            preCallBack = null
            return
        }
        isPre = true
        RichAuth.getInstance().preLogin(ActivityUtils.getTopActivity(),object :PreLoginCallback{
            override fun onPreLoginSuccess() {
                isPreSuccess = true
                isPre = false
                preCallBack?.invoke(true)
                preCallBack = null
                Logs.i("Auth", "onPreLoginSuccess")
            }

            override fun onPreLoginFailure(errorMsg: String?) {
                isPreSuccess = false
                isPre = false
                preCallBack?.invoke(false)
                preCallBack = null
                Logs.i("Auth", "onPreLoginFailure:$errorMsg")
            }
        })
    }

    /**
     * 一键登录
     */
    fun oneKeyLogin(activity: Activity,sms:Boolean = true, actionListener : (type:Int,token:String?,appInfo:String?)->Unit){
        // Codes passed to actionListener: 1 means token success (token and extra are set), 2 means
        // SMS login chosen, 3 means login button pressed, -1 means pre-login failed, -2 means
        // token failure, and -3 means cancel, back, or a tap outside the sheet.
        preLogin {
            if (it){
                val builder = UIConfigBuild.Builder()
                val mAuthContentView = ViewLoginPhoneBinding.inflate(LayoutInflater.from(activity))
                // When sms is false, the phone-login entry is hidden, so code 2 cannot occur.
                mAuthContentView.phoneLogin.isVisible = sms
                mAuthContentView.cancel.setOnClickListener {
                    actionListener(-3, null, null)
                    RichAuth.getInstance().closeOauthPage()
                }

                mAuthContentView.phoneLogin.setOnClickListener {
                    actionListener(2, null, null)
                    RichAuth.getInstance().closeOauthPage()
                }
                // This full-screen container treats a tap on empty space as cancel; the visible
                // sheet sits inside it.
                val content = ConstraintLayout(activity)
                content.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                content.setOnClickListener {
                    actionListener(-3, null, null)
                    RichAuth.getInstance().closeOauthPage()
                }
                mAuthContentView.root.apply {
                    // The sheet is 270dp tall and pinned to the container's bottom edge.
                    layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(270f)).apply { bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID }
                    // An empty listener consumes taps on the sheet, so they don't fall through to
                    // the container and trigger a cancel.
                    setOnClickListener { }
                }
                content.addView(mAuthContentView.root)

                // The agreement URLs come from the stored "appInfo" JSON. If that entry is
                // missing, both protocol links get empty strings.
                val appInfo:JSONObject? = MMKVUtils.string("appInfo")?.run { JSONObject(this) }

                builder.setAuthContentView(content)
                    .setLoginBtnBg(R.drawable.shaper_onekey_btn)//授权登陆按钮背景
                    .setLoginBtnTextColor(Color.WHITE)//授权登陆按钮字体颜色
                    .setNumberSize(15, true)//设置手机号码字体大小
                    .setNumberOffsetY(620)//手机号码纵向偏移量
                    .setLogBtnMarginLeft(80)//授权登录按钮的左右间距
                    .setLogBtnOffsetY(670)// 授权登录按钮相对于标题左下方的偏移
                    .setLoginBtnHight(40)
                    .setAuthPageWindowMode(true)//授权页弹出窗口
                    .setAuthPageWindowWith(412)//设置授权页窗口宽度(dp)
                    .setAuthPageWindowHight(850)//设置授权页窗口高度(dp)
                    .setAuthPageWindowOffsetX(0)//授权页弹窗相对屏幕居中偏移X(dp)
                    .setAuthPageWindowOffsetY(0)//授权页弹窗相对屏幕居中偏移Y(dp)
                    .setAuthPageWindowBottom(1)    //设置授权页弹窗相对屏幕靠下
                    .setAuthPageWindowThemeId(R.style.loginDialog)    //设置授权页主题
                    .setAutoClosAuthPage(true)
                    .setBackButton(true)
                    .setUnCheckWay(AuthConstants.AUTHUNCHECKWAY_SECONDAUTHDIALOG)
                    .setProtocol("用户协议",appInfo?.let { JUtils.getJStr(it, "userUrl") }?:"")
                    .setSecondProtocol("隐私政策",appInfo?.let { JUtils.getJStr(it, "privacyUrl") }?:"")
                    .setPrivacyContentText("阅读并同意\$\$运营商条款\$\$用户协议和隐私政策")
                    .setUncheckDialogAuthLoginListener { context, retryCompletion ->
                        Utils.showAllowLogin {
                            // Runs when the user accepts in the dialog shown for an unchecked
                            // agreement; passing true lets the login continue.
                            retryCompletion?.onAuthLoginCallBack(true)
                        }
                    }

                // Back press reports -3 but does not call closeOauthPage here, unlike the cancel
                // views.
                builder.setOnPressBackListener {
                    actionListener(-3, null, null)
                }

                // Signals the login button press on its own, separately from the token result
                // delivered through TokenCallback.
                builder.setAuthLoginClickListener(object : AuthLoginClickListener{
                    override fun onLoginClickStart(loginContext: Context?, loginInfo: JSONObject?) {
                        actionListener(3, null, null)
                    }

                    override fun onLoginClickComplete(loginContext: Context?, loginInfo: JSONObject?) {

                    }

                })
                RichAuth.getInstance().login(activity, builder.build(), object : TokenCallback {
                    override fun onTokenSuccessResult(token: String?, extra: String?) {
                        Logs.i("Auth", "succe")
                        actionListener(1, token, extra)
                        // The page is closed explicitly only on success; after a token failure it
                        // is not closed here.
                        RichAuth.getInstance().closeOauthPage()
                    }

                    override fun onTokenFailureResult(errorMsg: String?) {
                        Logs.i("Auth", "Failure:$errorMsg")
                        actionListener(-2, null, null)
                    }
                })
            }else{
                actionListener(-1, null, null)
            }
        }

    }
}
