// Stand-in for the compose runtime's recompose scope, the element kept in its scope multimap.
package androidx.compose.runtime;

public class RecomposeScopeImpl {
}
