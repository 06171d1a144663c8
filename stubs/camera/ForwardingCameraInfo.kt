// Stand-in for the camera library's camera information that forwards to another one.
package camera

open class ForwardingCameraInfo(open val implementation: CameraInfo) : CameraInfo by implementation
