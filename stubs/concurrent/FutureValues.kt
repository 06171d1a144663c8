// Stand-in for the futures library's direct executor and uninterruptible future getter, handing on to guava.
package concurrent

import com.google.common.util.concurrent.Uninterruptibles
import java.util.concurrent.Executor
import java.util.concurrent.Future

enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()
}

object FutureValues {
    fun <V> getUninterruptibly(future: Future<V>): V = Uninterruptibles.getUninterruptibly(future)
}
