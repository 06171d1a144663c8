package app.credentials

import A.G_2

import G.L0_2

import K0.f_2

import M.D_2

import O0.g_2

import P0.c_2
import P0.e_2

import V1.u_2

import W4.I_2
import W4.s0_2

import android.app.PendingIntent
import android.content.Intent
import android.os.CancellationSignal

import androidx.credentials.playservices.controllers.identityauth.HiddenActivity

import d0.t_2

import f0.X_2
import f0.c0_2
import f0.r_2

import j3.o_2

import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

import q0.h

import w.f0_2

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
     * Every branch returns Unit except kind 2, which returns whatever call.p returns. A wrong type
     * in first, second or value fails with ClassCastException at the cast.
     */
    override operator fun invoke(value: Any?): Any? =
        when (kind) {
            0 ->
                (first as Executor).execute(
                    e_2(second as J0.c_2, value as f_2, 0),
                ).let { Unit }
            1 -> {
                val signal = first as CancellationSignal
                val controller = second as Q0.c_2
                val context = controller.e
                val result = value as com.google.android.gms.auth.api.identity.j_2
                // The cancellation check comes first, so a request cancelled before this point
                // never launches the activity and reports nothing.
                if (!g_2.a(signal)) {
                    val intent = Intent(context, HiddenActivity::class.java)
                    c_2.a(controller.i, intent, "BEGIN_SIGN_IN")
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", result.a)
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        // Report the failure unless the request was cancelled meanwhile.
                        if (!g_2.a(signal)) {
                            controller.e().execute(G_2(controller, 10))
                        }
                    }
                }
                Unit
            }
            2 -> {
                val map = first as HashMap<Any?, Any?>
                val deferred = second as D_2
                val call = value as L0_2
                // A call with no entry in the map throws IllegalArgumentException instead of being
                // skipped.
                val future = map[call] ?: throw IllegalArgumentException("Required value was null.")
                val entry = future as S.d_2
                call.p(deferred, entry.a, entry.b)
            }
            3 -> {
                val signal = first as CancellationSignal
                val controller = second as S0.b_2
                val context = controller.e
                val pendingIntent = value as PendingIntent
                if (!g_2.a(signal)) {
                    val intent = Intent(context, HiddenActivity::class.java)
                    c_2.a(controller.i, intent, "SIGN_IN_INTENT")
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingIntent)
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        // Report the failure unless the request was cancelled meanwhile.
                        if (!g_2.a(signal)) {
                            controller.f().execute(G_2(controller, 11))
                        }
                    }
                }
                Unit
            }
            4 -> {
                (first as X4.d_2).c.removeCallbacks(second as u_2)
                Unit
            }
            5 -> {
                (first as r_2).w(value)
                (second as t_2?)?.a(value)
                Unit
            }
            6 -> {
                // Only the shutdown reason passed as second is kept; when it is null, the
                // completion value is ignored and e becomes null.
                val scheduler = first as c0_2
                var parent = second as Throwable?
                synchronized(scheduler.c) {
                    val shutdownReason = parent
                    parent =
                        if (shutdownReason == null) {
                            null
                        } else {
                            val thrown = value as Throwable?
                            // Attach the completion cause unless it is a plain cancellation.
                            if (thrown != null && thrown !is CancellationException) {
                                o_2.a(shutdownReason, thrown)
                            }
                            shutdownReason
                        }
                    scheduler.e = parent
                    scheduler.t.k(X_2.ShutDown)
                }
                Unit
            }
            7 -> {
                val continuation = first as I_2
                val consumer = second as W4.t_2
                val thrown = value as Throwable?
                if (thrown != null) {
                    // A cancellation goes to o, any other failure goes to U, and only success
                    // reads getCompleted() and passes it to G.
                    if (thrown is CancellationException) {
                        (consumer as s0_2).o(thrown)
                    } else {
                        (consumer as W4.u_2).U(thrown)
                    }
                } else {
                    (consumer as W4.u_2).G(continuation.getCompleted())
                }
                Unit
            }
            8 -> {
                val callback = first as h
                val continuation = second as I_2
                val thrown = value as Throwable?
                if (thrown != null) {
                    // The same three-way split applies here: b() on cancellation, c() on failure,
                    // and a() with the completed value.
                    if (thrown is CancellationException) callback.b() else callback.c(thrown)
                } else {
                    callback.a(continuation.getCompleted())
                }
                Unit
            }
            9 ->
                (first as s.h).b.b(second as s.g_2).let { Unit }
            10 -> {
                val context = first as List<W4.t_2>
                val continuation = second as f0_2
                val thrown = value as Throwable?
                if (thrown != null) {
                    // Every consumer in the list is notified, with the failure or with Unit,
                    // before any of them is removed from continuation.f.
                    val iterator = context.iterator()
                    while (iterator.hasNext()) {
                        val consumer = iterator.next()
                        (consumer as W4.u_2).U(thrown)
                    }
                } else {
                    val iterator = context.iterator()
                    while (iterator.hasNext()) {
                        val completed = Unit
                        (iterator.next() as W4.u_2).G(completed)
                    }
                }
                // Removal takes continuation.d, so it cannot interleave with other code that
                // changes f under that lock.
                synchronized(continuation.d) {
                    continuation.f.removeAll(context)
                }
                Unit
            }
            else -> {
                // Any kind outside 0 to 10 lands here, so an unexpected kind is cast as this
                // handle.
                val handle = first as w.U0
                val continuation = second as s0_2
                synchronized(handle.k) {
                    handle.w_3.remove(continuation)
                }
                Unit
            }
        }
}
