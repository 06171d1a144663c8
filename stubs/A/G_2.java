// Stand-in for the credentials library's renamed task that reports a sign-in UI that could not be launched.
package A;

public final class G_2 implements Runnable {
    private final Object target;
    private final int kind;

    public G_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        Exception error = new Exception("Failed to launch the selector UI.");
        if (kind == 10) {
            ((Q0.c_2) target).h.b(error);
        } else {
            ((S0.b_2) target).h.b(error);
        }
    }
}
