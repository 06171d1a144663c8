// Stand-in for a library's registered entry.
package registry;

public final class RegistryEntry {
}
