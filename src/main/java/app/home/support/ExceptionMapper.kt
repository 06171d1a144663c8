package app.home.support

import auth.messages.AuthError
import com.google.firebase.auth.FirebaseAuthException
import java.util.concurrent.ExecutionException

object ExceptionMapper {
    /** Unwraps what Tasks.await wraps; keeps the code a failure carries, "unknown" otherwise. */
    fun map(e: Exception): AuthError {
        val cause = if (e is ExecutionException) e.cause ?: e else e
        return when (cause) {
            is AuthError -> cause
            is FirebaseAuthException -> AuthError(cause.errorCode, cause.message, null)
            else -> AuthError("unknown", cause.message, null)
        }
    }
}
