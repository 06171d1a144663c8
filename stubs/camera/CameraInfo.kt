// Stand-in for the camera library's camera information interface.
package camera

interface CameraInfo
