/*
 * Routes Dart calls on the wechat_plugs channel to the shared WechatUtils helper. Attaching
 * fetches that helper and makes this plugin the channel's handler, and detaching unsets it. The
 * channel sits in the companion, so all instances share it and the last attach wins.
 */
package com.cloud.app.flutter.plugs

import com.cloud.app.utils.WechatUtils
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.*

class WechatPlugs : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var wechat: WechatUtils

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        wechat = WechatUtils.getInstance(binding.applicationContext)
        channel = MethodChannel(binding.binaryMessenger, "wechat_plugs").also { it.setMethodCallHandler(this) }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    // login replies at once with the send result. launchMiniProgram replies only when the handler
    // runs, so the Dart side waits until then.
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) = when (call.method) {
        "login" -> result.success(wechat.login())
        "launchMiniProgram" -> wechat.launchMiniProgram(call.argument("userName"), call.argument("path")) { result.success(it) }
        else -> result.notImplemented()
    }

    companion object {
        var channel: MethodChannel? = null
    }
}
