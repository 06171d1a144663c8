/*
 * Turns a capture-mode bit mask into a pipe-separated list of mode names. Bit 4 is checked first,
 * then bit 1, then bit 2, so names appear in that order rather than in order of bit value.
 */
package app.home.support;

/**
 * Converts capture mode flags to human-readable strings.
 */
public abstract class CaptureModeFormatter {
    public static String captureModeToString(int captureModeMask) {
        java.util.ArrayList<String> modes = new java.util.ArrayList<>();
        if ((captureModeMask & 4) != 0) {
            modes.add("IMAGE_CAPTURE");
        }
        if ((captureModeMask & 1) != 0) {
            modes.add("PREVIEW");
        }
        if ((captureModeMask & 2) != 0) {
            modes.add("VIDEO_CAPTURE");
        }
        // Example: mask 7 gives "IMAGE_CAPTURE|PREVIEW|VIDEO_CAPTURE" and mask 5 gives
        // "IMAGE_CAPTURE|PREVIEW"; mask 0, or a mask with only other bits set, gives an empty
        // string.
        StringBuilder result = new StringBuilder();
        java.util.Iterator<String> it = modes.iterator();
        if (it.hasNext()) {
            result.append(it.next());
            while (it.hasNext()) {
                result.append("|");
                result.append(it.next());
            }
        }
        return result.toString();
    }
}
