// Stand-in for the UI library's renamed process-wide drawable manager.
package l;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class p0_2 {
    private static p0_2 instance;

    public static synchronized p0_2 b() {
        if (instance == null) instance = new p0_2();
        return instance;
    }

    public Drawable c(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
