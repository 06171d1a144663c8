// Stand-in for the collection library's compact array map.
package collection;

import java.util.HashMap;

public class CompactMap extends HashMap<Object, Object> {
    public CompactMap(int initialCapacity) {
        super(initialCapacity);
    }
}
