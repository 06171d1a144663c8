package app.home.support;

import androidx.appcompat.widget.ResourceManagerInternal;

/**
 * Loads drawable resources by ID.
 */
public abstract class DrawableLoader {
    public static android.graphics.drawable.Drawable getDrawable(android.content.Context context, int resId) {
        // Lookup is delegated entirely to ResourceManagerInternal; nothing is cached here.
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }
}
