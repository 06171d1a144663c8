// Stand-in for the runtime's renamed snapshot: records the values written in it.
package f0;

public final class r_2 {
    private final d0.t_2 written;

    public r_2(d0.t_2 written) {
        this.written = written;
    }

    public void w(Object value) {
        written.a(value);
    }
}
