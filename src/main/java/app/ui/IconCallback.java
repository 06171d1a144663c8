/*
 * Two setters, one per forwarded int: primary and secondary.
 */
package app.ui;

public interface IconCallback {
    void applyPrimary(int value);

    void applySecondary(int value);
}
