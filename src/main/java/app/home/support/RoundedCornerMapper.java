/*
 * Converts the platform RoundedCorner that a Display reports at a position into a
 * RoundedCornerCompat. The result carries the matching compat position constant and the same
 * radius and center.
 */
package app.home.support;

import android.os.Build;
import android.view.RoundedCorner;

import androidx.core.view.RoundedCornerCompat;

/**
 * Maps a display's platform rounded corner to its compat representation.
 */
public abstract class RoundedCornerMapper {
    public static RoundedCornerCompat toRoundedCornerInfo(android.view.Display display, int position) {
        // Below API 31 there is no platform rounded-corner query, so null is returned. Null is
        // also returned when the display reports no corner at that position.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return null;
        android.view.RoundedCorner corner = display.getRoundedCorner(position);
        if (corner == null) return null;
        int position2;
        switch (corner.getPosition()) {
            case RoundedCorner.POSITION_TOP_LEFT: position2 = RoundedCornerCompat.POSITION_TOP_LEFT; break;
            case RoundedCorner.POSITION_TOP_RIGHT: position2 = RoundedCornerCompat.POSITION_TOP_RIGHT; break;
            case RoundedCorner.POSITION_BOTTOM_RIGHT: position2 = RoundedCornerCompat.POSITION_BOTTOM_RIGHT; break;
            case RoundedCorner.POSITION_BOTTOM_LEFT: position2 = RoundedCornerCompat.POSITION_BOTTOM_LEFT; break;
            // A position outside the four known corners throws instead of being mapped.
            default: throw new IllegalArgumentException("Invalid position: " + corner.getPosition());
        }
        return new RoundedCornerCompat(position2, corner.getRadius(), corner.getCenter());
    }
}
