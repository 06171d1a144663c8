// Stand-in for the result helper of the plugin's messages: wraps an error as a failed result.
package auth.messages

object ResultUtils {
  @JvmStatic
  fun toErrorResult(error: Throwable): Any = Result.failure<Any?>(error)
}
