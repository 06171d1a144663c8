// Stand-in for the coroutine library's intrinsic continuations that start a suspend block, with a context or restricted to an empty one.
package intrinsics

import continuations.BaseContinuation
import continuations.InterceptableContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Label 0 starts the block; label 1 hands on the block's outcome after it suspended.
private fun step(label: Int, result: Result<Any?>, start: () -> Any?): Any? = when (label) {
    0 -> {
        result.getOrThrow()
        start()
    }
    1 -> result.getOrThrow()
    else -> error("This coroutine had already completed")
}

class LambdaContinuation(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver: Any?,
) : InterceptableContinuation(completion, context) {
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = step(label++, result) { block.invoke(receiver, this) }
}

class RestrictedLambdaContinuation(
    completion: Continuation<Any?>,
    private val receiver: Any?,
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
) : BaseContinuation(completion) {
    private var label = 0

    init {
        // A context other than EmptyCoroutineContext fails with require's default message here,
        // where the library's restricted continuation names restricted suspension and
        // EmptyCoroutineContext.
        require(completion.context === EmptyCoroutineContext)
    }

    override val context: CoroutineContext get() = EmptyCoroutineContext

    override fun invokeSuspend(result: Result<Any?>): Any? = step(label++, result) { block.invoke(receiver, this) }
}

class SimpleContinuation(completion: Continuation<Any?>, context: CoroutineContext) :
    InterceptableContinuation(completion, context) {
    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
}

class RestrictedSimpleContinuation(completion: Continuation<Any?>) : BaseContinuation(completion) {
    init {
        // Same check as above, also without the library's message.
        require(completion.context === EmptyCoroutineContext)
    }

    override val context: CoroutineContext get() = EmptyCoroutineContext

    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
}
