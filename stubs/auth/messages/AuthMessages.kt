// Stand-in for the message types of the auth plugin: an ID-token request naming an app, a result callback and an error.
package auth.messages

class IdTokenRequest(val appName: String, val languageCode: String?)

fun interface ResultCallback {
  fun invoke(result: Any?)
}

class AuthError(val code: String, message: String?, val details: Any?) : RuntimeException(message)
