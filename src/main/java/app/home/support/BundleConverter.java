package app.home.support;

import android.os.Bundle;

import analytics.EventRecord;

/**
 * Converts event records to bundle format.
 */
public abstract class BundleConverter {
    public static final java.util.ArrayList toBundles(java.util.ArrayList events) {
        java.util.ArrayList bundles = new java.util.ArrayList<>();
        for (Object item : events) {
            // Every element must be an EventRecord or the cast throws; output keeps input order, one
            // bundle per event.
            EventRecord event = (EventRecord) item;
            Bundle bundle = new Bundle();
            bundle.putInt("event_type", event.type);
            bundle.putLong("event_timestamp", event.timestamp);
            bundles.add(bundle);
        }
        return bundles;
    }
}
