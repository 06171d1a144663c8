// Stand-in for the reply box of the plugin's messages: a success value or ResultUtils' failure.
package auth.messages

class ResultWrapper(@JvmField val value: Any?)

object VoidResult
