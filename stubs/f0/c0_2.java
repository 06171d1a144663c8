// Stand-in for the runtime's renamed scheduler: its lock, close cause and state.
package f0;

public final class c0_2 {
    public final Object c = new Object();
    public Throwable e;
    public final StateHolder t = new StateHolder();
}
