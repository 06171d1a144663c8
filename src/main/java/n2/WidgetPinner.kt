package n2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Bundle

object WidgetPinner {
    @JvmStatic
    fun requestPin(manager: AppWidgetManager, provider: ComponentName, extras: Bundle): Boolean =
        manager.requestPinAppWidget(provider, extras, null)
}
