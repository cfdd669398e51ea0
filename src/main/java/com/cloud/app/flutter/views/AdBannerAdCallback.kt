/*
 * Turns ad SDK events for a banner view into side effects. Failures show a long toast. Exposure
 * and close events are each posted as JSON to the ad report endpoint, with token, device code and
 * app id headers. A close also asks the Flutter side, through the view's method channel, to
 * destroy the banner. Clicks do nothing.
 */
package com.cloud.app.flutter.views

import com.alibaba.fastjson.JSONObject
import com.cloud.app.CloudApp
import com.cloud.app.ad.base.IAdCallback
import com.cloud.app.base.utils.Constant
import com.cloud.app.base.utils.HttpClient
import com.cloud.app.base.utils.ToastUtil

class AdBannerAdCallback(
    private val view: AdBannerView,
) : IAdCallback {
    override fun onFail(errorCode: Int?, error: String?) {
        ToastUtil.showLong(error)
    }

    override fun onExposure(ad: Any?) {
        val headMap = mapOf(
            "token" to CloudApp.getToken(),
            "device_code" to CloudApp.getAppInfo().deviceCode,
            "app_id" to CloudApp.getAppInfo().appId.toString()
        )
        // A null ad is still reported, with an empty JSON object as its data.
        var jsonStr = "{}"
        ad?.let {
            jsonStr = JSONObject.toJSONString(it)
        }
        // The payload is serialized twice: data holds the ad as a JSON string, which is then
        // nested inside the outer JSON body.
        val params = mapOf(
            "isEncrypt" to false,
            "data" to jsonStr
        )
        HttpClient.getInstance().postJson("${Constant.BASE_API_URL}/api/ad/data/report", JSONObject.toJSONString(params), headMap, null)
    }

    override fun onClose(ext: Map<String, Any>?) {
        val headMap = mapOf(
            "token" to CloudApp.getToken(),
            "device_code" to CloudApp.getAppInfo().deviceCode,
            "app_id" to CloudApp.getAppInfo().appId.toString()
        )
        var jsonStr = "{}"
        ext?.let {
            jsonStr = JSONObject.toJSONString(it)
        }
        val params = mapOf(
            "isEncrypt" to false,
            "data" to jsonStr
        )
        HttpClient.getInstance().postJson("${Constant.BASE_API_URL}/api/ad/data/report", JSONObject.toJSONString(params), headMap, null)
        // Destroy is requested on every close, whether or not ext is null, unlike the feed
        // callback.
        view.methodChannel.invokeMethod("destroy", null)
    }

    override fun onClick() {

    }
}
