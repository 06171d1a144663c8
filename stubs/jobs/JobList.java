// Stand-in for a library's holder of registered jobs, guarded by its lock.
package jobs;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Job;

public final class JobList {
    public final Object lock = new Object();
    public final List<Job> jobs = new ArrayList<>();
}
