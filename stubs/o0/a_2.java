// Stand-in for the lifecycle library's renamed creation extras: a map from key to value.
package o0;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class a_2 {
    public final Map<Object, Object> a = new LinkedHashMap<>();
}
