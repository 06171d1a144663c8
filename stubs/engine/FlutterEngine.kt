// Stand-in for the engine host that runs the app's Dart side: its engine, messenger, plugin registry and engine cache.
// A run or a test plays the Dart side through DartMessenger.setDartHandler and DartMessenger.dispatchFromDart.
package engine

import android.content.Context
import callback.ReplyCallback
import channel.BinaryMessenger
import engine.plugins.FlutterPlugin
import engine.plugins.FlutterPluginBinding
import java.util.concurrent.ConcurrentHashMap

class DartMessenger : BinaryMessenger {
  private val nativeHandlers = ConcurrentHashMap<String, (Any?, ReplyCallback) -> Unit>()
  private val dartHandlers = ConcurrentHashMap<String, (Any?, ReplyCallback) -> Unit>()

  override fun setMessageHandler(channel: String, handler: ((message: Any?, reply: ReplyCallback) -> Unit)?) {
    if (handler == null) nativeHandlers.remove(channel) else nativeHandlers[channel] = handler
  }

  override fun send(channel: String, message: Any?, reply: ReplyCallback?) {
    val handler = dartHandlers[channel]
    if (handler == null) reply?.invoke(null) else handler(message) { reply?.invoke(it) }
  }

  /** The channels that have a native handler. */
  fun channels(): Set<String> = nativeHandlers.keys.toSortedSet()

  /** The Dart side's handler for what the native side sends on [channel]. */
  fun setDartHandler(channel: String, handler: ((message: Any?, reply: ReplyCallback) -> Unit)?) {
    if (handler == null) dartHandlers.remove(channel) else dartHandlers[channel] = handler
  }

  /** A message from the Dart side to the native handler of [channel]; no handler replies null. */
  fun dispatchFromDart(channel: String, message: Any?, reply: ReplyCallback) {
    val handler = nativeHandlers[channel]
    if (handler == null) reply(null) else handler(message, reply)
  }
}

class DartExecutor {
  val binaryMessenger = DartMessenger()
  var entrypoint: String? = null
    private set
  var bundlePath: String? = null
    private set

  fun executeDartEntrypoint(bundlePath: String, entrypoint: String) {
    check(this.entrypoint == null) { "Dart is already running" }
    this.bundlePath = bundlePath
    this.entrypoint = entrypoint
  }
}

class NavigationChannel {
  var initialRoute: String? = null
    private set

  fun setInitialRoute(route: String) {
    initialRoute = route
  }
}

class PluginRegistry(private val binding: FlutterPluginBinding) {
  private val plugins = LinkedHashMap<Class<*>, FlutterPlugin>()

  fun add(plugin: FlutterPlugin) {
    if (plugins.containsKey(plugin.javaClass)) return
    plugins[plugin.javaClass] = plugin
    plugin.onAttachedToEngine(binding)
  }

  fun removeAll() {
    val all = plugins.values.toList()
    plugins.clear()
    all.forEach { it.onDetachedFromEngine(binding) }
  }
}

class FlutterEngine(context: Context) {
  val applicationContext: Context = context.applicationContext
  val dartExecutor = DartExecutor()
  val navigationChannel = NavigationChannel()
  val plugins = PluginRegistry(FlutterPluginBinding(applicationContext, dartExecutor.binaryMessenger))

  fun destroy() {
    plugins.removeAll()
  }
}

class FlutterEngineCache private constructor() {
  val engines: MutableMap<String, FlutterEngine> = ConcurrentHashMap()

  companion object {
    private val instance = FlutterEngineCache()

    @JvmStatic
    fun getInstance(): FlutterEngineCache = instance
  }
}

/** Prepares the engine's runtime once per process and tells where the app's Dart bundle lies. */
class FlutterLoader private constructor() {
  private var context: Context? = null

  fun startInitialization(context: Context) {
    if (this.context == null) this.context = context.applicationContext
  }

  fun ensureInitializationComplete(context: Context, args: Array<String>?) {
    startInitialization(context)
  }

  fun findAppBundlePath(): String =
    checkNotNull(context) { "startInitialization was not called" }.filesDir.path + "/flutter_assets"

  companion object {
    private val instance = FlutterLoader()

    @JvmStatic
    fun getInstance(): FlutterLoader = instance
  }
}
