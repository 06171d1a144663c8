// Stand-in for a library's registry of entries.
package registry;

import java.util.ArrayList;
import java.util.List;

public final class Registry {
    public final List<RegistryEntry> entries = new ArrayList<>();

    public boolean remove(RegistryEntry entry) {
        return entries.remove(entry);
    }
}
