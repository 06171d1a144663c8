package app.home.support

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult

/**
 * Helper for writing camera metadata entries into the given [StringBuilder]
 * with a brief label and a collection of key-value pairs.
 *
 * @param builder The StringBuilder to append the output to.
 * @param propertyName The name of the group of metadata being dumped.
 * @param propertyMap A map where each entry represents a metadata
 *        key/value to be written on its own line.
 */
object MetadataDumper {
    /**
     * Appends [propertyMap] entries to [builder] under [propertyName] label,
     * sorted by key name.
     */
    @JvmStatic
    fun appendMetadata(builder: StringBuilder, propertyName: String, propertyMap: Map<*, *>) {
        // An empty map prints a single "(None)" line and no entries.
        if (propertyMap.isEmpty()) {
            builder.append("$propertyName: (None)\n")
            return
        }

        builder.append("$propertyName\n")
        // Camera2 keys are labelled by their name, and anything else falls back to toString.
        fun keyName(key: Any?): String = when (key) {
            is CameraCharacteristics.Key<*> -> key.name
            is CaptureRequest.Key<*> -> key.name
            is CaptureResult.Key<*> -> key.name
            else -> key.toString()
        }

        // Object arrays are expanded element by element, because an array's own toString shows
        // only its type and hash.
        fun valueString(value: Any?): String = when (value) {
            is Array<*> -> value.joinToString(prefix = "[", postfix = "]") { it.toString() }
            else -> value.toString()
        }

        val entries = propertyMap.map { (k, v) ->
            keyName(k) to valueString(v)
        }.sortedWith(compareBy { it.first })
        for ((label, value) in entries) {
            // Labels are padded to 50 columns so the values line up, and a longer label pushes its
            // value further right.
            builder.append("  ${label.padEnd(50)} $value\n")
        }
    }
}
