/*
 * Runs the membership purchase screen. It loads plans and payment methods from the server, lets
 * the user pick a plan and WeChat or Alipay, creates an order, and hands it to the matching
 * payment SDK. A 100 discount coupon applies only to the 永久会员 plan. Its deadline is kept in MMKV
 * under "vip_coupon_time" in 10 ms units. While it is live, a VipActCouponTimer tick every 10 ms
 * refreshes the countdowns in monthAdapter, couponAdapter and the retain dialog, and orders switch
 * to the hidden isDefaultCheck "2" product. Leaving goes through retain(), which may offer a
 * coupon or show a retention dialog first. Payment results from the Alipay callback or a WXEvent
 * meet in postOrderSuccess, which checks the order, refreshes membership and finishes.
 */
package com.weltetra.creationai.ui

import android.graphics.Color
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.weltetra.creationai.Config
import com.weltetra.creationai.R
import com.weltetra.creationai.common.CouponUtils
import com.weltetra.creationai.common.PayUtils
import com.weltetra.creationai.common.Utils
import com.weltetra.creationai.databinding.ActVipBinding
import com.weltetra.creationai.databinding.DialogCouponGetBinding
import com.weltetra.creationai.databinding.DialogCouponRetainBinding
import com.weltetra.creationai.databinding.ItemVipCouponBinding
import com.weltetra.creationai.databinding.ItemVipMonthBinding
import com.weltetra.creationai.model.PayType
import com.weltetra.creationai.model.VipProduct
import com.weltetra.creationai.model.event.LoginEvent
import com.weltetra.creationai.model.event.WXEvent
import com.weltetra.creationai.net.Api
import com.weltetra.creationai.trimDot
import com.weltetra.creationai.ui.frag.MineFrag
import com.weltetra.mylib.Bus
import com.weltetra.mylib.IndicatorConfig
import com.weltetra.mylib.MMKVUtils
import com.weltetra.mylib.OnClick
import com.weltetra.mylib.attach
import com.weltetra.mylib.line
import com.weltetra.mylib.toast
import com.weltetra.mylib.net.JUtils
import com.weltetra.mylib.net.RetrofitUtils
import com.weltetra.mylib.net.get
import com.weltetra.mylib.ui.AgentwebAct
import com.weltetra.mylib.ui.BVQuickAdapter
import com.weltetra.mylib.ui.BaseActivity
import com.weltetra.mylib.ui.popup.CenterPopup
import com.weltetra.mylib.widget.WActionBar
import com.weltetra.mylib.widget.helper.GapDecoration
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class VipAct : BaseActivity<ActVipBinding>() {

    /**
     * The plan currently chosen, which is also the item whose isDefaultCheck is "1".
     * VipActCouponTimer reads it when the coupon expires.
     */
    var selProduct: VipProduct? = null

    /**
     * Alipay SDK task, created on first use and handed to PayUtils.zfbPay when payType is 1.
     */
    private val zfb by lazy { PayTask(this) }
    private val txApi by lazy { Utils.createWXApi(this) }
    /**
     * Full plan list from combo(), including isDefaultCheck "2" entries that monthAdapter never
     * shows; pay() looks those up for their id.
     */
    private var products: List<VipProduct>? = null
    /**
     * 0 selects WeChat ("wx") and 1 selects Alipay ("zfb"); setPayState draws the check marks from
     * it.
     */
    private var payType = 0
    /**
     * Taken from the createOrder response and passed to checkOrder once payment reports success.
     */
    private var orderId: String? = null
    /**
     * Lets postOrderSuccess run once. This matters because postOrderDone itself posts the WXEvent
     * that leads back into postOrderSuccess.
     */
    private var paySuccess = false
    /**
     * Whether the 100 coupon is applied; it changes the price only while the coupon is unexpired
     * and the 永久会员 plan is selected.
     */
    private var useCoupon = false

    /**
     * Set by VipActRetainPopupCallback once the retain dialog has closed, after which retain()
     * simply finishes.
     */
    var isRetain = false

    /**
     * Non-null only while the retain dialog is showing, so the countdown timer writes to its
     * labels only then.
     */
    var retainViewBind: DialogCouponRetainBinding? = null

    /**
     * The last argument given to pay(), kept so the LoginEvent handler can retry the same kind of
     * purchase.
     */
    private var payForm = 0

    // coupon deadline, in units of 10 ms
    var couponEndTime = 0L

    /**
     * The running countdown subscription; startCouponEnd disposes it before starting a new one,
     * and onDestroy disposes it too.
     */
    private var disposable: Disposable? = null

    /**
     * Plan cards built from four lambdas: one inflates, one sizes each card to a third of (screen
     * width minus 70 dp), one rebinds only the countdown for payload updates, and one binds
     * everything.
     */
    val monthAdapter by lazy {
        BVQuickAdapter<VipProduct, ItemVipMonthBinding>({
            ItemVipMonthBinding.inflate(it)
        }, {
            width = ScreenUtils.getAppScreenWidth().minus(SizeUtils.dp2px(70f)) / 3
            this
        }, { _, item, _ ->
            val viewBind = this
            // Remaining time is the deadline minus now in 10 ms units, shown as minutes, seconds
            // and hundredths. For example, 12345 gives 12345/6000 = 2, 345/100 = 3 and 45, so
            // "02:03:45". Once it reaches zero, the product description shows instead.
            viewBind.note.text = if (item.productTitle == "永久会员") {
                val endTime = couponEndTime - TimeUtils.getNowMills() / 10L
                if (endTime > 0L) "${((endTime / 6000).let { if (it >= 10) it else "0$it" })}:" +
                        "${
                            (endTime % 6000 / 100).let { if (it >= 10) it else "0$it" }
                        }:" +
                        "${
                            (endTime % 100).let { if (it >= 10) it else "0$it" }
                        }后失效" else item.productDesc
            } else item.productDesc
        }, { _, item ->
            val viewBind = this
            viewBind.state.text = item.productTag
            viewBind.state.visibility = if (StringUtils.isEmpty(item.productTag))
                View.GONE else View.VISIBLE
            viewBind.title.text = item.productTitle
            viewBind.note.text = if (item.productTitle == "永久会员") {
                val endTime = couponEndTime - TimeUtils.getNowMills() / 10L
                if (endTime > 0L) "${((endTime / 6000).let { if (it >= 10) it else "0$it" })}:" +
                        "${
                            (endTime % 6000 / 100).let { if (it >= 10) it else "0$it" }
                        }:" +
                        "${
                            (endTime % 100).let { if (it >= 10) it else "0$it" }
                        }后失效" else item.productDesc
            } else item.productDesc
            // isDefaultCheck "1" marks the selected card, which gets the border, the shader and
            // white note text.
            viewBind.border.visibility = if (item.isDefaultCheck == "1")
                View.VISIBLE else View.INVISIBLE
            viewBind.bg.isShaderEnable = item.isDefaultCheck == "1"
            viewBind.note.isShaderEnable = item.isDefaultCheck == "1"
            viewBind.note.setTextColor(if (item.isDefaultCheck == "1") Color.WHITE else Color.BLACK)
            viewBind.price.text = item.originalPrice.trimDot()
            viewBind.originalPrice.text = item.originalPrice.trimDot()
            // Only the 永久会员 card shows the price view; every other card shows just its original
            // price.
            viewBind.originalPrice.visibility = if (item.productTitle == "永久会员")
                View.INVISIBLE else View.VISIBLE
            viewBind.price.visibility = if (item.productTitle == "永久会员")
                View.VISIBLE else View.INVISIBLE
            // With a live coupon in use, the 永久会员 card shows the price minus 100 beside the
            // original; 298 becomes 198.0 before trimDot.
            if (item.productTitle == "永久会员"
                && (couponEndTime - TimeUtils.getNowMills() / 10) > 0 && useCoupon
            ) viewBind.price.setContent(
                (JUtils.toFloat(item.originalPrice) - 100).toString().trimDot(),
                item.originalPrice.trimDot(), false
            )
        })
    }

    /**
     * Holds at most the single "100" row added by startCouponEnd. Payload 1 redraws only the check
     * icon, and any other payload, such as the timer's 0, redraws only the countdown text.
     */
    val couponAdapter by lazy {
        BVQuickAdapter<String, ItemVipCouponBinding>({
            ItemVipCouponBinding.inflate(it)
        }, {
            height = SizeUtils.dp2px(36f)
            marginStart = SizeUtils.dp2px(15f)
            marginEnd = SizeUtils.dp2px(15f)
            topMargin = SizeUtils.dp2px(6f)
            bottomMargin = SizeUtils.dp2px(6f)
            this
        }, { _, _, payloads ->
            val viewBind = this
            if (!payloads.isNullOrEmpty()) {
                if (payloads[0] == 1) {
                    viewBind.check.setImageResource(if (selProduct?.productTitle == "永久会员"
                        && useCoupon) R.drawable.ic_check_sel else R.drawable.ic_check_nor)
                } else {
                    val endTime = (couponEndTime - TimeUtils.getNowMills() / 10)
                    viewBind.info.text = "立减100 | ${
                        (endTime / 6000).let { if (it >= 10) it else "0$it" }
                    }:" +
                            "${(endTime % 6000 / 100).let { if (it >= 10) it else "0$it" }}:" +
                            (endTime % 100).let { if (it >= 10) it else "0$it" } + "后失效"
                }
            }
        }, { _, _ ->
            val viewBind = this
            val endTime = (couponEndTime - TimeUtils.getNowMills() / 10)
            viewBind.info.text = "立减100 | ${
                (endTime / 6000).let { if (it >= 10) it else "0$it" }
            }:" +
                    "${(endTime % 6000 / 100).let { if (it >= 10) it else "0$it" }}:" +
                    (endTime % 100).let { if (it >= 10) it else "0$it" } + "后失效"
            viewBind.check.setImageResource(if (selProduct?.productTitle == "永久会员"
                && useCoupon) R.drawable.ic_check_sel else R.drawable.ic_check_nor)
        }).apply {
            attach(viewBind.coupons, LinearLayoutManager(this@VipAct), 0)
            // The coupon can be toggled only while 永久会员 is selected; otherwise a toast is shown
            // and nothing changes.
            addOnItemChildClickListener(R.id.check) { adapter, view, _ ->
                if (selProduct?.productTitle == "永久会员") {
                    useCoupon = !useCoupon
                    // The coupon row, the selected card and the total price are all refreshed so
                    // that they agree on the new useCoupon.
                    adapter.notifyItemChanged(0, 1)
                    (view as ImageView).setImageResource(if (useCoupon) R.drawable.ic_check_sel
                    else R.drawable.ic_check_nor)
                    monthAdapter.notifyItemChanged(monthAdapter.items.indexOf(selProduct))
                    viewBind.price.text = "￥" + if (useCoupon) {
                        (JUtils.toFloat(selProduct!!.originalPrice) - 100).toString().trimDot()
                    } else selProduct!!.originalPrice.trimDot()
                } else ToastUtils.showShort("满减券价格需要满200才生效！")
            }
        }
    }

    /**
     * Drives the banner's auto-advance; the first message is posted near the end of initView.
     */
    private val handler by lazy {
        VipActHandler(this, Looper.getMainLooper())
    }

    /**
     * Loading popup shown while an order is created and dismissed in the request's end callback.
     */
    private val load by lazy {
        XPopup.Builder(this).asLoading()
    }

    override fun initView() {
        super.initView()
        viewBind.indicator.line(
            IndicatorConfig(
                viewBind.viewPage,
                arrayListOf("违禁词检测", "素材提取", "文案提取"),
                arrayOf(Color.BLACK, Color.WHITE, 0xFFFF8E1C.toInt()),
                adjustMode = true,
                textSize = 14f,
                minScale = 1f,
                itemLeftPadding = SizeUtils.dp2px(10f),
                itemRightPadding = SizeUtils.dp2px(10f),
                mode = LinePagerIndicator.MODE_MATCH_EDGE,
                lineWidth = SizeUtils.dp2px(35f).toFloat(),
                xOffset = SizeUtils.dp2px(20f).toFloat()
            )
        )
        viewBind.viewPage.adapter = VipActBannerAdapter()

        // The title bar fades in over the first 200 dp of scroll: alpha is scrollY divided by that
        // distance, capped at 1, so halfway gives 0.5.
        val distance = SizeUtils.dp2px(200f).toFloat()
        viewBind.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val scroll = scrollY / distance
            viewBind.action.bgView.alpha = if (scroll < 1) scroll else 1f
            viewBind.action.getContentVp(WActionBar.ContentVp.Center)
                .getChildAt(0).alpha = if (scroll < 1) scroll else 1f
        })
        // Starts fully transparent to match a scroll position of zero.
        viewBind.action.bgView.alpha = 0f
        viewBind.action.getContentVp(WActionBar.ContentVp.Center).getChildAt(0).alpha = 0f
        viewBind.viewPage.layoutParams = viewBind.viewPage.layoutParams.apply {
            // Multiplying before dividing keeps the 307:414 ratio in integers; a 1080 px wide
            // screen gives 331560 / 414 = 800 px.
            height = 307 * ScreenUtils.getAppScreenWidth() / 414//轮播图比例
        }
        // Every card gets 10 dp on each side, widened to 15 dp on the outer edge of the first and
        // last cards. A single card gets only the left 15 dp because of the else-if.
        viewBind.months.addItemDecoration(GapDecoration { outRect, position ->
            outRect.left = SizeUtils.dp2px(10f)
            outRect.right = SizeUtils.dp2px(10f)
            if (position == 0) {
                outRect.left = SizeUtils.dp2px(15f)
            } else if (position == monthAdapter.items.size - 1) {
                outRect.right = SizeUtils.dp2px(15f)
            }
        })
        monthAdapter.attach(
            viewBind.months,
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false),
            0
        )
        // Tapping an unselected card moves isDefaultCheck "1" from the old selection to it,
        // redraws both cards and recomputes the total, applying the discount when the coupon
        // qualifies.
        monthAdapter.setOnItemClickListener { adapter, _, i ->
            adapter.getItem(i)?.run {
                if (isDefaultCheck != "1") {
                    var lastIndex = -1
                    selProduct?.run {
                        lastIndex = adapter.items.indexOf(this)
                        isDefaultCheck = "0"
                    }
                    isDefaultCheck = "1"
                    selProduct = this
                    if (lastIndex != -1) adapter.notifyItemChanged(lastIndex)
                    adapter.notifyItemChanged(adapter.items.indexOf(this))
                    viewBind.price.text = "￥${selProduct?.originalPrice?.trimDot()}"
                    if ((couponEndTime - TimeUtils.getNowMills() / 10) > 0
                        && productTitle == "永久会员" && useCoupon
                    )
                        viewBind.price.text = "￥" +
                                (JUtils.toFloat(originalPrice) - 100).toString().trimDot()
                    // The coupon's check icon depends on the selected plan, so its row is redrawn
                    // as well.
                    if (couponAdapter.items.isNotEmpty()) couponAdapter.notifyItemChanged(0)
                }
            }
        }

        SpanUtils.with(viewBind.agreement).append("阅读并同意")
            .append("《会员协议》")
            .setClickSpan(0xFFFD2444.toInt(), false) {
                // Agreement links read their URL from the JSON cached under "appInfo"; with
                // nothing cached, the tap does nothing.
                MMKVUtils.string("appInfo").run {
                    if (!StringUtils.isEmpty(this)) AgentwebAct.start(
                        JUtils.getJStr(JSONObject(this!!), "memberServiceUrl")
                    )
                }
            }.create()

        viewBind.wx.setOnClickListener { payType = 0;setPayState() }
        viewBind.zfb.setOnClickListener { payType = 1;setPayState() }

        viewBind.action.getContentVp(WActionBar.ContentVp.Left)
            .getChildAt(0).setOnClickListener {
                retain()
            }

        // The deadline survives restarts through MMKV; startCouponEnd, which runs after the plans
        // load, decides whether it is still live.
        couponEndTime = MMKVUtils.long("vip_coupon_time")
        // Message 1 advances the banner every 2 s, and VipActHandler re-posts it each time.
        handler.sendEmptyMessageDelayed(1, 2000)

        SpanUtils.with(viewBind.note).append("温馨提示\n1.若开通特权后10分钟内未到账，请尝试刷新页面或联系我们" +
                "（通过 我的--意见反馈）\n2.用户开通会员之前，本产品提供免费体验次数，请试用满意后开通会员，" +
                "虚拟产品一经购买使用不支持退款。详情请查看")
            .append("《消费者权益保护法》")
            .append("\n3.本服务输出内容仅供参考,用户应审慎判" +
                    "断其真实性、可靠性，且相应内容不可用于商用\n4.开通特权则表示您已同意")
            .append("《用户协议》")
            .setClickSpan(0xFFFD2444.toInt(), false) {
                MMKVUtils.string("appInfo").run {
                    if (!StringUtils.isEmpty(this)) AgentwebAct.start(
                        JUtils.getJStr(JSONObject(this!!), "userUrl")
                    )
                }
            }
            .append("、")
            .append("《隐私协议》")
            .setClickSpan(0xFFFD2444.toInt(), false) {
                MMKVUtils.string("appInfo").run {
                    if (!StringUtils.isEmpty(this)) AgentwebAct.start(
                        JUtils.getJStr(JSONObject(this!!), "privacyUrl")
                    )
                }
            }
            .append("及")
            .append("《会员服务协议》")
            .setClickSpan(0xFFFD2444.toInt(), false) {
                MMKVUtils.string("appInfo").run {
                    if (!StringUtils.isEmpty(this)) AgentwebAct.start(
                        JUtils.getJStr(JSONObject(this!!), "memberServiceUrl")
                    )
                }
            }
            .append("\n5.会员时长中，1个月=30天。\n" +
                    "6.会员仅支持在本应用使用。\n7.如有其他疑问，" +
                    "请前往意见反馈"
            ).create()
    }

    /**
     * payType 0 ticks WeChat and clears Alipay; 1 does the reverse.
     */
    private fun setPayState() {
        viewBind.wxCheck.setImageResource(
            if (payType == 1) R.drawable.ic_check_nor else R.drawable.ic_check_sel
        )
        viewBind.zfbCheck.setImageResource(
            if (payType == 0) R.drawable.ic_check_nor else R.drawable.ic_check_sel
        )
    }

    override fun loadData() {
        super.loadData()
        // If no plan comes preselected, the first one is marked "1" and chosen. Plans marked "2"
        // stay in products but are filtered out of the cards.
        RetrofitUtils.api(Api::class.java).combo().get<String>(this, error = {
            it.toast()
        }, success = {
            JUtils.getList<List<VipProduct>>(it, VipActProductsType().type)?.run {
                products = this
                selProduct = firstOrNull { it.isDefaultCheck == "1" }
                if (selProduct == null && isNotEmpty()) selProduct = get(0).apply {
                    isDefaultCheck = "1"
                }
                viewBind.price.text = "￥" + selProduct?.originalPrice?.trimDot()
                monthAdapter.submitList(filter { it.isDefaultCheck != "2" })
                // Started here so the countdown begins only once the cards it refreshes exist.
                startCouponEnd()
            }
        })

        RetrofitUtils.api(Api::class.java).productPayMethod().get<String>(
            success = {
                JUtils.getList<List<PayType>>(it, VipActPayTypesType().type)?.run {
                    val wxPay = firstOrNull { it.payType == "wx" }
                    val zfbPay = firstOrNull { it.payType == "zfb" }
                    // A method that is missing or has payStatus "1" is hidden and the other
                    // forced; isCheck "1" on a shown method then sets the preferred default, Alipay
                    // winning if both say so.
                    if (wxPay == null || wxPay.payStatus == "1") {
                        viewBind.wx.visibility = View.GONE
                        payType = 1
                        setPayState()
                        viewBind.zfbCheck.isEnabled = false
                        viewBind.zfb.isEnabled = false
                    }
                    // This block runs second, so when both methods are hidden, payType ends at 0.
                    if (zfbPay == null || zfbPay.payStatus == "1") {
                        viewBind.zfb.visibility = View.GONE
                        payType = 0
                        setPayState()
                        viewBind.wxCheck.isEnabled = false
                        viewBind.wx.isEnabled = false
                    }
                    if (wxPay?.isCheck == "1" && wxPay.payStatus != "1") {
                        payType = 0
                        setPayState()
                    }
                    if (zfbPay?.isCheck == "1" && zfbPay.payStatus != "1") {
                        payType = 1
                        setPayState()
                    }
                }
            })
        Utils.postLog("购买VIP页面")
    }

    override fun clickIds(): IntArray {
        return intArrayOf(R.id.submit)
    }

    @OnClick
    private fun onClick(v: View) {
        // An unticked agreement box goes through Utils.showAllowLogin, whose callback ticks the
        // box and then pays; pay() itself handles a missing selection.
        if (!viewBind.checkBox.isChecked) {
            Utils.showAllowLogin(this, true) {
                viewBind.checkBox.isChecked = true
                pay()
            }
        } else if (selProduct == null) ToastUtils.showShort("未选择购买的会员类型~")
        else pay()
    }

    /**
     * type 1 comes from the retain dialog and buys the 永久会员 plan whatever is selected; type 0 buys
     * selProduct. Either way the current payType chooses the channel.
     */
    private fun pay(type: Int = 0) {
        // When this returns early, the LoginEvent handler later calls pay(payForm) again, which is
        // why payForm is stored first.
        if (!Config.showLogin()) return
        payForm = type
        val product = if (type == 1) products?.firstOrNull { it.productTitle == "永久会员" }
        else selProduct
        if (product == null) {
            ToastUtils.showShort("未选择购买的会员类型~")
            return
        }
        Utils.postLog("购买VIP")
        load.show()
        // With the coupon live and applied to 永久会员, the order uses the id of the hidden
        // isDefaultCheck "2" product, or the plan's own id if there is none.
        val id = if (couponEndTime - TimeUtils.getNowMills() / 10 > 0 &&
            product.productTitle == "永久会员" && useCoupon
        ) products?.firstOrNull { it.isDefaultCheck == "2" }?.productId ?: product.productId
        else product.productId
        RetrofitUtils.api(Api::class.java).createOrder(
            id, Config.userInfo?.userId ?: "",
            if (payType == 0) "wx" else "zfb"
        ).get<String>(
            this,
            success = {
                orderId = JUtils.parse(it, String::class.java, "orderId")
                if (payType == 0) PayUtils.wxPay(txApi, JSONObject(it))
                else PayUtils.zfbPay(zfb, JSONObject(it)) { code, _ ->
                    if (code == "9000") {
                        postOrderSuccess()
                    } else if (code != "6001") ToastUtils.showShort("支付失败~")
                }
            }, end = { load.dismiss() },
            error = { it.toast() })
    }

    /**
     * Also clears the stored coupon deadline. When orderId is missing, it finishes without the
     * server check and without the success toast.
     */
    private fun postOrderSuccess() {
        if (paySuccess) return
        paySuccess = true
        MMKVUtils.put("vip_coupon_time", 0)
        if (orderId == null) {
            postOrderDone(false)
            return
        }
        // A failed check still finishes the screen, just without the success toast.
        RetrofitUtils.api(Api::class.java).checkOrder(orderId
            ?: "", Config.userInfo?.userId ?: "").get<String>(this, error = {
            it.toast()
            postOrderDone(false)
        }, success = {
            postOrderDone(true)
        })
    }

    /**
     * Refreshes membership and posts a type 1 WXEvent before finishing; this activity receives
     * that event too, but paySuccess stops it from repeating.
     */
    private fun postOrderDone(showToast: Boolean) {
        updateLevel()
        Bus.post(WXEvent(1, "成功"))
        if (showToast) ToastUtils.showShort("购买成功~")
        finish()
    }

    /**
     * Rebuilds coupon state from couponEndTime. A logged-in member loses any stored coupon. For
     * anyone else, a positive remaining time shows the coupon row, applies the discount and starts
     * the countdown.
     */
    private fun startCouponEnd() {
        useCoupon = true
        if (!StringUtils.isEmpty(Config.membershipLevel) && Config.isLogin) {
            MMKVUtils.put("vip_coupon_time", 0)
            couponEndTime = 0L
        }
        val endTime = couponEndTime - TimeUtils.getNowMills() / 10
        // Disposed first so a second call never leaves two timers updating the views.
        disposable?.dispose()
        if (endTime > 0
            && (StringUtils.isEmpty(Config.membershipLevel) || !Config.isLogin)
        ) {
            if (couponAdapter.items.isNotEmpty()) couponAdapter.removeAtRange(0 until couponAdapter.items.size)
            couponAdapter.add("100")
            if (selProduct?.productTitle == "永久会员" && useCoupon) viewBind.price.text = "￥" +
                    (JUtils.toFloat(selProduct!!.originalPrice) - 100).toString().trimDot()
            monthAdapter.notifyItemChanged(monthAdapter.items.indexOf(
                monthAdapter.items.firstOrNull { it.productTitle == "永久会员" }
            ), 0)
            // Ticks every 10 ms starting now. take(endTime + 1) emits ticks 0 through endTime, so
            // VipActCouponTimer updates on the first endTime ticks and cleans up on the last;
            // 60000 lasts about 600 s.
            disposable = Observable.interval(0, 10, TimeUnit.MILLISECONDS)
                .take(endTime + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VipActCouponTimer(endTime, this@VipAct))
        } else {
            if (couponAdapter.items.isNotEmpty()) couponAdapter.removeAtRange(0 until couponAdapter.items.size)
        }
    }

    /**
     * Back and the action bar's left button both end up here. Logged-in members leave at once.
     * Others without a live coupon get the coupon dialog; others see the retain dialog once and
     * leave on the next try.
     */
    private fun retain() {
        if (!StringUtils.isEmpty(Config.membershipLevel) && Config.isLogin) finish()
        else if (couponEndTime - TimeUtils.getNowMills() / 10 <= 0) {
            CenterPopup.show(
                this@VipAct, DialogCouponGetBinding.inflate(LayoutInflater.from(this)).root,
                {
                    // Back and outside touches cannot close this dialog, so it ends only through
                    // its two buttons, and both of them grant the coupon.
                    it.dismissOnBackPressed(false)
                    it.dismissOnTouchOutside(false)
                }
            ) { popup, view ->
                DialogCouponGetBinding.bind(view).apply {
                    deals.text = "￥100"
                    dismiss.setOnClickListener { popup.dismiss();getCoupon() }
                    get.setOnClickListener { popup.dismiss();getCoupon() }
                }
            }
        } else if (isRetain) finish()
        else CenterPopup.show(this@VipAct, DialogCouponRetainBinding.inflate(LayoutInflater.from(this)).root,
            {
                // When the dialog closes, the callback marks it as shown and drops retainViewBind.
                it.setPopupCallback(VipActRetainPopupCallback(this@VipAct))
                it.dismissOnBackPressed(true)
                it.dismissOnTouchOutside(true)
            }
        ) { popup, view ->
            retainViewBind = DialogCouponRetainBinding.bind(view).apply {
                // Buys the 永久会员 plan through pay(1) whatever card is selected.
                open.setOnClickListener { pay(1);popup.dismiss() }
                dismiss.setOnClickListener { popup.dismiss() }
            }
        }
    }

    private fun getCoupon() {
        // Sets a deadline 60000 units ahead, which is 600 s or ten minutes in 10 ms units, and
        // persists it so it survives leaving the screen.
        couponEndTime = 60000 + TimeUtils.getNowMills() / 10
        MMKVUtils.put("vip_coupon_time", couponEndTime)
        CouponUtils.couponStart()
        startCouponEnd()
        useCoupon = true
        // If another plan was selected, the selection moves to 永久会员 so the new coupon applies;
        // both the old and new cards are redrawn.
        selProduct?.run {
            if (productTitle != "永久会员") {
                val index = monthAdapter.items.indexOf(this)
                isDefaultCheck = "0"
                selProduct = monthAdapter.items.firstOrNull { it.productTitle == "永久会员" }
                    ?.apply {
                        isDefaultCheck = "1"
                    }
                monthAdapter.notifyItemChanged(index)
            }
            monthAdapter.notifyItemChanged(monthAdapter.items.indexOf(selProduct))
        }
        // Set here because startCouponEnd ran before the selection switched.
        if (selProduct?.productTitle == "永久会员") {
            viewBind.price.text = "￥" + (JUtils.toFloat(selProduct!!.originalPrice) - 100).toString().trimDot()
        }
    }

    /**
     * Back is routed through retain() and consumed, so it never closes the screen directly.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            retain()
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun isEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvent) {
        // Retries the purchase with the stored payForm after a login event.
        pay(payForm)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WXEvent) {
        // Type 1 starts the completion path; since postOrderDone posts this same type, paySuccess
        // makes the second arrival a no-op.
        if (event.type == 1) postOrderSuccess()
    }

    /**
     * Copies fresh user info into Config, with auditMode true only when auditflag is 1; nothing is
     * requested without a logged-in user.
     */
    private fun updateLevel() {
        if (Config.userInfo != null)
            RetrofitUtils.api(Api::class.java).getUserInfo(Config.userInfo?.userId ?: "").get(
                this,
                outType = MineFrag.UserData::class.java, success = { it: MineFrag.UserData ->
                    Config.userData = it
                    Config.membershipLevel = it.membershipLevel
                    Config.auditMode = it.auditflag == 1
                }
            )
    }

    /**
     * Stops the countdown and the banner messages so neither touches views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        handler.removeCallbacksAndMessages(null)
    }
}
