// Stand-in for the encoding library's registry of field descriptors per message class.
package encoding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.home.support.FieldConfig;

public final class EncoderRegistry {
    public static final Map<Class<?>, List<Entry>> REGISTERED = Collections.synchronizedMap(new LinkedHashMap<>());

    public static final class Entry {
        public final Class<?> messageClass;
        public final FieldConfig config;

        Entry(Class<?> messageClass, FieldConfig config) {
            this.messageClass = messageClass;
            this.config = config;
        }
    }

    public static Entry createEntry(Class<?> messageClass, FieldConfig config) {
        return new Entry(messageClass, config);
    }

    public static void register(Entry entry) {
        synchronized (REGISTERED) {
            REGISTERED.computeIfAbsent(entry.messageClass, k -> new ArrayList<>()).add(entry);
        }
    }

    public static RuntimeException unsupported(Object value) {
        return new UnsupportedOperationException("No encoder for " + (value == null ? "null" : value.getClass().getName()));
    }
}
