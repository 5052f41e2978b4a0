/*
 * Runs the app's launch flow and decides where the user goes. A launch that has already completed
 * the flow goes straight to MainActivity. Otherwise the app info is fetched, then an agreement
 * dialog is shown until it is accepted. Acceptance leads to a visitor login and a four-page guide,
 * whose last page can offer a VIP purchase through WeChat or Alipay. Any success reaches toMain,
 * which sets the flag that skips all this next time; appInfo and products are shared between the
 * network callbacks and the click handlers.
 */
package com.weltetra.creationai.ui

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import com.alipay.sdk.app.PayTask
import com.weltetra.creationai.Config
import com.weltetra.creationai.R
import com.weltetra.creationai.common.PayUtils
import com.weltetra.creationai.common.Utils
import com.weltetra.creationai.databinding.ActSplashBinding
import com.weltetra.creationai.databinding.DialogFirstXiyiBinding
import com.weltetra.creationai.model.VipProduct
import com.weltetra.creationai.model.event.WXEvent
import com.weltetra.creationai.net.Api
import com.weltetra.creationai.ui.dialog.BuyVipPopup
import com.weltetra.mylib.MMKVUtils
import com.weltetra.mylib.OnClick
import com.weltetra.mylib.net.JUtils
import com.weltetra.mylib.net.RetrofitUtils
import com.weltetra.mylib.net.get
import com.weltetra.mylib.onPageChange
import com.weltetra.mylib.start
import com.weltetra.mylib.task.TaskManager
import com.weltetra.mylib.toast
import com.weltetra.mylib.ui.AgentwebAct
import com.weltetra.mylib.ui.BaseActivity
import com.weltetra.mylib.ui.RecyclerAdapter
import com.weltetra.mylib.ui.popup.CenterPopup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class SplashAct : BaseActivity<ActSplashBinding>() {

    /**
     * Built on first use, only when a type-0 order has been created, and handed to PayUtils.wxPay.
     */
    private val txApi by lazy {
        Utils.createWXApi(this)
    }

    /**
     * Built on first use, only when an Alipay order has been created, and handed to
     * PayUtils.zfbPay.
     */
    private val zfb by lazy {
        PayTask(this)
    }

    /**
     * Stays null if the appInfo request fails. In that case the dialog's agreement links and the
     * agreement and privacy buttons do nothing.
     */
    private var appInfo: JSONObject? = null

    /**
     * Null until the combo request succeeds. The page listener, bindProductInfo, submit and buyVIP
     * all read it to decide whether a purchase is offered.
     */
    private var products: List<VipProduct>? = null

    override fun initView() {
        super.initView()
        // Skip straight to the main screen once the splash flow has been completed
        if (SPStaticUtils.getBoolean("first_splash", false))
            toMain()
        else {
            // showXieyi runs whether or not the request succeeds. Only success stores the raw JSON
            // in MMKV and parses it into appInfo.
            RetrofitUtils.api(Api::class.java).appInfo().get<String>(this, success = {
                MMKVUtils.put("appInfo", it)
                appInfo = JSONObject(it)
                showXieyi()
            }, error = {
                showXieyi()
            })
        }
    }

    override fun initObj() {
        super.initObj()
        // Android only honours requestWindowFeature if it is called before the content view is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    private fun showXieyi() {
        // Agreement dialog is shown until the user has accepted it once
        if (!SPStaticUtils.getBoolean("first_splash_xy", false))
            // Outside touches and the back key cannot dismiss the dialog, so the user has to pick
            // one of its two buttons. Its size is fixed at 270x300 dp.
            CenterPopup.show(this, DialogFirstXiyiBinding.inflate(LayoutInflater.from(this)).root, {
                it.dismissOnTouchOutside(false)
                it.dismissOnBackPressed(false)
                it.popupWidth(SizeUtils.dp2px(270f))
                it.popupHeight(SizeUtils.dp2px(300f))
            }, { popup, view ->
                val bind = DialogFirstXiyiBinding.bind(view)
                // Declining leaves first_splash_xy false, so the dialog comes back on the next
                // launch.
                bind.cancel.setOnClickListener {
                    popup.dismiss()
                    finish()
                    AppUtils.exitApp()
                }
                // After acceptance, later launches that reach showXieyi go to showInto instead.
                bind.confirm.setOnClickListener {
                    SPStaticUtils.put("first_splash_xy", true)
                    popup.dismiss()
                    TaskManager.newInstance().preTaskEnable(true)
                    // The 500 ms delay lets the dismiss animation finish before the login request
                    // and the first-run guide.
                    it.postDelayed({ guide() }, 500)
                }

                // create() applies the text to bind.message. The two click spans open the URLs
                // from appInfo, the same way the agreement and privacy buttons do.
                SpanUtils.with(bind.message).apply {
                    append("感谢您信任并使用红薯零克查词!\n我们将持续采取互联网行业通行的技术措施和数据安全保护措施，保护您的隐私和个人信息安全您可通过阅读完整的")
                    append("《用户协议》").setClickSpan(-187324, false, {
                        appInfo?.let {
                            AgentwebAct.start(JUtils.getJStr(it, "userUrl"))
                        }
                    })
                    append("和")
                    append("《隐私政策》").setClickSpan(-187324, false, {
                        appInfo?.let {
                            AgentwebAct.start(JUtils.getJStr(it, "privacyUrl"))
                        }
                    })
                    append("了解详情。\n在上述协议中，我们将向您说明我们如何为您提供服务并保障您的用户权益，如何收集、使用、保存、共享和保护您的相关信息，以及为您提供的访问、修改、删除和您相关的信息的方式。我们会严格按照您的授权，在上述协议约定的范围内收集、存储和使用您注册信息、设备信息、日志信息、图片信息或其他经您授权的信息。使用本产品需要接入数据网络或WLAN网络。可能产生流量费用，具体详情需请您咨询当地运营商。如您已经充分阅读、理解并接受以上两份协议的内容，请您点击“同意并继续”开始接受我们的服务。")
                    create()
                }
            })
        else
            showInto()
    }

    private fun showInto() {
        // Reached when the agreement was accepted but the flow was never completed. A failure only
        // shows a toast and leaves the splash screen open with no retry.
        RetrofitUtils.api(Api::class.java).visitorsLogin().get<String>(this, success = {
            MMKVUtils.put("visitorsData", it)
            Config.interimToken = JUtils.parse<String>(it, String::class.java, "appUserToken") ?: ""
            if (!Config.isLogin()) Config.userId = JUtils.parse<String>(it, String::class.java, "userId") ?: ""
            Utils.postLog("启动页面")
            toMain()
        }, error = {
            it.toast()
        })
    }

    private fun guide() {
        // The visitor login runs while the pager below is set up, so the guide does not wait for
        // the network. Products are requested only after the login succeeds. Unlike showInto, this
        // overwrites userId every time, and a login failure is silent.
        RetrofitUtils.api(Api::class.java).visitorsLogin().get<String>(this, success = {
            MMKVUtils.put("visitorsData", it)
            Config.interimToken = JUtils.parse<String>(it, String::class.java, "appUserToken") ?: ""
            Config.userId = JUtils.parse<String>(it, String::class.java, "userId") ?: ""
            RetrofitUtils.api(Api::class.java).combo().get<String>(this, success = {
                products = JUtils.getList(it, object : TypeToken<List<VipProduct>>() {}.type)
                bindProductInfo()
            }, error = {
                if (viewBind.viewPage.currentItem == 3)
                    viewBind.buyInfo.visibility = View.GONE
            })
            Utils.postLog("启动页面")
        })
        // Four pages with indices 0–3; index 3 is the final page checked throughout this class.
        viewBind.viewPage.adapter = object : RecyclerAdapter(4) {
            override fun contentView(context: Context): View {
                return ImageView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    scaleType = ImageView.ScaleType.FIT_XY
                }
            }

            override fun bindItemHolder(holder: RecyclerAdapter.SmartHolder, position: Int) {
                val view = holder.itemView as ImageView
                when (position) {
                    0 -> view.setImageResource(R.drawable.sp1)
                    1 -> view.setImageResource(R.drawable.sp2)
                    2 -> view.setImageResource(R.drawable.sp3)
                    else -> view.setImageResource(R.drawable.sp4)
                }
            }
        }
        // The purchase info and the next button only appear on the last guide page
        viewBind.viewPage.onPageChange {
            viewBind.buyInfo.visibility = if (it == 3 && !products.isNullOrEmpty()) View.VISIBLE else View.GONE
            viewBind.nextInfo.visibility = if (it == 3) View.VISIBLE else View.GONE
        }
    }

    private fun bindProductInfo() {
        if (products.isNullOrEmpty()) {
            viewBind.buyInfo.visibility = View.GONE
        } else {
            // This follows the page listener's rule. A response that arrives while page 3 is
            // showing reveals the panel now; otherwise the listener reveals it later.
            if (viewBind.viewPage.currentItem == 3)
                viewBind.buyInfo.visibility = View.VISIBLE
            // Only the first product with isDefaultCheck "1" fills the panel; if none is flagged,
            // the texts keep their layout values. For example, productTitle "Year" and
            // originalPrice "99" show "Year ￥99", with "99" struck through below.
            products?.firstOrNull { it.isDefaultCheck == "1" }?.let {
                viewBind.discount.text = it.productTag
                viewBind.price.text = it.productTitle + " ￥" + it.originalPrice
                viewBind.note.text = it.productDesc
                viewBind.original.text = it.originalPrice
                viewBind.original.paintFlags = viewBind.original.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }

    /**
     * Setting first_splash makes the next launch skip straight through initView. finish() keeps
     * the splash screen out of the back stack.
     */
    private fun toMain() {
        TaskManager.newInstance().preTaskEnable(true)
        SPStaticUtils.put("first_splash", true)
        ActivityUtils.startActivity(MainActivity::class.java)
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WXEvent) {
        // Only type 1 counts as a successful purchase; other event types are ignored.
        when (event.type) {
            1 -> {
                ToastUtils.showShort("购买成功~")
                toMain()
            }
        }
    }

    private fun buyVIP() {
        // Does nothing while products is null. The popup's callback supplies the chosen product,
        // or null, and the payment type.
        if (products != null) {
            BuyVipPopup.show(this, products!!) { info, type ->
                Utils.postLog("启动页面购买VIP")
                if (info == null) ToastUtils.showShort("未选择购买的会员类型~")
                else {
                    // type 0 pays with WeChat, anything else with Alipay
                    RetrofitUtils.api(Api::class.java).createOrder(
                        info.productId, Config.userInfo?.userId ?: "", if (type == 0) "wx" else "zfb"
                    ).get<String>(this, success = {
                        if (type == 0) PayUtils.wxPay(txApi, JSONObject(it))
                        else PayUtils.zfbPay(zfb, JSONObject(it)) { code, _ ->
                            if (code != null && code == "9000") {
                                ToastUtils.showShort("购买成功~")
                                toMain()
                            } else ToastUtils.showShort("支付出错")
                        }
                    }, error = {
                        it.toast()
                    })
                }
            }
        }
    }

    private fun login() {
        // Without a login this opens LoginTransparentAct, and nothing resumes the purchase
        // afterwards, so the user has to tap submit again.
        if (Config.isLogin()) buyVIP()
        else LoginTransparentAct::class.java.start()
    }

    override fun clickIds(): IntArray = intArrayOf(R.id.close, R.id.submit, R.id.next, R.id.agreement, R.id.privacy)

    override fun isEvent(): Boolean = true

    @OnClick
    private fun onClick(v: View) {
        when (v.id) {
            R.id.close -> toMain()
            R.id.submit -> {
                // If no products were loaded, submit simply continues to the main screen.
                if (products.isNullOrEmpty()) toMain()
                else login()
            }
            R.id.next -> {
                // Moves forward one page and stops at the last page, index 3.
                if (viewBind.viewPage.currentItem < 3)
                    viewBind.viewPage.currentItem++
            }
            R.id.agreement -> {
                appInfo?.let {
                    AgentwebAct.start(JUtils.getJStr(it, "userUrl"))
                }
            }
            R.id.privacy -> {
                appInfo?.let {
                    AgentwebAct.start(JUtils.getJStr(it, "privacyUrl"))
                }
            }
        }
    }
}
