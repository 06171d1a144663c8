/*
 * Forwards each icon callback and its value to a static CallbackHost dispatch method for the host,
 * which also becomes the base target.
 */
package app.ui;

public final class ForwardingIconHelper extends PointerIconHelper {
    public final CallbackHost host;

    public ForwardingIconHelper(CallbackHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public final void applyPrimary(int value) {
        CallbackHost.dispatchPrimary(host, value);
    }

    @Override
    public final void applySecondary(int value) {
        CallbackHost.dispatchSecondary(host, value);
    }
}
