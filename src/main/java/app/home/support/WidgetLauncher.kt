/*
 * Opens the main activity from a widget, passing the stored URI as data under the home widget
 * launch action.
 */
package app.home.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.example.login_test.MainActivity

object WidgetLauncher {
    fun launchFromWidget(context: Context, storedUri: Uri) {
        // The context may not be an activity, so NEW_TASK is required.
        val launchIntent = Intent(context, MainActivity::class.java).setAction("es.antonborri.home_widget.action.LAUNCH").setData(storedUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(launchIntent)
    }
}
