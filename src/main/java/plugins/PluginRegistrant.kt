package plugins

import auth.plugin.FirebaseAuthPlugin
import engine.HomeContainer

/** The app's plugin list, which the engine host registers on each engine it starts. */
object PluginRegistrant {
    @JvmStatic
    fun registerWith(engine: HomeContainer) {
        engine.plugins.add(FirebaseAuthPlugin())
    }
}
