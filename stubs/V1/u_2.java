// Stand-in for a library's renamed block posted to a Handler.
package V1;

public final class u_2 implements Runnable {
    private final Runnable block;

    public u_2(Runnable block) {
        this.block = block;
    }

    @Override
    public void run() {
        block.run();
    }
}
