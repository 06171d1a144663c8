// Stand-in for the renamed message types of the auth plugin: a request naming an app, a result callback and an error.
package o4

class SignOutRequest(val appName: String, val languageCode: String?)

fun interface ResultCallback {
  fun invoke(result: Any?)
}

class AuthError(val code: String, message: String?, val details: Any?) : RuntimeException(message)
