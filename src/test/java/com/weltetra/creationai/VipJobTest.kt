/*
 * Buys a membership as a new user against the replacement server. VipAct opens from the mine tab,
 * and a submit before the products arrive only toasts. The third product paid by WeChat then
 * creates an order. Once the server marks that order paid and the pay result goes out on Bus, the
 * level and the mine tab's expiry text change.
 */
package com.weltetra.creationai

import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weltetra.creationai.Jobs.await
import com.weltetra.creationai.Jobs.idle
import com.weltetra.creationai.model.event.WXEvent
import com.weltetra.creationai.ui.VipAct
import com.weltetra.creationai.ui.frag.MineFrag
import com.weltetra.mylib.Bus
import com.weltetra.mylib.MMKVUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VipJobTest {
    @Test
    fun buyVip() {
        MMKVUtils.put("vip_coupon_time", 0)
        val main = Jobs.main()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFrag>().single().requireView()
        mine.findViewById<View>(R.id.open_vip).performClick()
        // Built only up to onCreate, so the submit click below runs before the product request can
        // answer; the rest of the lifecycle follows after that click.
        val ctl = Robolectric.buildActivity(VipAct::class.java, shadowOf(Jobs.app).nextStartedActivity).create()
        val vip = ctl.get()
        vip.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        vip.findViewById<View>(R.id.submit).performClick() // before the products have come
        ctl.start().postCreate(null).resume().visible()
        idle()
        assertEquals("未选择购买的会员类型~", Jobs.toast())
        val months = vip.findViewById<RecyclerView>(R.id.months)
        await { months.adapter?.itemCount == 3 }
        // Measuring and laying out makes the list bind its cards; without it getChildAt returns
        // null.
        months.measure(0, 0); months.layout(0, 0, 3000, 1000)
        fun card(i: Int) = months.getChildAt(i)
        assertEquals(listOf("月度会员", "年度会员", "永久会员"), (0..2).map { card(it).findViewById<TextView>(R.id.title).text.toString() })
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.INVISIBLE), (0..2).map { card(it).findViewById<View>(R.id.border).visibility })
        card(2).performClick()
        Jobs.tapId(vip.window.decorView, R.id.wx)
        vip.findViewById<View>(R.id.submit).performClick()
        // orderId is private and read by reflection; it turns non-null once the order request has
        // answered.
        val orderId = VipAct::class.java.getDeclaredField("orderId").apply { isAccessible = true }
        await { orderId.get(vip) != null }
        // Before payment the level is an empty string, not the null that Jobs.login stored.
        assertEquals("", Config.membershipLevel)
        vip.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        idle()
        Jobs.tapId(vip.window.decorView, R.id.get) // the coupon offer
        vip.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        idle()
        await { vip.retainViewBind?.min?.text?.length == 2 }
        Jobs.server.markPaid(orderId.get(vip) as String)
        Bus.post(WXEvent(1, "成功")) // what WXPayEntryActivity posts for a paid order
        await { Config.membershipLevel == "永久会员" && mine.findViewById<TextView>(R.id.vip).text == "2099-12-31到期" }
    }
}
