// Stand-in for the core library's renamed compat rounded corner.
package F0;

import android.graphics.Point;

public final class l_2 {
    public final int position;
    public final int radius;
    public final Point center;

    public l_2(int position, int radius, Point center) {
        this.position = position;
        this.radius = radius;
        this.center = center;
    }
}
