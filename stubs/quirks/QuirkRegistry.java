// Stand-in for the camera library's registry of device quirks.
package quirks;

import android.os.Build;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;

import java.util.ArrayList;
import java.util.List;

public final class QuirkRegistry {
    private static final List<Object> QUIRKS = load();

    private static List<Object> load() {
        List<Object> quirks = new ArrayList<>();
        // Every Samsung device gets the quirk here. CameraX loads it only for listed models.
        if ("samsung".equalsIgnoreCase(Build.BRAND)) {
            quirks.add(new ExtraCroppingQuirk());
        }
        return quirks;
    }

    public static <T> T get(Class<T> quirkClass) {
        for (Object quirk : QUIRKS) {
            if (quirkClass.isInstance(quirk)) return quirkClass.cast(quirk);
        }
        return null;
    }
}
