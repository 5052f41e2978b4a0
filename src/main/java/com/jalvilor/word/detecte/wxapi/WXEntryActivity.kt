/*
 * Receives WeChat SDK callbacks for a login request and turns each result into a WXEvent posted on
 * Bus. Each incoming intent goes to the lazily built API with this activity as handler, which
 * calls onResp; onResp posts at most one event, then closes the activity.
 */
package com.jalvilor.word.detecte.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.weltetra.creationai.common.Utils
import com.weltetra.creationai.model.event.WXEvent
import com.weltetra.mylib.Bus
import com.weltetra.mylib.net.Logs
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private val wxApi by lazy {
        Utils.createWXApi(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi.handleIntent(intent, this)
        Logs.i(this, "WXEntryActivity")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Updates the stored intent so getIntent returns this one rather than the launching one.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // A null response yields a null errCode, which falls to the else branch and posts a null
        // code.
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // Only an auth response carries the login code
                if (resp is SendAuth.Resp) {
                    // A success response that is not an auth response posts nothing, yet the
                    // activity still finishes.
                    Bus.post(
                        WXEvent(
                            0,
                            resp.code
                        )
                    )
                }
            }
            // Each failure branch posts 0 with a null code, so listeners cannot tell causes apart;
            // only the toast or log differs.
            BaseResp.ErrCode.ERR_COMM -> {
                Bus.post(
                    WXEvent(
                        0,
                        null
                    )
                )
                ToastUtils.showShort("配置出错~")
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                Logs.w(this, "取消授权")
                Bus.post(
                    WXEvent(
                        0,
                        null
                    )
                )
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                ToastUtils.showShort("微信授权出错~")
                Bus.post(
                    WXEvent(
                        0,
                        null
                    )
                )
            }
            else -> {
                Logs.i(this, "其他状态：" + resp?.errCode)
                Bus.post(
                    WXEvent(
                        0,
                        null
                    )
                )
            }
        }
        // Runs after every branch, including a null response.
        finish()
    }
}
