// Stand-in for a library's block posted to a Handler.
package dispatch;

public final class PostedBlock implements Runnable {
    private final Runnable block;

    public PostedBlock(Runnable block) {
        this.block = block;
    }

    @Override
    public void run() {
        block.run();
    }
}
