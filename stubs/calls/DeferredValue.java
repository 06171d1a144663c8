// Stand-in for a library's deferred value, passed to a pending call.
package calls;

public class DeferredValue {
}
