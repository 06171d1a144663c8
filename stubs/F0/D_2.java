// Stand-in for the core library's renamed holder of a cached reflective field.
package F0;

import java.lang.reflect.Field;

public final class D_2 {
    public static Field a;
}
