// Stand-in for the coroutine library's continuation base classes: a resumable state machine that hands its outcome on to its completion.
package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class BaseContinuation(val completion: Continuation<Any?>?) : Continuation<Any?> {
    open fun create(receiver: Any?, completion: Continuation<*>): Continuation<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    protected abstract fun invokeSuspend(result: Result<Any?>): Any?

    protected open fun releaseIntercepted() {}

    // Runs the chain of base continuations in a loop rather than by recursion.
    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param = result
        while (true) {
            val outcome = try {
                val value = current.invokeSuspend(param)
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            current.releaseIntercepted()
            val completion = current.completion!!
            if (completion !is BaseContinuation) {
                completion.resumeWith(outcome)
                return
            }
            current = completion
            param = outcome
        }
    }
}

abstract class InterceptableContinuation(
    completion: Continuation<Any?>?,
    override val context: CoroutineContext,
) : BaseContinuation(completion) {
    @Transient
    private var intercepted: Continuation<Any?>? = null

    fun intercepted(): Continuation<Any?> = intercepted
        ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this).also { intercepted = it }

    override fun releaseIntercepted() {
        val it = intercepted
        if (it != null && it !== this) context[ContinuationInterceptor]!!.releaseInterceptedContinuation(it)
        // Marks the release by storing this, whereas the Kotlin standard library stores a separate
        // completed-continuation marker there.
        intercepted = this
    }
}
