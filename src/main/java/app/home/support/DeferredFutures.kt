/*
 * Bridges coroutine jobs to other completion handlers: a Deferred's outcome is copied into a
 * ListenableFuture, and a Job's failure is forwarded to a Deferred.
 */
package app.home.support

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job

@OptIn(ExperimentalCoroutinesApi::class)
fun Deferred<*>.asListenableFuture(): ListenableFuture<*> = getFuture { completer ->
    invokeOnCompletion { cause ->
        when (cause) {
            // A null cause means normal completion, so getCompleted has a value to return here.
            null -> completer.set(getCompleted())
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
    "Deferred.asListenableFuture"
}

fun Job.forwardCompletion(destination: Deferred<*>) {
    // Normal completion leaves the destination alone; a cause that is not a CancellationException
    // becomes null when passed to cancel.
    invokeOnCompletion { cause ->
        if (cause != null) destination.cancel(cause as? CancellationException)
    }
}
