// Stand-in for the coroutines library's renamed completable deferred interface.
package W4;

public interface t_2 {
}
