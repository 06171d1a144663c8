// Stand-in for the UI library's process-wide drawable manager.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ResourceManagerInternal {
    private static ResourceManagerInternal instance;

    public static synchronized ResourceManagerInternal get() {
        if (instance == null) instance = new ResourceManagerInternal();
        return instance;
    }

    /**
     * Only calls Context.getDrawable, while AppCompat's manager also applies its tints and compat
     * drawable loading.
     */
    public Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
