// Stand-in for the camera library's quirk of devices that crop captures more than asked.
package androidx.camera.camera2.compat.quirk;

public final class ExtraCroppingQuirk {
}
