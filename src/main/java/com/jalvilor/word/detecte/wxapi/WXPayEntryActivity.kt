/*
 * Handles WeChat SDK callbacks for payment: each intent is passed to the lazily built API with
 * this activity as handler, and onResp reacts only to pay responses. Success posts WXEvent with 1
 * and a fixed text on Bus; failures only show a toast or log and post nothing.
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
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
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
        // Keeps getIntent in step with the newest intent before it is handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // A null or non-pay response skips everything, including finish, so the activity stays
        // open.
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    Bus.post(
                        WXEvent(
                            1,
                            "成功"
                        )
                    )
                }
                BaseResp.ErrCode.ERR_COMM -> {
                    ToastUtils.showShort("配置出错~")
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    Logs.w(this, "取消授权")
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    ToastUtils.showShort("微信授权出错~")
                }
                else -> {
                    Logs.i(this, "其他状态：" + resp.errCode)
                }
            }
            // Closes the activity after any pay response, whatever its error code.
            finish()
        }

    }
}
