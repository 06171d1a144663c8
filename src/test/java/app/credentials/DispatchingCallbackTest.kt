/*
 * Checks DispatchingCallback under Robolectric one kind at a time. Each case builds it with a kind
 * number and the objects that kind works on, invokes it with one value, and asserts the side
 * effect. Kinds 0, 1 and 3 deliver credential results or launch sign-in. Kinds 2, 4, 5, 6, 9 and
 * 42 run a call or remove an entry. Kinds 7, 8 and 10 complete deferreds, futures and awaiters.
 */
package app.credentials

import android.app.Activity
import android.app.PendingIntent
import android.content.ContextWrapper
import android.content.Intent
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.Recomposer
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity
import calls.DeferredValue
import calls.PendingCall
import com.google.android.gms.auth.api.identity.BeginSignInResult
import dispatch.PostedBlock
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import jobs.AwaiterList
import jobs.JobList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.HandlerContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import registry.RegistryEntry
import registry.RegistryOwner

@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalCoroutinesApi::class)
class DispatchingCallbackTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds everything the credential callback receives, results and errors alike, in order; the
     * tests count it to see whether an error was reported.
     */
    private val got = mutableListOf<Any?>()
    private val callback = object : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
        override fun onResult(result: GetCredentialResponse) { got += result }
        override fun onError(e: GetCredentialException) { got += e }
    }

    @Test
    fun resultGoesToCallbackAndSignInLaunchesHiddenActivity() {
        val response = GetCredentialResponse(PasswordCredential("id", "password"))
        // Kind 0 goes through the given executor, here one that runs inline, so the response is
        // already in got when the call returns.
        DispatchingCallback(0, Executor { it.run() }, callback)(response)
        assertEquals(listOf(response), got)

        val flow = PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        val signal = CancellationSignal()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Kind 1 takes a BeginSignInResult and starts HiddenActivity from the controller's
        // activity, passing the flow PendingIntent and type BEGIN_SIGN_IN.
        DispatchingCallback(1, signal, CredentialProviderBeginSignInController(activity, ResultReceiver(null), { it.run() }, callback))(BeginSignInResult(flow))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HiddenActivity::class.java.name, started.component!!.className)
        assertEquals("BEGIN_SIGN_IN", started.getStringExtra("TYPE"))
        assertEquals(flow, started.getParcelableExtra("EXTRA_FLOW_PENDING_INTENT", PendingIntent::class.java))

        // Once the signal is cancelled, kind 3 starts nothing and reports nothing, so got still
        // holds only the first response.
        signal.cancel()
        DispatchingCallback(3, signal, CredentialProviderGetSignInIntentController(activity, ResultReceiver(null), { it.run() }, callback))(flow)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(1, got.size)
    }

    @Test
    fun failedLaunchIsReportedUnlessCancelledMeanwhile() {
        val signal = CancellationSignal()
        var cancelOnStart = false
        // startActivity always throws; when cancelOnStart is set, it first cancels the signal, as
        // a cancel arriving in the middle of the launch would.
        val failing = object : ContextWrapper(app) {
            override fun startActivity(intent: Intent) {
                if (cancelOnStart) signal.cancel()
                throw IllegalStateException("no activity context")
            }
        }
        val flow = PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        DispatchingCallback(1, signal, CredentialProviderBeginSignInController(failing, ResultReceiver(null), { it.run() }, callback))(BeginSignInResult(flow))
        DispatchingCallback(3, signal, CredentialProviderGetSignInIntentController(failing, ResultReceiver(null), { it.run() }, callback))(flow)
        // Each failed launch, one for kind 1 and one for kind 3, reaches onError as an exception.
        assertEquals(2, got.size)
        assertTrue(got.all { it is Exception })

        // When the cancel comes during the failed launch, the error is dropped and got stays at
        // two.
        cancelOnStart = true
        DispatchingCallback(3, signal, CredentialProviderGetSignInIntentController(failing, ResultReceiver(null), { it.run() }, callback))(flow)
        assertEquals(2, got.size)
    }

    @Test
    fun callsRemovalsAndShutdown() {
        // The call's block gets the deferred plus the pair the map holds for that call, and kind 2
        // returns whatever the block returns.
        val call = PendingCall { d, a, b -> listOf(d, a, b) }
        val deferred = DeferredValue()
        val calls = hashMapOf<Any?, Any?>(call to ("x" to 2))
        assertEquals(listOf(deferred, "x", 2), DispatchingCallback(2, calls, deferred)(call))
        // A call that is not in the map throws IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { DispatchingCallback(2, calls, deferred)(PendingCall { _, _, _ -> null }) }

        var ran = false
        val handler = Handler(Looper.getMainLooper())
        val block = PostedBlock { ran = true }
        handler.post(block)
        // Kind 4 removes the posted block from the handler before the looper runs, so the block
        // never runs.
        DispatchingCallback(4, HandlerContext(handler), block)(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!ran)

        val written = MutableScatterSet<Any?>()
        val modified = MutableScatterSet<Any?>()
        // Kind 5 adds the value to both the composition's written set and the modified set.
        DispatchingCallback(5, ControlledComposition(written), modified)("v")
        assertTrue(written.remove("v") && modified.remove("v"))

        val recomposer = Recomposer()
        val cause = IllegalStateException("closed")
        val failure = RuntimeException("boom")
        // Kind 6 closes the recomposer with the given cause, attaches the failure to that cause as
        // suppressed, and shuts it down.
        DispatchingCallback(6, recomposer, cause)(failure)
        assertSame(cause, recomposer.closeCause)
        assertEquals(listOf(failure), cause.suppressed.toList())
        assertEquals(Recomposer.State.ShutDown, recomposer.state.value)
        // With no cause given, the recomposer ends with no close cause.
        DispatchingCallback(6, recomposer, null)(failure)
        assertNull(recomposer.closeCause)

        val owner = RegistryOwner()
        val entry = RegistryEntry()
        owner.registry.entries += entry
        // Kind 9 takes the entry out of the owner's registry.
        DispatchingCallback(9, owner, entry)(null)
        assertTrue(owner.registry.entries.isEmpty())

        val jobs = JobList()
        val job = Job()
        jobs.jobs += job
        // Kind 42 takes the job out of the list.
        DispatchingCallback(42, jobs, job)(null)
        assertTrue(jobs.jobs.isEmpty())
    }

    @Test
    fun completionsSplitCancellationFailureAndSuccess() {
        // This deferred is already completed with "v", so each consumer below can take its result
        // at once.
        val done = CompletableDeferred<Any?>("v")
        val fail = IllegalStateException("fail")
        val consumers = List(3) { CompletableDeferred<Any?>() }
        // Kind 7 branches on the value: null copies the result of done, an IllegalStateException
        // fails the consumer, and a CancellationException cancels it.
        DispatchingCallback(7, done, consumers[0])(null)
        DispatchingCallback(7, done, consumers[1])(fail)
        DispatchingCallback(7, done, consumers[2])(CancellationException())
        assertEquals("v", consumers[0].getCompleted())
        assertThrows(IllegalStateException::class.java) { consumers[1].getCompleted() }
        assertThrows(CancellationException::class.java) { consumers[2].getCompleted() }

        // Kind 8 does the same for a CallbackToFutureAdapter completer: it sets the value, sets
        // the exception, or cancels.
        val futures = List(3) { CallbackToFutureAdapter.getFuture<Any?> { c -> DispatchingCallback(8, c, done)(listOf(null, fail, CancellationException())[it]) } }
        assertEquals("v", futures[0].get())
        assertSame(fail, assertThrows(ExecutionException::class.java) { futures[1].get() }.cause)
        assertTrue(futures[2].isCancelled)

        val pending = AwaiterList()
        val other = CompletableDeferred<Any>()
        val batch = List(2) { CompletableDeferred<Any>() }
        // Both batch deferreds and other are waiting in pending.
        pending.awaiters += batch + other
        // Kind 10 completes each batch deferred with Unit and removes only those from pending,
        // leaving other in place.
        DispatchingCallback(10, batch, pending)(null)
        assertEquals(listOf(Unit, Unit), batch.map { it.getCompleted() })
        assertEquals(listOf<Any>(other), pending.awaiters)
        // Given an exception, kind 10 fails the deferreds with it and still removes them from
        // pending.
        DispatchingCallback(10, listOf(other), pending)(fail)
        assertThrows(IllegalStateException::class.java) { other.getCompleted() }
        assertTrue(pending.awaiters.isEmpty())
    }
}
