// Stand-in for the renamed argument checks: a non-empty string and a non-null value.
package checks;

import com.google.android.gms.common.internal.Preconditions;

public class Checks {
    public static String requireNotEmpty(String s) {
        return Preconditions.checkNotEmpty(s);
    }

    public static <T> T requireNonNull(T o) {
        return Preconditions.checkNotNull(o);
    }
}
