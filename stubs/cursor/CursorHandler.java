// Stand-in for the engine host's mouse-cursor handler of one view.
package cursor;

import collection.CompactMap;
import pointer.PointerIconTarget;

public class CursorHandler {
    /** Process-wide table from cursor kind to platform pointer-icon type, filled lazily. */
    public static CompactMap systemCursorIds;
    public final PointerIconTarget iconTarget;

    public CursorHandler(PointerIconTarget iconTarget) {
        this.iconTarget = iconTarget;
    }
}
