// Stand-in for the engine host's method channel: method calls carried over the messenger by channel name.
package channel


/** The reply to a call that failed. */
data class MethodError(val code: String, val message: String?, val details: Any?)

/** The reply to a call that no handler implements. */
object NotImplemented

class MethodChannel(val messenger: BinaryMessenger, val name: String) {
  fun setMethodCallHandler(handler: MethodCallHandler?) {
    messenger.setMessageHandler(name, handler?.let { h ->
      { message, reply ->
        h.onMethodCall(message as MethodCall, object : MethodResult {
          override fun success(result: Any?) = reply(result)
          override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
            reply(MethodError(errorCode, errorMessage, errorDetails))
          override fun notImplemented() = reply(NotImplemented)
        })
      }
    })
  }

  fun invokeMethod(method: String, arguments: Any?, callback: MethodResult?) {
    messenger.send(name, MethodCall(method, arguments)) { reply ->
      when (reply) {
        is MethodError -> callback?.error(reply.code, reply.message, reply.details)
        // As on the host, an empty reply (no Dart handler) counts as not implemented.
        null, NotImplemented -> callback?.notImplemented()
        else -> callback?.success(reply)
      }
    }
  }
}
