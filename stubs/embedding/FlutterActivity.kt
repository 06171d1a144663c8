// Stand-in for the engine host's activity base: it hosts an engine (cached or its own) and runs the app's Dart side in it.
package embedding

import android.app.Activity
import android.os.Bundle
import engine.FlutterEngine
import engine.FlutterEngineCache
import engine.FlutterLoader

enum class TransparencyMode { opaque, transparent }

open class FlutterActivity : Activity() {
  var flutterEngine: FlutterEngine? = null
    private set

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val cached = getCachedEngineId()?.let { FlutterEngineCache.getInstance().engines[it] }
    val engine = cached ?: FlutterEngine(this).also {
      val loader = FlutterLoader.getInstance()
      loader.ensureInitializationComplete(this, null)
      it.navigationChannel.setInitialRoute(getRoutePath())
      it.dartExecutor.executeDartEntrypoint(loader.findAppBundlePath(), getDartEntrypoint())
    }
    flutterEngine = engine
    configureFlutterEngine(engine)
    onEngineAttached()
  }

  override fun onDestroy() {
    if (shouldDestroyEngine()) flutterEngine?.destroy()
    super.onDestroy()
  }

  /** Registers the app's plugins, as the host does for every app. */
  open fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    Class.forName("plugins.PluginRegistrant").getMethod("registerWith", FlutterEngine::class.java)
      .invoke(null, flutterEngine)
  }

  open fun shouldDestroyEngine(): Boolean = getCachedEngineId() == null

  open fun getDartEntrypoint(): String = "main"

  open fun getCachedEngineId(): String? = null

  open fun onEngineAttached() {}

  open fun getRoutePath(): String = "/"

  open val backgroundMode: TransparencyMode
    get() = TransparencyMode.opaque
}
