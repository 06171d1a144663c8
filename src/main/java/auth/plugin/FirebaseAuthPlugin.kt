/*
 * Registers this object as the handler on the auth and provider message channels when attached to
 * an engine, and keeps the application context only while attached. Its companion converts
 * FirebaseOptions into AuthOptions and forwards a task's completion to a reply callback.
 */
package auth.plugin

import android.content.Context
import auth.messages.ListenerWrapper
import callback.ReplyCallback
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseOptions
import engine.plugins.FlutterPlugin
import engine.plugins.FlutterPluginBinding

class FirebaseAuthPlugin : FlutterPlugin, AuthChannels, ProviderApi {
  @JvmField var context: Context? = null
  @JvmField var attached: Boolean = false

  override fun onAttachedToEngine(binding: FlutterPluginBinding) {
    val messenger = binding.binaryMessenger
    AuthMessageSetup.setUp(AuthChannels.authChannel, messenger, this)
    ProviderMessageSetup.setUp(ProviderApi.providerChannel, messenger, this)
    context = binding.applicationContext
  }

  /**
   * Detach mirrors attach, calling the same two setUp functions on the same channels with null in
   * place of this.
   */
  override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
    context = null
    val messenger = binding.binaryMessenger
    AuthMessageSetup.setUp(AuthChannels.authChannel, messenger, null)
    ProviderMessageSetup.setUp(ProviderApi.providerChannel, messenger, null)
  }


  companion object {
    /**
     * Null values for apiKey, gcmSenderId and projectId become empty strings; seven positions are
     * always passed as null.
     */
    @JvmStatic
    fun createOptions(options: FirebaseOptions): AuthOptions = AuthOptions(
      options.apiKey ?: "",
      options.applicationId,
      options.gcmSenderId ?: "",
      options.projectId ?: "",
      null,
      options.databaseUrl,
      options.storageBucket,
      null,
      options.gaTrackingId,
      null,
      null,
      null,
      null,
      null
    )

    @JvmStatic
    fun bindCompletion(task: TaskCompletionSource<*>, reply: ReplyCallback) {
      // addOnCompleteListener fires once the task finishes, whether it succeeded, failed or was
      // cancelled, so the reply wrapper sees every outcome.
      task.task.addOnCompleteListener(ListenerWrapper(reply))
    }
  }
}
