// Stand-in for the lifecycle library's renamed empty creation extras.
package q1;

public final class a_2 extends o0.a_2 {
    public static final a_2 b = new a_2();
}
