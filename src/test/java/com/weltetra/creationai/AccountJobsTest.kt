/*
 * Robolectric tests of account screens against the server from Server.up, which setUp starts
 * before every test. They cover the login choices and SMS login from the profile tab, logout,
 * account cancel and the update prompt, the about page and agreement links, and feedback
 * submission. Helpers read the latest toast, host MineFrag in a plain FragmentActivity, treat the
 * last child of the content frame as the open popup and press its confirm button, while Jobs.await
 * is given conditions that hold only once asynchronous work has finished.
 */
package com.weltetra.creationai

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.CompoundButton
import android.widget.EditText
import android.webkit.WebView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.weltetra.creationai.common.Utils
import com.weltetra.creationai.model.UserInfo
import com.weltetra.creationai.net.Api
import com.weltetra.creationai.ui.AboutAct
import com.weltetra.creationai.ui.LoginTransparentAct
import com.weltetra.creationai.ui.OpinionAct
import com.weltetra.creationai.ui.frag.MineFrag
import com.weltetra.mylib.MMKVUtils
import com.weltetra.mylib.net.JUtils
import com.weltetra.mylib.net.RetrofitUtils
import com.weltetra.mylib.ui.AgentwebAct
import com.weltetra.mylib.ui.AndroidInterface
import com.blankj.utilcode.util.ActivityUtils
import kotlin.concurrent.thread
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val toast: String?
        get() {
            // Idles first so a toast posted by the preceding click exists; for a toast without set
            // text, the message TextView or first TextView child of its custom view is read
            // instead.
            shadowOf(Looper.getMainLooper()).idle()
            val t = ShadowToast.getLatestToast() ?: return null
            return ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } ?: (t.view?.findViewById<TextView>(android.R.id.message) ?: (t.view as? ViewGroup)?.getChildAt(0) as? TextView)?.text?.toString()
        }

    @Before
    fun setUp() {
        Server.up()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The profile tab in a host activity, once the server's app info has arrived. */
    private fun mine(): FragmentActivity {
        // With the cached appInfo removed, the wait below can only end once appInfo has been
        // stored again during this setup.
        MMKVUtils.remove("appInfo")
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        act.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFrag()).commitNow()
        Jobs.await { !MMKVUtils.string("appInfo").isNullOrEmpty() }
        return act
    }

    private fun View.web(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.web() }

    private fun FragmentActivity.click(id: Int) = findViewById<View>(id).performClick()

    private val FragmentActivity.popup get() = findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) }

    /**
     * Idling after the click runs the confirm action's posted work before the caller asserts.
     */
    private fun FragmentActivity.confirm() = popup.findViewById<View>(R.id.confirm).performClick().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun loginTypesFromTheServerAndItsSmsCodeLogIn() {
        val server = Server.up()
        // Starting logged out means the name check below can only pass after the SMS login.
        Config.userInfo = null
        val host = mine()
        Config.showLogin()
        // Robolectric records the start request from showLogin; that intent builds the login
        // activity.
        val act = Robolectric.buildActivity(LoginTransparentAct::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // the server offers only the SMS login
        Jobs.await { act.popup.findViewById<View>(R.id.phone) != null }
        assertEquals(View.INVISIBLE, act.popup.findViewById<View>(R.id.wx).visibility)
        act.popup.findViewById<View>(R.id.phone).performClick()
        val sms = act.popup
        val phone = sms.findViewById<EditText>(R.id.phone)
        // A seven-digit number is refused with a toast before any code is requested.
        phone.setText("1380013")
        sms.findViewById<View>(R.id.get_code).performClick()
        assertEquals("请输入合法手机号~", toast)
        phone.setText("13800138001")
        sms.findViewById<View>(R.id.get_code).performClick()
        // sentCode stays null until the code request has reached the server; the same value is
        // then typed in.
        Jobs.await { server.sentCode("13800138001") != null }
        sms.findViewById<EditText>(R.id.code).setText(server.sentCode("13800138001"))
        sms.findViewById<CompoundButton>(R.id.check).isChecked = true
        sms.findViewById<View>(R.id.login).performClick()
        // The shown name masks the middle four digits, 13800138001 becoming 138****8001, while
        // userInfo keeps the full number.
        Jobs.await { host.findViewById<TextView>(R.id.name).text == "138****8001" }
        assertEquals("13800138001", Config.userInfo!!.phone)

        // one-key and WeChat: the carrier stand-in and the WeChat SDK have no login to give
        var oneKey = 0
        // The test expects the callback to report type -1 when no one-key login is available.
        LoginUtils.oneKeyLogin(host) { type, _, _ -> oneKey = type }
        Jobs.await { oneKey == -1 }
        assertFalse(Utils.wxLogin(Utils.createWXApi(host)))
        assertEquals("未检测到微信应用，请安装微信后再试~", toast)
    }

    @Test
    fun profileShowsUserLogsOutCancelsAndOffersUpdate() {
        val server = Server.up()
        // The user is logged in through the API rather than the screens; sendCode comes first so
        // sentCode has a value for loginBySms.
        val api = RetrofitUtils.api(Api::class.java)
        api.sendCode("13800138000").blockingFirst()
        val user = JUtils.GSON().fromJson(api.loginBySms("13800138000", server.sentCode("13800138000")).blockingFirst().data, UserInfo::class.java)
        Config.userInfo = user
        val act = mine()
        val name = act.findViewById<TextView>(R.id.name)
        Jobs.await { name.text == "138****8000" }
        assertEquals("会员未开通", act.findViewById<TextView>(R.id.vip).text)

        act.click(R.id.logOut)
        // Logout and account cancel each clear userInfo after confirm, so it is restored between
        // the two.
        act.confirm()
        assertNull(Config.userInfo)
        Config.userInfo = user
        act.click(R.id.logoff)
        act.confirm()
        assertNull(Config.userInfo)

        // the server's 1.0 is newer than this install
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9"
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName))
        // An activity resolving the market intent lets the update confirm open it; the started
        // intent's data is compared with it below.
        shadowOf(app.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "market"; this.name = "Market" } })
        act.click(R.id.update)
        assertEquals("版本更新", act.popup.findViewById<TextView>(R.id.title).text)
        act.confirm()
        assertEquals(market.data, shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun aboutShowsServersTextAndAgreementsOpenItsPages() {
        val base = Server.up().baseUrl()
        val act = mine()
        act.click(R.id.about)
        val about = Robolectric.buildActivity(AboutAct::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(about.findViewById<TextView>(R.id.html).text.contains("本机替身服务器提供的关于页面"))
        for ((id, page) in listOf(R.id.privacy to "privacy", R.id.user to "user")) {
            act.click(id)
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(AgentwebAct::class.java.name, intent.component!!.className)
            val web = Robolectric.buildActivity(AgentwebAct::class.java, intent).setup().get().window.decorView.web()
            // substringBefore drops the query, so only base plus pages/<name>.html is compared.
            assertEquals(base + "pages/$page.html", shadowOf(web).lastLoadedUrl.substringBefore("?"))
        }
        // a page script's alert comes on the web view's bridge thread and shows over the page
        thread { AndroidInterface(about).alert("页面提示") }.join()
        shadowOf(Looper.getMainLooper()).idle()
        // The search covers the top activity's whole decor view and matches a TextView by exact
        // text.
        assertNotNull(Jobs.find(ActivityUtils.getTopActivity().window.decorView) { it is TextView && it.text.toString() == "页面提示" })
    }

    @Test
    fun feedbackNeedsTextAndContactThenReachesTheServer() {
        val act = Robolectric.buildActivity(OpinionAct::class.java).setup().get()
        val submit = act.findViewById<View>(R.id.submit)
        // Each submit lacks one field in order, the content and then the contact, and each gets
        // its own toast.
        submit.performClick()
        assertEquals("请输入反馈内容~", toast)
        act.findViewById<EditText>(R.id.input).setText("检测很准")
        submit.performClick()
        assertEquals("请输入联系方式~", toast)
        act.findViewById<EditText>(R.id.phone).setText("13800138000")
        submit.performClick()
        Jobs.await { act.isFinishing }
        assertEquals("已接收到反馈内容~", toast)
    }
}
