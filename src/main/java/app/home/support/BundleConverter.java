package app.home.support;

import android.os.Bundle;

/**
 * Converts event records to bundle format.
 */
public abstract class BundleConverter {
    public static final java.util.ArrayList toBundles(java.util.ArrayList events) {
        java.util.ArrayList bundles = new java.util.ArrayList<>();
        for (Object item : events) {
            // Every element must be a q3.k_2 or the cast throws; output keeps input order, one
            // bundle per event.
            q3.k_2 event = (q3.k_2) item;
            Bundle bundle = new Bundle();
            bundle.putInt("event_type", event.a);
            bundle.putLong("event_timestamp", event.b);
            bundles.add(bundle);
        }
        return bundles;
    }
}
