/*
 * Routes one incoming value to one of eleven handlers chosen by an integer kind, so a single
 * function object can serve as the callback for credential sign-in, coroutine completion, Compose
 * recomposition bookkeeping and cleanup work. The constructor captures two objects, and invoke
 * casts them, together with the incoming value, to the types the chosen branch expects. Kinds 0, 1
 * and 3 pass credential results on to an executor or to a hidden activity, and kinds 7 and 8 copy
 * the outcome of a finished Deferred into another waiter. The remaining kinds update or prune
 * shared state, taking the owner's lock where the code shows one.
 */
package app.credentials

import android.app.PendingIntent
import android.content.Intent
import android.os.CancellationSignal

import androidx.collection.MutableScatterSet
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.Recomposer
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CredentialProviderBaseController
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.LaunchFailureReport
import androidx.credentials.playservices.controllers.ResponseDelivery
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity

import calls.DeferredValue
import calls.PendingCall

import com.google.android.gms.auth.api.identity.BeginSignInResult

import dispatch.PostedBlock

import exceptions.Exceptions

import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

import jobs.AwaiterList
import jobs.JobList

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.HandlerContext

import registry.RegistryEntry
import registry.RegistryOwner

/**
 * Shared one-argument callback; [kind] selects which handler runs on
 * [first] and [second].
 */
class DispatchingCallback(
    val kind: Int,
    val first: Any,
    val second: Any?,
) : (Any?) -> Any? {
    /**
     * Every branch returns Unit except kind 2, which returns whatever call.execute returns. A wrong
     * type in first, second or value fails with ClassCastException at the cast.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?): Any? =
        when (kind) {
            // The response is not delivered on the calling thread: a ResponseDelivery wrapping the
            // callback and the response is handed to the executor, and let only turns the result
            // into Unit.
            0 ->
                (first as Executor).execute(
                    ResponseDelivery(
                        second as CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
                        value as GetCredentialResponse,
                        0,
                    ),
                ).let { Unit }
            // Kinds 1 and 3 share one launch path. They differ only in the controller type, where
            // the pending intent comes from, the flow tag, and the code given to
            // LaunchFailureReport (10 here, 11 in kind 3).
            1 -> {
                val signal = first as CancellationSignal
                val controller = second as CredentialProviderBeginSignInController
                val context = controller.context
                val result = value as BeginSignInResult
                // When cancellationReviewer returns true, the hidden activity is never started and
                // nothing is reported, so the branch ends quietly with Unit.
                if (!CredentialProviderPlayServicesImpl.cancellationReviewer(signal)) {
                    val intent = Intent(context, HiddenActivity::class.java)
                    CredentialProviderBaseController.generateHiddenActivityIntent(
                        controller.resultReceiver, intent, "BEGIN_SIGN_IN",
                    )
                    // The pending intent from the sign-in result rides on the same intent that
                    // generateHiddenActivityIntent has just filled with the controller's result
                    // receiver.
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", result.pendingIntent)
                    try {
                        // Any exception from startActivity is caught, so a launch failure never
                        // escapes invoke and surfaces only through the controller's executor.
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        // Report the failure unless the request was cancelled meanwhile.
                        if (!CredentialProviderPlayServicesImpl.cancellationReviewer(signal)) {
                            controller.executor.execute(LaunchFailureReport(controller, 10))
                        }
                    }
                }
                Unit
            }
            // For example, if map holds call mapped to Pair(a, b), this runs
            // call.execute(deferred, a, b) and returns its result. A call missing from the map
            // throws IllegalArgumentException, and a stored value that is not a Pair throws
            // ClassCastException.
            2 -> {
                val map = first as HashMap<Any?, Any?>
                val deferred = second as DeferredValue
                val call = value as PendingCall
                val future = map[call] ?: throw IllegalArgumentException("Required value was null.")
                val entry = future as Pair<*, *>
                call.execute(deferred, entry.first, entry.second)
            }
            3 -> {
                val signal = first as CancellationSignal
                val controller = second as CredentialProviderGetSignInIntentController
                val context = controller.context
                // Unlike kind 1, the value here is already the PendingIntent rather than a result
                // object holding one.
                val pendingIntent = value as PendingIntent
                if (!CredentialProviderPlayServicesImpl.cancellationReviewer(signal)) {
                    val intent = Intent(context, HiddenActivity::class.java)
                    CredentialProviderBaseController.generateHiddenActivityIntent(
                        controller.resultReceiver, intent, "SIGN_IN_INTENT",
                    )
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingIntent)
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        // Report the failure unless the request was cancelled meanwhile.
                        if (!CredentialProviderPlayServicesImpl.cancellationReviewer(signal)) {
                            controller.executor.execute(LaunchFailureReport(controller, 11))
                        }
                    }
                }
                Unit
            }
            // removeCallbacks drops every pending post of this block from the handler's queue. A
            // block that is already running or was never posted is unaffected.
            4 -> {
                (first as HandlerContext).handler.removeCallbacks(second as PostedBlock)
                Unit
            }
            // The write is always recorded on the composition. When second is null, the set is
            // skipped and only the composition sees the write.
            5 -> {
                (first as ControlledComposition).recordWriteOf(value)
                (second as MutableScatterSet<Any?>?)?.add(value)
                Unit
            }
            6 -> {
                // Only the shutdown reason passed as second is kept; when it is null, the
                // completion value is ignored and closeCause becomes null.
                val recomposer = first as Recomposer
                var parent = second as Throwable?
                synchronized(recomposer.stateLock) {
                    // Copying the var into a val lets the null check below smart-cast it.
                    val shutdownReason = parent
                    parent =
                        if (shutdownReason == null) {
                            null
                        } else {
                            // For example, with second an IllegalStateException and value an
                            // IOException, closeCause becomes that IllegalStateException carrying
                            // the IOException as suppressed. If value is null or a
                            // CancellationException, the IllegalStateException is kept unchanged.
                            val thrown = value as Throwable?
                            // Attach the completion cause unless it is a plain cancellation.
                            if (thrown != null && thrown !is CancellationException) {
                                Exceptions.addSuppressed(shutdownReason, thrown)
                            }
                            shutdownReason
                        }
                    recomposer.closeCause = parent
                    // closeCause is set before the state turns ShutDown, and both happen inside
                    // stateLock, so code that reads ShutDown under the same lock also sees the
                    // cause.
                    recomposer.state.value = Recomposer.State.ShutDown
                }
                Unit
            }
            // value is the completion cause and is null on success. This branch must run only
            // after the deferred has completed, because getCompleted throws IllegalStateException
            // while it is still active.
            7 -> {
                val deferred = first as Deferred<*>
                val consumer = second as CompletableDeferred<Any?>
                val thrown = value as Throwable?
                if (thrown != null) {
                    // A cancellation cancels the consumer, any other failure completes it
                    // exceptionally, and only success reads getCompleted() and completes it.
                    if (thrown is CancellationException) {
                        consumer.cancel(thrown)
                    } else {
                        consumer.completeExceptionally(thrown)
                    }
                } else {
                    consumer.complete(deferred.getCompleted())
                }
                Unit
            }
            8 -> {
                val completer = first as CallbackToFutureAdapter.Completer<Any?>
                val deferred = second as Deferred<*>
                val thrown = value as Throwable?
                if (thrown != null) {
                    // The same three-way split applies here: setCancelled() on cancellation,
                    // setException() on failure, and set() with the completed value.
                    if (thrown is CancellationException) completer.setCancelled() else completer.setException(thrown)
                } else {
                    // getCompleted is read only on the success path, so the deferred must already
                    // be complete whenever value is null.
                    completer.set(deferred.getCompleted())
                }
                Unit
            }
            9 ->
                (first as RegistryOwner).registry.remove(second as RegistryEntry).let { Unit }
            10 -> {
                // The same list object is both notified and passed to removeAll, so exactly the
                // consumers that were completed are the ones taken out of pending.awaiters.
                val consumers = first as List<CompletableDeferred<Any?>>
                val pending = second as AwaiterList
                val thrown = value as Throwable?
                if (thrown != null) {
                    // Every consumer in the list is notified, with the failure or with Unit,
                    // before any of them is removed from pending.awaiters.
                    val iterator = consumers.iterator()
                    // Completion happens outside pending.lock, so code waiting on these consumers
                    // may run before they are removed from awaiters.
                    while (iterator.hasNext()) {
                        iterator.next().completeExceptionally(thrown)
                    }
                } else {
                    val iterator = consumers.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().complete(Unit)
                    }
                }
                // Removal takes pending.lock, so it cannot interleave with other code that
                // changes awaiters under that lock.
                synchronized(pending.lock) {
                    pending.awaiters.removeAll(consumers)
                }
                Unit
            }
            else -> {
                // Any kind outside 0 to 10 lands here, so an unexpected kind is cast as this
                // job list.
                val holder = first as JobList
                val job = second as Job
                // The lock is held only for the removal; this branch completes or notifies
                // nothing.
                synchronized(holder.lock) {
                    holder.jobs.remove(job)
                }
                Unit
            }
        }
}
