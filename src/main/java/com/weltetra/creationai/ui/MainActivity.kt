/*
 * Hosts the app's four main tabs as fragments in R.id.content and switches between them with hide
 * and show, so a tab that is not visible stays in memory rather than being replaced. initView
 * creates the fragments and connects the bottom menu. loadData logs the visit, reports the device
 * and fetches user info, storing the result in Config and MMKV. The back key closes the screen
 * only on a second press within one second.
 */
package com.weltetra.creationai.ui

import android.animation.ValueAnimator
import android.view.KeyEvent
import com.weltetra.creationai.Config
import com.weltetra.creationai.LoginUtils
import com.weltetra.creationai.R
import com.weltetra.creationai.common.CouponUtils
import com.weltetra.creationai.common.Utils
import com.weltetra.creationai.databinding.ActivityMainBinding
import com.weltetra.creationai.net.Api
import com.weltetra.creationai.ui.frag.DiagnosisFrag
import com.weltetra.creationai.ui.frag.ExtractFrag
import com.weltetra.creationai.ui.frag.MineFrag
import com.weltetra.creationai.ui.frag.ProhibitedWordFrag
import com.weltetra.mylib.MMKVUtils
import com.weltetra.mylib.net.JUtils
import com.weltetra.mylib.net.get
import com.weltetra.mylib.net.RetrofitUtils
import com.weltetra.mylib.ui.BaseActivity
import com.weltetra.mylib.ui.BaseFragment
import com.weltetra.mylib.widget.MenuLayout
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils

/**
 * Main screen hosting four tab fragments in R.id.content, switched by the bottom menu; the menu
 * index is the index into frags.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast instead of exiting.
     */
    private var lastTime = 0L
    private val frags = arrayOfNulls<BaseFragment<*>>(4)

    override fun initView() {
        super.initView()

        frags.apply {
            // Slots 0..3 match the menu order. The null check stops a repeated initView from
            // adding the same tab twice.
            for (i in 0..3) {
                if (this[i] != null) continue
                this[i] = when (i) {
                    0 -> ProhibitedWordFrag()
                    1 -> ExtractFrag()
                    2 -> MineFrag()
                    else -> DiagnosisFrag()
                }
                FragmentUtils.add(
                    supportFragmentManager,
                    this[i]!!,
                    R.id.content,
                    true
                )
            }
        }

        // Selecting a tab logs its label, hides every created fragment, then shows the one at the
        // menu index. An index outside 0..3 would throw, and any index above 2 logs the last
        // label.
        viewBind.menu.menuListener = (object : MenuLayout.MenuListener {
            override fun menuSelect(
                menuLayout: MenuLayout,
                menu: MenuLayout.Menu,
                index: Int
            ) {
                Utils.postLog(
                    when (index) {
                        0 -> "查词"
                        1 -> "文案提取"
                        2 -> "我的"
                        else -> "AI诊断"
                    }
                )
                frags.apply {
                    for (frag in this) {
                        if (frag == null) continue
                        FragmentUtils.hide(frag)
                    }
                    FragmentUtils.show(this[index]!!)
                }
            }

            override fun menuClick(
                menuLayout: MenuLayout,
                menu: MenuLayout.Menu,
                index: Int
            ) {
            }
        })
        // The loop above fills all four slots, so the first tab can be shown at start without
        // waiting for a menu selection.
        FragmentUtils.show(frags[0]!!)
        LoginUtils.loginType(true) { }
    }

    private var isFirstShow = true
    private fun animShow(isShow: Boolean) {
        if (isFirstShow) {
            return
        }
        ValueAnimator.ofInt(
            if (isShow) SizeUtils.dp2px(60f) else 1,
            if (!isShow) SizeUtils.dp2px(60f) else 1
        ).apply {
            duration = 200
            addUpdateListener {
                viewBind.menu.layoutParams =
                    viewBind.menu.layoutParams.apply {
                        height = it.animatedValue as Int
                    }
                viewBind.menu.alpha = (it.animatedValue as Int) / SizeUtils.dp2px(60f).toFloat()
            }
        }.start()
    }

    override fun loadData() {
        super.loadData()
        Utils.postLog("打开主页")
        // The catch only prints the stack trace of exceptions thrown while issuing these calls, so
        // the screen stays open.
        try {
            RetrofitUtils.api(Api::class.java).initLog().get<String> { }
            Utils.postDevice()
            // Without stored userInfo, the request is sent with an empty user id.
            RetrofitUtils.api(Api::class.java).getUserInfo(
                Config.userInfo?.userId ?: ""
            ).get<MineFrag.UserData>(
                this@MainActivity,
                MineFrag.UserData::class.java
            ) {
                Config.userData = it
                // Stored as JSON under the key userData, next to the in-memory copy in Config.
                MMKVUtils.put("userData", JUtils.GSON().toJson(it))

                // Audit mode is on only when auditflag is 1; null or any other value turns it off.
                Config.auditMode = (it.auditflag == 1)
                    // The membership level is kept only when status is 0 or null; for example,
                    // status 1 clears it to null even when membershipLevel is set.
                    Config.membershipLevel = if ((it.status ?: 0) == 0) it.membershipLevel else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at time t shows the toast and stores t. A second press at t+600 ms
            // is under 1000, so the screen finishes. A press at t+1200 ms shows the toast again
            // instead.
            if (TimeUtils.getNowMills() - lastTime >= 1000) {
                ToastUtils.showShort("再按一次退出！")
                lastTime = TimeUtils.getNowMills()
            } else {
                finish()
            }
            // Back is always consumed here, so the default back handling never runs.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        CouponUtils.couponStart()
    }
}
