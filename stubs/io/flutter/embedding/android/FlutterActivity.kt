// Stand-in for Flutter's embedding, not served here.
package io.flutter.embedding.android

import android.os.Bundle
import io.flutter.embedding.engine.FlutterEngine

open class FlutterActivity : android.app.Activity() {
    /**
     * Public here. Flutter's FlutterActivity offers only a protected getFlutterEngine().
     */
    var flutterEngine: FlutterEngine? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flutterEngine = FlutterEngine(this).also { configureFlutterEngine(it) }
    }

    open fun configureFlutterEngine(flutterEngine: FlutterEngine) {}
}
