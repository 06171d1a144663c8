package app.home.support;

/**
 * Loads drawable resources by ID.
 */
public abstract class DrawableLoader {
    public static android.graphics.drawable.Drawable getDrawable(android.content.Context context, int resId) {
        // Lookup is delegated entirely to l.p0_2.b(); nothing is cached here.
        return l.p0_2.b().c(context, resId);
    }
}
