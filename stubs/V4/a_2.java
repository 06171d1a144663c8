// Stand-in for the runtime's renamed boolean holder (stored as 0 or 1).
package V4;

public final class a_2 {
    public int a;
}
