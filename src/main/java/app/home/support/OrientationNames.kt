package app.home.support

import orientation.DeviceOrientation

/**
 * Top-level helper to format [DeviceOrientation] into a string.
 */
fun DeviceOrientation.orientationName(): String = when (this) {
    // The when has no else, so a new constant fails compilation until it is mapped here.
    DeviceOrientation.PORTRAIT_UP -> "PORTRAIT_UP"
    DeviceOrientation.PORTRAIT_DOWN -> "PORTRAIT_DOWN"
    DeviceOrientation.LANDSCAPE_LEFT -> "LANDSCAPE_LEFT"
    DeviceOrientation.LANDSCAPE_RIGHT -> "LANDSCAPE_RIGHT"
}
