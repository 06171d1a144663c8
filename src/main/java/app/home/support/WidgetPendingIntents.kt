/*
 * Builds the pending intent a widget uses to open the main activity with the stored URI under the
 * home widget launch action. On API 34 and up it also attaches creator options that allow a
 * background activity start.
 */
package app.home.support

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.example.login_test.MainActivity

object WidgetPendingIntents {
    fun buildLaunchIntent(context: Context, storedUri: Uri): PendingIntent {
        val launchIntent = Intent(context, MainActivity::class.java).setAction("es.antonborri.home_widget.action.LAUNCH").setData(storedUri)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val options = ActivityOptions.makeBasic()
            // These options are the creator's, so the creator-side setter (API 34 and up) allows
            // the background start.
            options.setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
            // Request code 0 is shared, so pending intents differ only by the intent's data; the
            // same URI reuses the existing one and updates it.
            PendingIntent.getActivity(
                context,
                0,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                options.toBundle(),
            )
        } else {
            PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    }
}
