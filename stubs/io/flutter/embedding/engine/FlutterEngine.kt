// Stand-in for Flutter's embedding, not served here.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformViewRegistry

class FlutterEngine(private val context: Context) {
    val binaryMessenger = BinaryMessenger()
    val registry = PlatformViewRegistry()

    /**
     * Flutter's engine returns separate executor, controller and plugin registry objects here.
     */
    val dartExecutor get() = this
    val platformViewsController get() = this
    val plugins get() = this

    fun add(plugin: FlutterPlugin) = plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(context.applicationContext, binaryMessenger))
}
