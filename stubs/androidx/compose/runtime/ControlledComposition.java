// Stand-in for the compose runtime's composition: records the values written while it recomposes.
package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;

public final class ControlledComposition {
    private final MutableScatterSet<Object> written;

    public ControlledComposition(MutableScatterSet<Object> written) {
        this.written = written;
    }

    public void recordWriteOf(Object value) {
        written.add(value);
    }
}
