// Stand-in for the coroutines library's renamed deferred value.
package W4;

public interface I_2 {
    Object getCompleted();
}
