// Stand-in for the camera library's interface of wrappers that can hand out what they wrap.
package camera2

import kotlin.reflect.KClass

interface Unwrappable {
  /** The wrapped object (or this) if it is an instance of [type], else null. */
  fun unwrapAs(type: KClass<*>): Any?
}
