// Stand-in for the standard library's addSuppressed helper, which skips a throwable suppressing itself.
package exceptions;

public final class Exceptions {
    public static void addSuppressed(Throwable target, Throwable suppressed) {
        if (target != suppressed) {
            target.addSuppressed(suppressed);
        }
    }
}
