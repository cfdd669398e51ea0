/*
 * Flutter platform views that each show an ad inside their own FrameLayout. Construction opens a
 * channel named after the runtime class and view id, such as AdBannerView_7, and reads slotId from
 * the creation map. It then asks AdNetwork to load a banner or feed ad into that layout.
 * AdViewFactory turns a constructor reference into the factory Flutter registers.
 */
package com.cloud.app.flutter.views

import android.content.Context
import android.widget.FrameLayout
import com.cloud.app.ad.AdNetwork
import io.flutter.plugin.common.*
import io.flutter.plugin.platform.*

abstract class AdView(context: Context, messenger: BinaryMessenger, viewId: Int, args: Any?) : PlatformView {
    val methodChannel = MethodChannel(messenger, "${javaClass.simpleName}_$viewId")
    protected val container = FrameLayout(context)
    // Null args or a missing slotId key gives null. Args that are not a map, or a slotId that is
    // not a String, throw ClassCastException.
    protected val slotId = (args as Map<*, *>?)?.get("slotId") as String?
    override fun getView() = container
    override fun dispose() {}
}

class AdBannerView(context: Context, messenger: BinaryMessenger, viewId: Int, args: Any?) : AdView(context, messenger, viewId, args) {
    /**
     * Runs after AdView's initializers, so container and slotId are already set.
     */
    init { AdNetwork.load(container, slotId, "banner", AdBannerAdCallback(this)) }
}

class AdFeedView(context: Context, messenger: BinaryMessenger, viewId: Int, args: Any?) : AdView(context, messenger, viewId, args) {
    init { AdNetwork.load(container, slotId, "feed", AdFeedAdCallback(this)) }
}

class AdViewFactory(private val messenger: BinaryMessenger, private val make: (Context, BinaryMessenger, Int, Any?) -> AdView) :
    PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, viewId: Int, args: Any?) = make(context, messenger, viewId, args)
}
