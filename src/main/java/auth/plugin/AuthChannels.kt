package auth.plugin

import auth.messages.IdTokenRequest
import auth.messages.ResultCallback
import callback.ReplyCallback
import channel.BinaryMessenger
import com.google.android.gms.tasks.TaskCompletionSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

/** Served on [authChannel]: the current user's ID token. */
interface AuthChannels {
  companion object {
    const val authChannel: String = "auth_plugin/auth"
  }
}

/** Served on [providerChannel]: the app's two settings. */
interface ProviderApi {
  companion object {
    const val providerChannel: String = "auth_plugin/provider"
  }
}

// Mode 2 of AuthRunnable blocks on Tasks.await, which throws on the main thread, so every run goes here.
private val background = Dispatchers.IO.asExecutor()

object AuthMessageSetup {
  /** Message: [appName, languageCode?, forceRefresh]. */
  private val handler: (Any?, ReplyCallback) -> Unit = { message, reply ->
    val (appName, languageCode, forceRefresh) = message as List<*>
    background.execute(AuthRunnable(IdTokenRequest(appName as String, languageCode as String?), ResultCallback { reply(it) }, forceRefresh as Boolean))
  }

  fun setUp(channel: String, messenger: BinaryMessenger, api: AuthChannels?) {
    messenger.setMessageHandler(channel, api?.let { handler })
  }
}

object ProviderMessageSetup {
  /** Message: [mode (0 or 1), appName, enabled]. */
  private val handler: (Any?, ReplyCallback) -> Unit = { message, reply ->
    val (mode, appName, enabled) = message as List<*>
    val tcs = TaskCompletionSource<Any?>()
    FirebaseAuthPlugin.bindCompletion(tcs, reply)
    background.execute(AuthRunnable(appName as String, enabled as Boolean, tcs, mode as Int))
  }

  fun setUp(channel: String, messenger: BinaryMessenger, api: ProviderApi?) {
    messenger.setMessageHandler(channel, api?.let { handler })
  }
}

data class AuthOptions(
  val apiKey: String,
  val appId: String?,
  val senderId: String,
  val projectId: String,
  val authDomain: String?,
  val databaseUrl: String?,
  val storageBucket: String?,
  val measurementId: String?,
  val trackingId: String?,
  val deepLinkScheme: String?,
  val clientId: String?,
  val otherClientId: String?,
  val bundleId: String?,
  val appGroupId: String?
)
