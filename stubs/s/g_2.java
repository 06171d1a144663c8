// Stand-in for a library's renamed registered entry.
package s;

public final class g_2 {
}
