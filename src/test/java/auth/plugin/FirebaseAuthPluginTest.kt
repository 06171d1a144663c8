/*
 * Drives FirebaseAuthPlugin through a FlutterEngine's binary messenger, with call() standing in
 * for the Dart side on the auth and provider channels. Each call waits for a ResultWrapper reply
 * by idling the main looper, and error() pulls the exception out of a failed Result. Every test
 * registers apps under its own names, so FirebaseAuth state for one test is separate from the
 * others.
 */
package auth.plugin

import android.app.Activity
import android.content.ComponentCallbacks2
import android.os.Looper.getMainLooper
import auth.messages.AuthError
import auth.messages.ResultWrapper
import auth.messages.VoidResult
import com.google.android.gms.common.api.internal.BackgroundDetector
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.CurrentUser
import com.google.firebase.auth.FirebaseAuth
import engine.FlutterEngine
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirebaseAuthPluginTest {
  private val context = RuntimeEnvironment.getApplication()
  private val host = FlutterEngine(context).apply { plugins.add(FirebaseAuthPlugin()) }

  /** Plays the Dart side: sends [message] on [channel] and waits for the reply's value. */
  private fun call(channel: String, vararg message: Any?): Any? {
    val reply = AtomicReference<Any?>()
    host.dartExecutor.binaryMessenger.dispatchFromDart(channel, listOf(*message)) { reply.set(it) }
    // Polls up to 500 times, idling the main looper and sleeping 10 ms each round, so a reply has
    // about five seconds to arrive before the cast below fails.
    repeat(500) { if (reply.get() == null) shadowOf(getMainLooper()).idle().also { Thread.sleep(10) } }
    return (reply.get() as ResultWrapper).value
  }

  private fun error(value: Any?) = (value as Result<*>).exceptionOrNull()!!

  @Test
  fun repliesTokenOfSignedInUserUntilDetached() {
    FirebaseAuth.getInstance(FirebaseApp.register(context, "main")).signIn(CurrentUser("u1", "main"))
    val fresh = call(AuthChannels.authChannel, "main", "fr", true) as Map<*, *>
    assertEquals(mapOf("sub" to "u1"), fresh["claims"])
    assertEquals(fresh, call(AuthChannels.authChannel, "main", null, false))
    // The last argument asks for a refresh: false returns the token already held, so it equals the
    // first reply, while true returns a different token.
    assertNotEquals(fresh["token"], (call(AuthChannels.authChannel, "main", null, true) as Map<*, *>)["token"])
    // Destroying the engine detaches the plugin, which removes every channel handler.
    host.destroy()
    assertTrue(host.dartExecutor.binaryMessenger.channels().isEmpty())
  }

  @Test
  fun changesSettings() {
    val app = FirebaseApp.register(context, "settings")
    val heard = mutableListOf<Boolean>()
    app.addBackgroundStateChangeListener { heard += it }
    // Trimming memory with UI_HIDDEN moves the background detector to the background, so the call
    // below runs while the app is in the background.
    BackgroundDetector.getInstance().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
    try {
      assertEquals(VoidResult, call(ProviderApi.providerChannel, 0, "settings", true))
      call(ProviderApi.providerChannel, 0, "settings", true)
      // Two identical calls must produce a single notification with true.
      assertEquals(listOf(true), heard)
    } finally {
      // Resuming an activity brings the detector back to the foreground for later tests.
      BackgroundDetector.getInstance().onActivityResumed(Activity())
    }
    // Method 1 with false turns data collection off for the named app.
    assertEquals(VoidResult, call(ProviderApi.providerChannel, 1, "settings", false))
    assertEquals(false, app.isDataCollectionEnabled)
  }

  @Test
  fun repliesErrors() {
    val auth = FirebaseAuth.getInstance(FirebaseApp.register(context, "a"))
    FirebaseApp.register(context, "b")
    // With no signed-in user the reply is NO_CURRENT_USER; a user that belongs to app b gives
    // user-mismatch.
    assertEquals("NO_CURRENT_USER", (error(call(AuthChannels.authChannel, "a", null, false)) as AuthError).code)
    auth.signIn(CurrentUser("u2", "b"))
    assertEquals("user-mismatch", (error(call(AuthChannels.authChannel, "a", null, false)) as AuthError).code)
    // A provider call naming an unregistered app fails with IllegalStateException.
    assertTrue(error(call(ProviderApi.providerChannel, 1, "missing", true)) is IllegalStateException)
  }

  @Test
  fun createOptionsKeepsOrder() {
    // The fourteen AuthOptions fields must take the FirebaseOptions values in the order shown,
    // with empty strings and nulls where the options give nothing.
    assertEquals(
      AuthOptions("k", "b", "", "", null, "c", "f", null, "d", null, null, null, null, null),
      FirebaseAuthPlugin.createOptions(FirebaseOptions("k", "b", "c", "d", null, "f", null))
    )
  }
}
