/*
 * Turns ad SDK events for a feed view into side effects. Failures show a long toast. Exposure and
 * close events are each posted as JSON to the ad report endpoint with session headers, and a close
 * may then ask Flutter, over the view's method channel, to destroy the feed view. Clicks do
 * nothing.
 */
package com.cloud.app.flutter.views

import com.alibaba.fastjson.JSONObject
import com.cloud.app.CloudApp
import com.cloud.app.ad.base.IAdCallback
import com.cloud.app.base.utils.Constant
import com.cloud.app.base.utils.HttpClient
import com.cloud.app.base.utils.ToastUtil

class AdFeedAdCallback(
    private val view: AdFeedView,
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
        // The data value is already a JSON string, so the body nests one serialized object inside
        // another.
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
        // Destroy is requested only when ext is non-null and has no errorCode key; a null ext or
        // one carrying errorCode leaves the view in place.
        ext?.let {
            if(!it.containsKey("errorCode")){
                view.methodChannel.invokeMethod("destroy", null)
            }
        }
    }

    override fun onClick() {

    }
}
