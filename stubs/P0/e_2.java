// Stand-in for the credentials library's renamed callback task: hands a response to the request callback.
package P0;

public final class e_2 implements Runnable {
    private final J0.c_2 callback;
    private final K0.f_2 result;

    // Only kind 0 (deliver the response) is used here.
    public e_2(J0.c_2 callback, K0.f_2 result, int kind) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.a(result);
    }
}
