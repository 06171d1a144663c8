// Stand-in for the core library's compat rounded corner.
package androidx.core.view;

import android.graphics.Point;

public final class RoundedCornerCompat {
    public static final int POSITION_TOP_LEFT = 0;
    public static final int POSITION_TOP_RIGHT = 1;
    public static final int POSITION_BOTTOM_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;

    /**
     * Public fields here; the library class keeps them private behind getPosition, getRadius and
     * getCenter.
     */
    public final int position;
    public final int radius;
    public final Point center;

    public RoundedCornerCompat(int position, int radius, Point center) {
        this.position = position;
        this.radius = radius;
        this.center = center;
    }
}
