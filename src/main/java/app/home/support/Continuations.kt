package app.home.support

import continuations.BaseContinuation
import continuations.InterceptableContinuation
import intrinsics.LambdaContinuation
import intrinsics.RestrictedLambdaContinuation
import intrinsics.RestrictedSimpleContinuation
import intrinsics.SimpleContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

// Creates an unintercepted coroutine that runs this block with [receiver] and reports to [completion]
fun Function2<Any?, Continuation<Any?>, Any?>.createCoroutine(
    receiver: Continuation<Any?>,
    completion: Continuation<Any?>,
): Continuation<Any?> {
    // A BaseContinuation builds its own continuation through create.
    if (this is BaseContinuation) {
        return create(receiver, completion)
    }
    val context = completion.context
    // An empty context selects the restricted variant; any other context is passed on.
    if (context === EmptyCoroutineContext) {
        return RestrictedLambdaContinuation(completion, receiver, this)
    }
    return LambdaContinuation(completion, context, this, receiver)
}

/**
 * Falls back to this same continuation when it cannot be intercepted.
 */
fun Continuation<Any?>.interceptContinuation(): Continuation<Any?> =
    (this as? InterceptableContinuation)?.intercepted() ?: this

// Runs this block directly in the caller's frame; returns its result or the suspension marker
fun Function2<Any?, Continuation<Any?>, Any?>.startCoroutineUnintercepted(
    receiver: Any?,
    completion: Continuation<Any?>,
): Any? {
    val context = completion.context
    // Same empty-context split as createCoroutine.
    val continuation: BaseContinuation = if (context === EmptyCoroutineContext) {
        RestrictedSimpleContinuation(completion)
    } else {
        SimpleContinuation(completion, context)
    }
    // The block runs synchronously, and a suspension marker result means completion is resumed
    // later.
    return invoke(receiver, continuation)
}
