// Stand-in for the lifecycle library's creation extras: a map from key to value, and the empty extras.
package androidx.lifecycle.viewmodel

abstract class CreationExtras {
  val map: MutableMap<Any?, Any?> = LinkedHashMap()

  object Empty : CreationExtras()
}
