// Stand-in for a library's pending call: runs its body with the deferred value and its stored pair.
package calls

class PendingCall(private val body: (DeferredValue, Any?, Any?) -> Any?) {
  fun execute(deferred: DeferredValue, first: Any?, second: Any?): Any? = body(deferred, first, second)
}
