/*
 * Keeps each forwarded value in a public field, which static dispatchers set for a given host.
 */
package app.ui;

/**
 * Receives the values a ForwardingIconHelper forwards.
 */
public class CallbackHost {
    public int primary;
    public int secondary;

    public static void dispatchPrimary(CallbackHost host, int value) {
        host.primary = value;
    }

    public static void dispatchSecondary(CallbackHost host, int value) {
        host.secondary = value;
    }
}
