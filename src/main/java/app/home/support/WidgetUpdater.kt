/*
 * Works over every provider class listed by CanvasWidgetProvider. One method gathers all placed
 * widget ids into a single array. The other asks each provider that has placed widgets to redraw
 * them by sending it the standard update broadcast.
 */
package app.home.support

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.example.login_test.CanvasWidgetProvider
import com.example.login_test.MainActivity

object WidgetUpdater {
    fun getAllWidgetIds(context: Context): IntArray {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        return buildList<Int> {
            for (provider in CanvasWidgetProvider.providerClasses) {
                val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, provider))
                addAll(ids.toList())
            }
        }.toIntArray()
    }

    fun sendUpdateBroadcasts(activity: MainActivity) {
        val appWidgetManager = AppWidgetManager.getInstance(activity)
        for (provider in CanvasWidgetProvider.providerClasses) {
            val ids = appWidgetManager.getAppWidgetIds(ComponentName(activity, provider))
            // Providers with no placed widgets get no broadcast.
            if (ids.isEmpty()) continue
            // The explicit provider component means only that provider's receiver gets these ids.
            val intent = Intent(activity, provider).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            activity.sendBroadcast(intent)
        }
    }
}
