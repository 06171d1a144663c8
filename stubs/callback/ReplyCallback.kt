// Stand-in for the engine host's reply callback: receives one value, once.
package callback

fun interface ReplyCallback {
  operator fun invoke(value: Any?)
}
