// Stand-in for a library's renamed deferred value, passed to a pending call.
package M;

public class D_2 {
}
