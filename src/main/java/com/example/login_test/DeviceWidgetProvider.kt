/*
 * Draws each home screen widget instance from device data kept as JSON in shared preferences, and
 * keeps track of which device each widget shows. updateWidget chooses a compact or full layout
 * from the widget's minimum width. It then finds the widget's device id, claiming a waiting
 * "pending_device" the first time an unbound widget is drawn, and reads and parses "device_<id>".
 * From that data it fills the status pill, the timestamp and up to one or four value rows.
 * onUpdate and onDeleted finish by calling saveWidgetDevices, which writes the comma-joined set of
 * bound devices to "widget_devices".
 */
package com.example.login_test

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import homewidget.HomeWidgetProvider
import org.json.JSONObject
import app.home.support.WidgetPendingIntents

class DeviceWidgetProvider : HomeWidgetProvider() {

    override fun onUpdate(
        context: Context,
        manager: AppWidgetManager,
        appWidgetIds: IntArray,
        prefs: SharedPreferences,
    ) {
        for (appWidgetId in appWidgetIds) {
            // updateWidget may bind a pending device here, so the device set must be saved after
            // the loop.
            updateWidget(context, manager, appWidgetId, prefs)
        }
        // Runs after every redraw so that devices claimed during this pass are included in
        // "widget_devices".
        saveWidgetDevices(context, prefs)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        // This callback is given no prefs, so the file is opened by name; only this widget is
        // redrawn and the device set is left as it was.
        val prefs = context.getSharedPreferences(
            "HomeWidgetPreferences",
            Context.MODE_PRIVATE
        )
        updateWidget(context, appWidgetManager, appWidgetId, prefs)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        val prefs = context.getSharedPreferences(
            "HomeWidgetPreferences",
            Context.MODE_PRIVATE
        )
        val edit = prefs.edit()
        for (id in appWidgetIds) {
            // Only the widget-to-device binding is removed; the "device_<id>" data stays for other
            // widgets that may show the same device.
            edit.remove("widget_$id")
        }
        edit.apply()
        // apply() updates the in-memory prefs at once, so the rebuilt set already lacks the
        // removed bindings even if the host still lists those ids.
        saveWidgetDevices(context, prefs)
    }

    companion object {
        /**
         * Compared with the widget's minimum width, which the widget options report in dp.
         */
        private const val compactMaxW = 200

        fun updateWidget(
            context: Context,
            manager: AppWidgetManager,
            appWidgetId: Int,
            prefs: SharedPreferences,
        ) {
            val opts = manager.getAppWidgetOptions(appWidgetId)
            // When the option is missing, 250 selects the full layout. A width of 180 gives
            // compact, while 200 or 0 give full, because the range starts at 1 and excludes 200.
            val minW = opts.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250)
            // Narrow widgets get the single-row layout.
            val compact = minW in 1 until compactMaxW

            val layout = if (compact) {
                R.layout.widget_device_small
            } else {
                R.layout.widget_device
            }
            val views = RemoteViews(context.packageName, layout)

            // A widget's own binding takes priority; the pending device is used only for a widget
            // that has no binding yet.
            var deviceId = prefs.getString("widget_$appWidgetId", null)
            if (deviceId == null) {
                deviceId = prefs.getString("pending_device", null)
                if (deviceId != null) {
                    // Removing "pending_device" while binding it means a second new widget cannot
                    // claim the same device.
                    prefs.edit()
                        .putString("widget_$appWidgetId", deviceId)
                        .remove("pending_device")
                        .apply()
                }
            }

            // A missing device id, missing data or malformed JSON all leave data null and lead to
            // the placeholder below.
            val dataStr = deviceId?.let { prefs.getString("device_$it", null) }
            val data = dataStr?.let {
                try {
                    JSONObject(it)
                } catch (_: Exception) {
                    null
                }
            }

            views.setOnClickPendingIntent(
                R.id.widget_root,
                WidgetPendingIntents.buildLaunchIntent(
                    context,
                    if (deviceId != null) {
                        // The device link depends only on the id, so a bound widget whose data is
                        // missing still opens its device when tapped.
                        Uri.parse("smeaiot://device?id=${Uri.encode(deviceId)}")
                    } else {
                        Uri.parse("smeaiot://home")
                    }
                )
            )

            // Placeholder state: the status, values and timestamp are hidden or cleared, the stub
            // is shown, and the method returns before any device fields are read.
            if (data == null) {
                views.setTextViewText(R.id.device_name, "SME AIoT")
                views.setViewVisibility(R.id.widget_status, View.GONE)
                views.setViewVisibility(R.id.values_container, View.GONE)
                views.setViewVisibility(R.id.stub, View.VISIBLE)
                views.setTextViewText(R.id.updated, "")
                manager.updateAppWidget(appWidgetId, views)
                return
            }

            // A missing "online" flag counts as offline.
            val online = data.optBoolean("online", false)
            views.setTextViewText(R.id.device_name, data.optString("name", "Device"))
            views.setViewVisibility(R.id.widget_status, View.VISIBLE)
            views.setTextViewText(
                R.id.widget_status,
                if (online) "Online" else "Offline"
            )
            views.setInt(
                R.id.widget_status,
                "setBackgroundResource",
                if (online) R.drawable.widget_online_bg else R.drawable.widget_offline_bg
            )
            val statusColor = if (online) {
                R.color.widget_status_online
            } else {
                R.color.widget_status_offline
            }
            // Uses the one-argument getColor, which is deprecated, so the warning is suppressed.
            @Suppress("DEPRECATION")
            views.setTextColor(
                R.id.widget_status,
                context.resources.getColor(statusColor),
            )
            views.setTextViewText(R.id.updated, data.optString("updated", ""))

            val values = data.optJSONArray("values")
            val count = values?.length() ?: 0
            // The stub view is used for the "no device" placeholder and also for the "No values
            // yet" message.
            views.setViewVisibility(R.id.stub, if (count == 0) View.VISIBLE else View.GONE)
            views.setViewVisibility(
                R.id.values_container,
                if (count == 0) View.GONE else View.VISIBLE,
            )
            if (count == 0) {
                views.setTextViewText(R.id.stub, "No values yet")
            }

            // Each triple holds the row, label and number view ids for one value slot; the compact
            // layout has one slot and the full layout has four.
            val slots = if (compact) {
                listOf(Triple(R.id.value_row, R.id.value_label, R.id.value_number))
            } else {
                listOf(
                    Triple(R.id.value_row, R.id.value_label, R.id.value_number),
                    Triple(R.id.value_row_1, R.id.value_label_1, R.id.value_number_1),
                    Triple(R.id.value_row_2, R.id.value_label_2, R.id.value_number_2),
                    Triple(R.id.value_row_3, R.id.value_label_3, R.id.value_number_3),
                )
            }

            slots.forEachIndexed { index, slot ->
                val (rowId, labelId, valueId) = slot
                // optJSONObject gives null past the end of the array or for a non-object entry.
                // The row is then made INVISIBLE and keeps its space, so two values in the full
                // layout fill rows 0 and 1 and leave rows 2 and 3 blank.
                val item = values?.optJSONObject(index)
                if (item == null) {
                    views.setViewVisibility(rowId, View.INVISIBLE)
                } else {
                    views.setViewVisibility(rowId, View.VISIBLE)
                    views.setTextViewText(labelId, item.optString("l", ""))
                    // A value entry without "v" shows "--", and one without "l" shows an empty
                    // label.
                    views.setTextViewText(valueId, item.optString("v", "--"))
                }
            }

            // The hint appears when there are more values than rows and is only set in the full
            // layout.
            if (!compact) {
                // For example, 6 values with 4 slots shows the hint, while 4 values hide it.
                views.setViewVisibility(
                    R.id.more_hint,
                    if (count > slots.size) View.VISIBLE else View.GONE,
                )
            }

            // A single update pushes the whole RemoteViews, so every field set above must be set
            // on each draw.
            manager.updateAppWidget(appWidgetId, views)
        }

        fun saveWidgetDevices(context: Context, prefs: SharedPreferences) {
            val mgr = AppWidgetManager.getInstance(context)
            val ids = mgr.getAppWidgetIds(
                ComponentName(context, DeviceWidgetProvider::class.java)
            )
            // Unbound widgets are skipped and the set removes duplicates, so two widgets showing
            // one device list it once; with no bound widgets the stored value is an empty string.
            val devices = ids.mapNotNull { id ->
                prefs.getString("widget_$id", null)
            }.toSet()
            prefs.edit()
                .putString("widget_devices", devices.joinToString(","))
                .apply()
        }
    }
}
