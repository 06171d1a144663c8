// Stand-in for a library's renamed exception helper that attaches a suppressed cause.
package j3;

public final class o_2 {
    public static void a(Throwable target, Throwable suppressed) {
        if (target != suppressed) {
            target.addSuppressed(suppressed);
        }
    }
}
