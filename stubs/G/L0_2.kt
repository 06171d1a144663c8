// Stand-in for a library's renamed pending call: runs its body with the deferred and its stored pair.
package G

import M.D_2

class L0_2(private val body: (D_2, Any?, Any?) -> Any?) {
  fun p(deferred: D_2, a: Any?, b: Any?): Any? = body(deferred, a, b)
}
