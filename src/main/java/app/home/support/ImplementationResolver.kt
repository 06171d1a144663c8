/*
 * Finds the underlying implementation of a camera info object for a requested class.
 */
package app.home.support

import camera.CameraInfo
import camera.ForwardingCameraInfo
import camera2.Unwrappable
import kotlin.reflect.KClass

object ImplementationResolver {
    /**
     * Follows forwarding chains; yields null on a self-referencing forwarder or an unsupported
     * type.
     */
    fun resolveImplementation(source: CameraInfo, extra: KClass<*>): Any? = when (source) {
        is Unwrappable -> source.unwrapAs(extra)
        is ForwardingCameraInfo -> if (source.implementation !== source) resolveImplementation(source.implementation, extra) else null
        else -> null
    }

}
