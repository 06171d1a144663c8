/*
 * Holds the arguments for one background Firebase job in four generic fields and picks the job by
 * mode in run, casting input and source back to what the chosen constructor stored. The first
 * constructor serves modes 0 and 1, where source is a TaskCompletionSource completed with
 * VoidResult or the caught exception. The second constructor fixes mode 2 and stores a
 * ResultCallback instead. Mode 2 blocks on Tasks.await, so run has to execute off the main thread.
 */
package auth.plugin

import app.home.support.ExceptionMapper
import app.home.support.UserMapper
import auth.messages.AuthError
import auth.messages.IdTokenRequest
import auth.messages.ResultCallback
import auth.messages.ResultUtils
import auth.messages.ResultWrapper
import auth.messages.VoidResult
import com.google.android.gms.common.api.internal.BackgroundDetector
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth

/**
 * Runs one of three Firebase tasks selected by [mode]: modes 0 and 1 change a setting of the
 * named app and complete the task source; mode 2 runs a request for the current user and
 * hands the outcome to the callback.
 */
class AuthRunnable : Runnable {
  @JvmField val mode: Int
  @JvmField val input: Any
  /**
   * enabled is the auto-refresh flag in mode 0, the data-collection flag in mode 1 and
   * forceRefresh in mode 2.
   */
  @JvmField val enabled: Boolean
  @JvmField val source: Any

  constructor(name: String, enabled: Boolean, source: TaskCompletionSource<*>, mode: Int) {
    this.mode = mode
    input = name
    this.enabled = enabled
    this.source = source
  }

  constructor(request: IdTokenRequest, callback: ResultCallback, enabled: Boolean) {
    mode = 2
    input = request
    source = callback
    this.enabled = enabled
  }

  @Suppress("UNCHECKED_CAST")
  override fun run() {
    when (mode) {
      0 -> {
        val name = input as String
        val autoRefreshEnabled = enabled
        val tcs = source as TaskCompletionSource<Any>
        try {
          val firebaseApp = FirebaseApp.getInstance(name)
          firebaseApp.checkNotDeleted()
          // compareAndSet succeeds only when the flag actually changes. For example, passing true
          // while it is already true leaves updated false, and no listener is notified.
          val updated = firebaseApp.automaticResourceManagementEnabled.compareAndSet(!autoRefreshEnabled, autoRefreshEnabled)
          if (updated) {
            // Listeners hear about a change only while the app is in the background: true when the
            // setting was just turned on, false when it was turned off. In the foreground nothing
            // is sent.
            val appInBackground = BackgroundDetector.getInstance().isInBackground
            if (autoRefreshEnabled && appInBackground) {
              firebaseApp.notifyBackgroundStateChangeListeners(true)
            } else if (!autoRefreshEnabled && appInBackground) {
              firebaseApp.notifyBackgroundStateChangeListeners(false)
            }
          }
          tcs.setResult(VoidResult)
        } catch (e: Exception) {
          tcs.setException(e)
        }
      }
      1 -> {
        val name = input as String
        val enabled = this.enabled
        val tcs = source as TaskCompletionSource<Any>
        try {
          val firebaseApp = FirebaseApp.getInstance(name)
          firebaseApp.setDataCollectionDefaultEnabled(enabled)
          tcs.setResult(VoidResult)
        } catch (e: Exception) {
          tcs.setException(e)
        }
      }
      else -> {
        val request = input as IdTokenRequest
        val cb = source as ResultCallback
        val forceRefresh = enabled
        val app = FirebaseAuth.getInstance(FirebaseApp.getInstance(request.appName))
        // A given language code is applied to the auth instance before the user is read.
        request.languageCode?.let { app.setLanguageCode(it) }
        val firebaseUser = app.currentUser
        // A missing user is reported as a NO_CURRENT_USER error without any network call.
        if (firebaseUser == null) {
          val error = AuthError("NO_CURRENT_USER", "No user currently signed in.", null)
          cb.invoke(ResultWrapper(ResultUtils.toErrorResult(error)))
        } else {
          try {
            // The token is requested through the auth instance of the user's own app, and await
            // blocks this thread until the task finishes or throws.
            val result = Tasks.await(
              FirebaseAuth.getInstance(FirebaseApp.getInstance(firebaseUser.appName))
                .getIdToken(firebaseUser, forceRefresh)
            )
            cb.invoke(ResultWrapper(UserMapper.toUserData(result)))
          } catch (e: Exception) {
            // Any failure still reaches the callback exactly once.
            cb.invoke(ResultWrapper(ResultUtils.toErrorResult(ExceptionMapper.map(e))))
          }
        }
      }
    }
  }
}
