// Stand-in for the analytics library's renamed event record: type and timestamp in ms.
package q3;

public final class k_2 {
    public int a;
    public long b;
}
