// Stand-in for the engine host's messenger: carries messages by channel name between the native side and the Dart side.
package channel

import callback.ReplyCallback

interface BinaryMessenger {
  /** Sets the native handler for messages the Dart side sends on [channel]; null removes it. */
  fun setMessageHandler(channel: String, handler: ((message: Any?, reply: ReplyCallback) -> Unit)?)

  /** Sends [message] to the Dart side's handler for [channel]; [reply] gets its answer. */
  fun send(channel: String, message: Any?, reply: ReplyCallback?)
}
