// Stand-in for the renamed background flag: true while the app is in the background, kept in step with BackgroundDetector.
package com.google.android.gms.common.api.internal;

import java.util.concurrent.atomic.AtomicBoolean;

public class d_2 {
    public static final d_2 e = new d_2();

    public final AtomicBoolean a = new AtomicBoolean();

    private d_2() {
        BackgroundDetector detector = BackgroundDetector.getInstance();
        detector.addListener(a::set);
        a.set(detector.isInBackground());
    }
}
