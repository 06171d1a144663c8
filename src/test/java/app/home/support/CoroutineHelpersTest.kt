/*
 * Exercises raw coroutine intrinsics and the future bridges: createCoroutine,
 * interceptContinuation and startCoroutineUnintercepted on hand-cast suspend lambdas,
 * asListenableFuture and forwardCompletion on jobs, and await on Guava futures. A coroutine
 * reports its end through the shared done future, which completion() fills and outcome() reads
 * with a five-second limit. Suspension points park their continuation in saved, so the test thread
 * can resume them by hand. JUnit gives each test method a fresh instance, so done completes at
 * most once per test.
 */
package app.home.support

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.SettableFuture
import java.io.IOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class CoroutineHelpersTest {
    /**
     * Continuation captured at a suspendCoroutine point; resuming it lets the coroutine run past
     * that point on the test thread.
     */
    private var saved: Continuation<Unit>? = null
    private val done = CompletableFuture<Result<Any?>>()

    /**
     * The context given here is the coroutine's own context, so it decides whether bodies run
     * undispatched or on a dispatcher; the final Result goes into done.
     */
    private fun completion(context: CoroutineContext) = Continuation<Any?>(context) { done.complete(it) }

    private fun outcome() = done.get(5, TimeUnit.SECONDS)

    /**
     * Casts a one-argument suspend lambda to its JVM shape, the argument plus a continuation, so
     * the raw intrinsics can be called on it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun block(body: suspend (Any?) -> Any?) = body as Function2<Any?, Continuation<Any?>, Any?>

    @Test
    fun createCoroutineRunsBlockRestrictedAndOnDispatcher() {
        val restricted = completion(EmptyCoroutineContext)
        // restricted is passed both as the argument r and as the completion, so the value the body
        // returns must be that same continuation object.
        val started = block { r -> suspendCoroutine<Unit> { saved = it }; r }.createCoroutine(restricted, restricted)
        // An empty context has no interceptor, so intercepting returns the coroutine itself.
        assertSame(started, started.interceptContinuation())
        started.resume(Unit)
        // After the first resume the body is parked in suspendCoroutine, so nothing has completed
        // yet.
        assertFalse(done.isDone)
        saved!!.resume(Unit)
        assertSame(restricted, outcome().getOrThrow())

        val failed = CompletableFuture<Result<Any?>>()
        // This completion's context is Dispatchers.Default, so delay and the throw run on a
        // default-dispatcher thread, and the message records that thread's name.
        val onDispatcher = block { delay(10); throw IOException(Thread.currentThread().name) }
            .createCoroutine(restricted, Continuation(Dispatchers.Default) { failed.complete(it) })
        val intercepted = onDispatcher.interceptContinuation()
        assertSame(intercepted, onDispatcher.interceptContinuation())
        intercepted.resume(Unit)
        val error = failed.get(5, TimeUnit.SECONDS).exceptionOrNull()
        // Default-dispatcher threads carry the DefaultDispatcher name prefix, which shows the
        // failure happened off the test thread.
        assertTrue(error is IOException && error.message!!.startsWith("DefaultDispatcher"))
    }

    @Test
    fun startCoroutineUninterceptedReturnsOrResumesLater() {
        // A body that never suspends returns its value directly and leaves the completion
        // uncalled.
        assertEquals("now", block { "now" }.startCoroutineUnintercepted(null, completion(EmptyCoroutineContext)))
        assertFalse(done.isDone)

        val late = block { r -> delay(10); r }.startCoroutineUnintercepted("late", completion(Dispatchers.Default))
        // delay suspends, so the start call returns the COROUTINE_SUSPENDED marker and the value
        // arrives later through the completion.
        assertSame(COROUTINE_SUSPENDED, late)
        assertEquals("late", outcome().getOrThrow())

        val failed = CompletableFuture<Result<Any?>>()
        val body = block { suspendCoroutine<Unit> { saved = it }; throw IOException() }
        // A failure after a suspension reaches the completion as a failed Result instead of being
        // thrown from the start call.
        assertSame(COROUTINE_SUSPENDED, body.startCoroutineUnintercepted(null, Continuation(EmptyCoroutineContext) { failed.complete(it) }))
        saved!!.resume(Unit)
        assertTrue(failed.get().exceptionOrNull() is IOException)
    }

    @Test
    fun asListenableFutureAndForwardCompletionFollowTheJob() {
        // Each future is created before its Deferred ends, so it must follow a later value,
        // cancellation or exception.
        val value = CompletableDeferred<Any?>()
        val valueFuture = value.asListenableFuture()
        value.complete(5)
        assertEquals(5, valueFuture.get())
        val cancelled = CompletableDeferred<Any?>()
        val cancelledFuture = cancelled.asListenableFuture()
        cancelled.cancel()
        assertTrue(cancelledFuture.isCancelled)
        val failed = CompletableDeferred<Any?>()
        val failedFuture = failed.asListenableFuture()
        failed.completeExceptionally(IOException())
        assertTrue(assertThrows(ExecutionException::class.java) { failedFuture.get() }.cause is IOException)

        // Cancelling and failing the source job both leave the destination cancelled, not failed
        // with the job's exception.
        for (end in listOf<(CompletableJob) -> Unit>({ it.cancel() }, { it.completeExceptionally(IOException()) })) {
            val job = Job()
            val destination = CompletableDeferred<Any?>()
            job.forwardCompletion(destination)
            end(job)
            assertTrue(destination.isCancelled)
        }
    }

    @Test
    fun awaitReturnsRethrowsSuspendsAndCancels() = runBlocking {
        assertEquals(1, Futures.immediateFuture(1).await())
        assertTrue(runCatching { Futures.immediateFailedFuture<Any>(IOException()).await() }.exceptionOrNull() is IOException)

        val pending = SettableFuture.create<Any?>()
        val awaiting = async { pending.await() }
        // yield lets the async coroutine start and suspend inside await before the future is set.
        yield()
        pending.set(2)
        assertEquals(2, awaiting.await())

        val hung = SettableFuture.create<Any?>()
        val job = launch { hung.await() }
        yield()
        // Cancelling the coroutine that awaits must also cancel the future it was waiting on.
        job.cancel()
        assertTrue(hung.isCancelled)
    }
}
