// Stand-in for the runtime's renamed snapshot: records the values written in it.
package f0;

import androidx.collection.MutableScatterSet;

public final class r_2 {
    private final MutableScatterSet<Object> written;

    public r_2(MutableScatterSet<Object> written) {
        this.written = written;
    }

    public void w(Object value) {
        written.add(value);
    }
}
