// Stand-in for Flutter's embedding, not served here.
package io.flutter.plugin.common

class BinaryMessenger {
    val invoked = mutableListOf<Triple<String, String, Any?>>()
    val handlers = mutableMapOf<String, MethodChannel.MethodCallHandler?>()
}

class MethodCall(val method: String, val arguments: Any?) {
    fun <T> argument(key: String) = (arguments as Map<*, *>)[key] as T?
}

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
    /**
     * Only records the call. Flutter's invokeMethod sends it to Dart.
     */
    fun invokeMethod(method: String, arguments: Any?) { messenger.invoked += Triple(name, method, arguments) }

    fun setMethodCallHandler(handler: MethodCallHandler?) { messenger.handlers[name] = handler }

    interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    fun interface Result {
        fun success(result: Any?)
        /**
         * Flutter's Result also declares error() and leaves notImplemented abstract.
         */
        fun notImplemented() {}
    }
}

class StandardMessageCodec {
    companion object {
        val INSTANCE = StandardMessageCodec()
    }
}
