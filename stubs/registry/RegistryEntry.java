// Stand-in for a library's renamed registered entry.
package registry;

public final class RegistryEntry {
}
