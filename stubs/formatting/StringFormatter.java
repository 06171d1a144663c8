// Stand-in for the runtime's renamed string concatenation helper.
package formatting;

public final class StringFormatter {
    public static String format(int value, String prefix) {
        return prefix + value;
    }
}
