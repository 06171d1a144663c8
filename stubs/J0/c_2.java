// Stand-in for the credentials library's renamed request callback: receives the response or the error.
package J0;

public interface c_2 {
    void a(Object result);

    void b(Throwable error);
}
