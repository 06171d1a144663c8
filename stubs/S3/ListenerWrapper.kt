// Stand-in for the renamed task listener that relays a finished task's outcome to a message reply.
package S3

import callback.ReplyCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import j3.ResultUtils
import java.util.concurrent.CancellationException
import x4.ResultWrapper

class ListenerWrapper<T>(private val reply: ReplyCallback) : OnCompleteListener<T> {
  override fun onComplete(task: Task<T>) {
    reply(ResultWrapper(if (task.isSuccessful) task.result else ResultUtils.toErrorResult(task.exception ?: CancellationException())))
  }
}
