// Stand-in for a library's owner of a registry of entries.
package registry;

public final class RegistryOwner {
    public final Registry registry = new Registry();
}
