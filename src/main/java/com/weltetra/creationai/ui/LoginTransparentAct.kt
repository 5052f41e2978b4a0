/*
 * Runs sign-in inside a transparent activity that lives only while the user picks and completes a
 * login method. loadData fetches which methods are enabled, and showLogin opens a popup offering
 * one-key, WeChat and SMS options. Each successful route stores the user in Config.userInfo, posts
 * LoginEvent(true) and finishes the activity. WeChat results arrive separately through onEvent as
 * a WXEvent. The shared loading popup, the two popup references and the countdown disposable are
 * the state these paths share, and nearly every failure or cancel path ends in finish().
 */
package com.weltetra.creationai.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils as BlankjToastUtils
import com.weltetra.creationai.Config
import com.weltetra.creationai.LoginUtils
import com.weltetra.creationai.common.ToastUtils
import com.weltetra.creationai.common.Utils
import com.weltetra.creationai.common.XpopupCallbackImp
import com.weltetra.creationai.databinding.DialogLoginSmsBinding
import com.weltetra.creationai.model.UserInfo
import com.weltetra.creationai.model.event.LoginEvent
import com.weltetra.creationai.model.event.WXEvent
import com.weltetra.creationai.net.Api
import com.weltetra.creationai.ui.dialog.LoginPopup
import com.weltetra.mylib.Bus
import com.weltetra.mylib.MMKVUtils
import com.weltetra.mylib.R
import com.weltetra.mylib.toast
import com.weltetra.mylib.net.get
import com.weltetra.mylib.net.RetrofitUtils
import com.weltetra.mylib.ui.FLActivity
import com.weltetra.mylib.ui.popup.BottomPopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.tencent.mm.opensdk.openapi.IWXAPI
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 登录逻辑透明 Activity
 */
class LoginTransparentAct : FLActivity() {

    /**
     * Set from LoginPopup.show's first callback; the backdrop click handler reads it to decide
     * whether a tap outside should close the login popup.
     */
    private var loginPopup: BottomPopup? = null
    /**
     * Created on first use, when the WeChat option is chosen from the login popup or from the
     * one-key flow.
     */
    private val wxApi: IWXAPI by lazy { Utils.createWXApi(this) }
    /**
     * One loading indicator shared by every request in this activity; each request path shows it,
     * and onDestroy hides it if it is still visible.
     */
    private val load: LoadingPopupView by lazy { XPopup.Builder(this).asLoading() }
    /**
     * Assigned when the SMS popup opens; while it shows, taps on the backdrop are ignored so the
     * form stays open.
     */
    private var smsPopup: BottomPopup? = null
    /**
     * Holds the resend countdown started by startCountdown; the SMS popup's dismiss callback
     * disposes it so ticks stop updating a closed view.
     */
    var disposable: Disposable? = null

    override fun initView() {
        super.initView()
        // Taps on the transparent backdrop close the login popup and the activity if that popup is
        // open, do nothing while the SMS popup is open, and otherwise just finish.
        findViewById<View>(R.id.frameLayout).setOnClickListener {
            //拦截非登录弹窗点击事件
            if (loginPopup?.isShow() == true) {
                loginPopup?.dismiss()
                finish()
                return@setOnClickListener
            }
            if (smsPopup?.isShow()==true) return@setOnClickListener
            finish()
        }
    }

    override fun loadData() {
        super.loadData()
        load.show()

        // Application info is fetched once and cached under the appInfo key; later launches skip
        // the request while the cached string is non-empty.
        if (StringUtils.isEmpty(MMKVUtils.string("appInfo"))) {
            RetrofitUtils.api(Api::class.java)
                .appInfo().get<String>(this) {
                    MMKVUtils.put("appInfo", it)
                }
        }


        // The callback gets the list of login methods, or null, which ends the activity. A method
        // counts as enabled only if an entry with its loginType exists and has loginStatus 1; for
        // example, an entry "wx" with status 0 leaves isWx false.
        LoginUtils.loginType {
            load.dismiss()
            if (it != null) {
                val oneKey = it.firstOrNull { type -> type.loginType == "oneclick" }
                val isOneKey = oneKey != null && oneKey.loginStatus == 1

                val wx = it.firstOrNull { type -> type.loginType == "wx" }
                val isWx = wx != null && wx.loginStatus == 1

                val sms = it.firstOrNull { type -> type.loginType == "phone" }
                val isPhone = sms != null && sms.loginStatus == 1
                login(isOneKey, isWx, isPhone)
            } else {
                finish()
            }
        }
    }

    private fun login(oneKey: Boolean, wx: Boolean, sms: Boolean) {
        // With no enabled method there is nothing to offer, so the user gets a toast and the
        // activity closes.
        if (!oneKey && !wx && !sms) {
            load.dismiss()
            BlankjToastUtils.showShort("没有可登录的方式~")
            finish()
            return
        }
        showLogin(oneKey, wx, sms)
    }


    //显示登录界面
    private fun showLogin(oneKey: Boolean, wx: Boolean, sms: Boolean) {
        // The first lambda keeps the popup for the backdrop handler. The second maps the chosen
        // option: 0 closes, 1 starts WeChat authorization, 2 starts one-key login and 3 opens the
        // SMS form.
        LoginPopup.show(this, oneKey, wx, sms, { popup, _ ->
            loginPopup = popup
        }) {
            when (it) {
                0 -> finish()
                1 -> Utils.wxLogin(wxApi)
                2 -> oneKeyLogin(wx, sms)
                3 -> smsLogin()
            }
        }
    }


    /**
     * 一键登录处理
     */
    private fun oneKeyLogin(wx: Boolean, sms: Boolean) {
        // The callback's type drives the next step. -3 and -2 end the activity, with -2 showing a
        // toast first. -1 reopens the login popup with one-key removed, 0 and 2 switch to WeChat
        // or SMS, and 3 only shows the loading indicator. 1 carries phone and sign for the server
        // login.
        LoginUtils.oneKeyLogin(this, sms) { type, phone, sign ->
            when (type) {
                -3 -> {
                    finish()
                }
                -2 -> {
                    ToastUtils.showShort("手机号码获取失败~")
                    finish()
                }

                -1 -> {
                    showLogin(false, wx, sms)
                }

                3 -> {
                    load.show()
                }
                0 -> {
                    Utils.wxLogin(wxApi)
                }
                2 -> {
                    smsLogin()
                }
                1 -> {
                    load.show()
                    // A null phone or sign is sent as an empty string. The error lambda toasts the
                    // message and finishes, and the lambda after it hides the loading indicator.
                    RetrofitUtils.api(Api::class.java)
                        .oneKeyLogin(phone ?: "", sign ?: "")
                        .get<UserInfo>(this, UserInfo::class.java, {
                            ToastUtils.showShort(it.msg)
                            finish()
                        }, {
                            load.dismiss()
                        }) {
                            Utils.postLog("一键登录")
                            // initLog is fired with an empty success handler, so its result does
                            // not affect the login.
                            RetrofitUtils.api(Api::class.java)
                                .initLog()
                                .get<String> {

                                }

                            // A returned UserInfo with a non-empty errmsg counts as a failed
                            // login. The message is toasted and no user is stored, but the
                            // activity still finishes.
                            if (StringUtils.isEmpty(it.errmsg)) {
                                Config.userInfo = it
                                Bus.post(LoginEvent(true))
                            } else {
                                ToastUtils.showShort(it.errmsg ?: "未知错误~")
                            }
                            finish()
                        }
                }
            }
        }
    }


    private fun smsLogin() {
        // Inflated here only to give BottomPopup a root view; the show callback binds the view it
        // receives.
        val root = DialogLoginSmsBinding.inflate(LayoutInflater.from(this)).root
        BottomPopup.show(
            this,
            root,
            {
                // Fixed height of 270dp. Dismissing the popup by any route, including the cancel
                // button and a successful submit, stops the countdown and finishes the activity.
                it.popupHeight(SizeUtils.dp2px(270f))
                it.setPopupCallback(object : XpopupCallbackImp() {
                    override fun onDismiss(popupView: BasePopupView) {
                        super.onDismiss(popupView)
                        disposable?.dispose()
                        finish()
                    }
                })
            }
        ) { popup, view ->
            smsPopup = popup

            DialogLoginSmsBinding.bind(view).apply {
                getCode.setOnClickListener {
                    // A phone number must have at least 11 characters before a code is requested.
                    if (phone.text.isNullOrEmpty() || phone.text!!.length < 11) {
                        ToastUtils.showShort("请输入合法手机号~")
                        return@setOnClickListener
                    }
                    // The button is disabled during the request. The error handler re-enables it;
                    // on success the countdown re-enables it later.
                    getCode.isEnabled = false
                    RetrofitUtils.api(Api::class.java).sendCode(phone.text.toString())
                        .get<String>(this@LoginTransparentAct, error = {
                            it.toast()
                            getCode.isEnabled = true
                        }) {
                            code.requestFocus()
                            startCountdown(getCode)
                        }
                }

                cancel.setOnClickListener {
                    popup.dismiss()
                }

                login.setOnClickListener {
                    if (phone.text.isNullOrEmpty() || phone.text!!.length < 11) {
                        ToastUtils.showShort("请输入合法手机号~")
                        return@setOnClickListener
                    }
                    // The code must have at least 4 characters.
                    if (code.text.isNullOrEmpty() || code.text!!.length < 4) {
                        ToastUtils.showShort("请输入验证码~")
                        return@setOnClickListener
                    }

                    //关闭键盘
                    KeyboardUtils.hideSoftInput(code)

                    // If the agreement box is unchecked, the agreement prompt is shown. Its
                    // callback ticks the box and submits, so accepting needs no second tap.
                    if (!check.isChecked) {
                        Utils.showAllowLogin(this@LoginTransparentAct) {
                            check.isChecked = true
                            submitSmsLogin(this@apply, popup)
                        }
                        return@setOnClickListener
                    }

                    submitSmsLogin(this@apply, popup)

                }
            }
        }
    }

    //开始计时
    private fun startCountdown(getCode: TextView) {
        getCode.setTextColor(0xFF78767F.toInt())
        getCode.text = "60s后获取"
        // interval starts at 0 with no delay, and take(60) emits ticks 0 through 59, one per
        // second. Tick 0 shows 60s and tick 58 shows 2s. At tick 59 the label is reset and the
        // button re-enabled, about 59 seconds after the code request succeeded.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(60)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                getCode.text = "${60 - it}s后获取"
                if (it == 59L || it == 60L) {
                    getCode.isEnabled = true
                    getCode.setTextColor(0xFFEB704A.toInt())
                    getCode.text = "获取验证码"
                }
            }, {})
    }

    //提交登录
    private fun submitSmsLogin(binding: DialogLoginSmsBinding, popup: BottomPopup) {
        load.show()
        // Sends the phone and code as typed. On success, popup.dismiss() triggers the dismiss
        // callback, which also finishes the activity; the user is still stored and
        // LoginEvent(true) posted.
        RetrofitUtils.api(Api::class.java)
            .loginBySms(binding.phone.text.toString(), binding.code.text.toString())
            .get<UserInfo>(this, UserInfo::class.java, {
                ToastUtils.showShort(it.msg)
                finish()
            }, {
                load.dismiss()
            }) {
                Utils.postLog("短信登录")
                RetrofitUtils.api(Api::class.java)
                    .initLog()
                    .get<String> {

                    }
                popup.dismiss()
                Config.userInfo = it
                Bus.post(LoginEvent(true))
                finish()
            }
    }

    /**
     * Receives WeChat authorization results on the main thread. Only type 0 is handled, and a null
     * obj ends the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WXEvent) {
        if (event.type == 0) {
            if (event.obj == null) {
                finish()
                return
            }
            load.show()
            RetrofitUtils.api(Api::class.java)
                .wechatLogin(event.obj as String)
                .get<UserInfo>(this, UserInfo::class.java, {
                    ToastUtils.showShort(it.msg)
                    finish()
                }, {
                    load.dismiss()
                }) {
                    Utils.postLog("微信登录")
                    RetrofitUtils.api(Api::class.java)
                        .initLog()
                        .get<String> {

                        }
                    Config.userInfo = it
                    Bus.post(LoginEvent(true))
                    finish()
                }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Hides the shared loading popup if a request was still in flight when the activity
        // closed.
        if (load.isShow) load.dismiss()
    }

    /**
     * Shape of a login-method entry, with the same loginType and loginStatus fields that loadData
     * matches on, where loginStatus 1 means enabled.
     */
    data class LoginType(
        val appId: Int,
        val id: Int,
        val isCheck: Int,
        val loginName: String,
        val loginStatus: Int,
        val loginType: String,
        val sortNum: Int
    )

    /**
     * Returns true to the base activity; onEvent is an EventBus subscriber and receives WXEvent
     * only while this activity is registered.
     */
    override fun isEvent(): Boolean {
        return true
    }
}
