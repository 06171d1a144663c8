// Stand-in for the engine host's method call and its handler.
package channel


class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?) {
  @Suppress("UNCHECKED_CAST")
  fun <T> argument(key: String): T? = (arguments as? Map<*, *>)?.get(key) as T?
}

fun interface MethodCallHandler {
  fun onMethodCall(call: MethodCall, result: MethodResult)
}
