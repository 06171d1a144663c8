package app.home.support;

import android.os.Build;

/**
 * Maps a display's platform rounded corner to its compat representation.
 */
public abstract class RoundedCornerMapper {
    public static F0.l_2 toRoundedCornerInfo(android.view.Display display, int position) {
        // Display.getRoundedCorner exists only from API 31, so older devices get null.
        if (Build.VERSION.SDK_INT < 31) return null;
        android.view.RoundedCorner corner = display.getRoundedCorner(position);
        // Null when the display has no rounded corner at this position.
        if (corner == null) return null;
        int position2;
        switch (corner.getPosition()) {
            case 0: position2 = 0; break;
            case 1: position2 = 1; break;
            case 2: position2 = 2; break;
            case 3: position2 = 3; break;
            // Positions outside 0 to 3 throw rather than map to a default.
            default: throw new IllegalArgumentException("Invalid position: " + corner.getPosition());
        }
        return new F0.l_2(position2, corner.getRadius(), corner.getCenter());
    }
}
