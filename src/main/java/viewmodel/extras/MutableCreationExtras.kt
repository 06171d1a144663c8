package viewmodel.extras

import java.util.LinkedHashMap
import o0.a_2

/** Extras that start out with a copy of the entries of [initialExtras]. */
class MutableCreationExtras(initialExtras: a_2) : a_2() {
  /**
   * The Int argument is never read; entries are copied from q1.a_2.b.
   */
  constructor(i: Int) : this(q1.a_2.b)

  init {
    @Suppress("UNCHECKED_CAST")
    val map = a as LinkedHashMap<Any?, Any?>
    map.putAll(initialExtras.a)
  }
}
