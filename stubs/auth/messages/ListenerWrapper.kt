// Stand-in for the task listener that relays a finished task's outcome to a message reply.
package auth.messages

import callback.ReplyCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException

class ListenerWrapper<T>(private val reply: ReplyCallback) : OnCompleteListener<T> {
  override fun onComplete(task: Task<T>) {
    reply(ResultWrapper(if (task.isSuccessful) task.result else ResultUtils.toErrorResult(task.exception ?: CancellationException())))
  }
}
