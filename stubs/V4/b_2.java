// Stand-in for the runtime's renamed mutable int holder.
package V4;

public final class b_2 {
    public int a;
}
