package app.home.support

import androidx.concurrent.futures.DirectExecutor
import callbacks.ContinuationListener
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.Uninterruptibles
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun ListenableFuture<*>.await(): Any? {
    try {
        if (isDone) {
            // Fast path: no suspension needed, just return the result or rethrow its cause
            return Uninterruptibles.getUninterruptibly(this)
        }
    } catch (e: ExecutionException) {
        // Rethrows the underlying cause rather than the ExecutionException wrapper.
        throw e.cause!!
    }
    // Slow path: register listener and suspend
    return suspendCancellableCoroutine { cont ->
        addListener(
            ContinuationListener(this, cont),
            DirectExecutor.INSTANCE
        )
        // Cancelling the awaiting coroutine also cancels the future, interrupting it if it is
        // running.
        cont.invokeOnCancellation { cancel(true) }
    }
}
