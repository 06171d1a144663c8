// Stand-in for the coroutines library's renamed job (a kotlinx Job).
package W4;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public class s0_2 {
    protected final Job job;

    public s0_2() {
        this(JobKt.Job(null));
    }

    protected s0_2(Job job) {
        this.job = job;
    }

    public void o(CancellationException cause) {
        job.cancel(cause);
    }
}
