// Stand-in for the engine host's plugin contract, the binding it hands to plugins and its message channel.
package f4

import android.content.Context
import callback.ReplyCallback

interface FlutterPlugin {
  fun onAttachedToEngine(binding: FlutterPluginBinding)
  fun onDetachedFromEngine(binding: FlutterPluginBinding)
}

class FlutterPluginBinding(val applicationContext: Context, val binaryMessenger: BinaryMessenger)

/** Carries messages by channel name between the native side and the Dart side. */
interface BinaryMessenger {
  /** Sets the native handler for messages the Dart side sends on [channel]; null removes it. */
  fun setMessageHandler(channel: String, handler: ((message: Any?, reply: ReplyCallback) -> Unit)?)

  /** Sends [message] to the Dart side's handler for [channel]; [reply] gets its answer. */
  fun send(channel: String, message: Any?, reply: ReplyCallback?)
}
