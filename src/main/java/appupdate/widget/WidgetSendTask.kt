package appupdate.widget

import callback.ReplyCallback
import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log
import com.example.login_test.CanvasWidgetProvider

/** Sends [payload] for each of [ids] off the main thread, logs the outcome, hands it to
 *  [callback] and finishes the broadcast. */
class WidgetSendTask(
  @JvmField val context: Context,
  @JvmField val key: String?,
  @JvmField val widgetId: Int,
  @JvmField val payload: String?,
  @JvmField val ids: List<String>,
  provider: CanvasWidgetProvider,
  @JvmField val callback: ReplyCallback,
  @JvmField val result: BroadcastReceiver.PendingResult,
) : Runnable {
  override fun run() {
    // null when everything was sent, otherwise the reason it was not.
    val status = try {
      // shared_preferences stores Flutter values in this file with keys prefixed "flutter.".
      val jwt = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        .getString("flutter.jwt_token", null)
      when {
        jwt.isNullOrEmpty() -> "not signed in"
        // A null key throws here and is reported as "error" rather than "open the app once".
        key!!.isEmpty() -> "open the app once"
        widgetId < 0 || payload!!.isEmpty() -> "open the app once"
        else -> ids.withIndex().firstNotNullOfOrNull { (index, id) ->
          if (index > 0) Thread.sleep(300) // pause between consecutive sends
          CanvasWidgetProvider.sendVirtualPin(widgetId, payload, key, id, jwt)
        }
      }
    } catch (error: Exception) {
      "error"
    }

    Log.d("HomeWidget", if (status == null) "sent" else "not sent: $status")
    // finally finishes the broadcast even if the callback throws, so the pending result is never
    // left open.
    try {
      callback(status)
    } finally {
      result.finish()
    }
  }
}
