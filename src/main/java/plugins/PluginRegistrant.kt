package plugins

import auth.plugin.FirebaseAuthPlugin
import engine.FlutterEngine

/** The app's plugin list, which the engine host registers on each engine it starts. */
object PluginRegistrant {
    @JvmStatic
    fun registerWith(engine: FlutterEngine) {
        engine.plugins.add(FirebaseAuthPlugin())
    }
}
