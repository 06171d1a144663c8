// Stand-in for the runtime's renamed mutable object holder.
package V4;

public final class d_2 {
    public Object a;
}
