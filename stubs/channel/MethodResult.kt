// Stand-in for the engine host's method result.
package channel

interface MethodResult {
  fun success(result: Any?)
  fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
  fun notImplemented()
}
