// Stand-in for a library's renamed owner of a registry of entries.
package s;

public final class h {
    public final Registry b = new Registry();
}
