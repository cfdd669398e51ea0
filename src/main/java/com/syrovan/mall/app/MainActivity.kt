/*
 * Hosts the Flutter UI and wires native pieces into its engine: the WeChat plugin, factories for
 * the AdBannerView and AdFeedView platform views, and an auth receiver that reports back to this
 * activity. A successful auth stores its token in CloudApp, and a failed one shows its message as
 * a long toast. The receiver is unregistered when the activity is destroyed.
 */
package com.syrovan.mall.app

import com.cloud.app.CloudApp
import com.cloud.app.base.utils.ToastUtil
import com.cloud.app.flutter.AuthBroadcastReceiver
import com.cloud.app.flutter.plugs.WechatPlugs
import com.cloud.app.flutter.views.*
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

class MainActivity : FlutterActivity(), AuthBroadcastReceiver.OnAuthCallback {
    private lateinit var authReceiver: AuthBroadcastReceiver

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(WechatPlugs())
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        val registry = flutterEngine.platformViewsController.registry
        registry.registerViewFactory("AdBannerView", AdViewFactory(messenger, ::AdBannerView))
        registry.registerViewFactory("AdFeedView", AdViewFactory(messenger, ::AdFeedView))
        // onDestroy reads this lateinit field, so it throws there if the engine was never
        // configured.
        authReceiver = AuthBroadcastReceiver.create(this, this)
    }

    override fun onSuccess(token: String?) = CloudApp.setToken(token)

    override fun onFail(code: Int, message: String?) = ToastUtil.showLong(message)

    override fun onDestroy() {
        unregisterReceiver(authReceiver)
        super.onDestroy()
    }
}
