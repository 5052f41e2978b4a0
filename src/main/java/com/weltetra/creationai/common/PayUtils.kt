/*
 * Turns the JSON of a created order into a payment request for either the WeChat SDK or the Alipay
 * SDK.
 */
package com.weltetra.creationai.common

import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject

/**
 * Starts a payment for an order that createOrder returned. WeChat reports back through
 * WXPayEntryActivity; Alipay calls back with its resultStatus ("9000" paid, "6001" cancelled).
 */
object PayUtils {
    fun wxPay(api: IWXAPI, json: JSONObject) {
        val req = PayReq()
        // Each PayReq field is read from the JSON key with the same meaning; optString gives an
        // empty string for a missing key.
        req.appId = json.optString("appid")
        req.partnerId = json.optString("partnerid")
        req.prepayId = json.optString("prepayid")
        req.packageValue = json.optString("package")
        req.nonceStr = json.optString("noncestr")
        req.timeStamp = json.optString("timestamp")
        req.sign = json.optString("sign")
        api.sendReq(req)
    }

    fun zfbPay(payTask: PayTask, json: JSONObject, resultListener: (String?, Any?) -> Unit) {
        // payV2 blocks until the payment ends, so it runs on the io scheduler. The listener is
        // then called on the main thread with the result map's resultStatus and the map, or with
        // null and the error.
        Observable.fromCallable { payTask.payV2(json.optString("orderStr"), true) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resultListener(it["resultStatus"], it) }, { resultListener(null, it) })
    }
}
