package com.example.login_test

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import org.json.JSONObject
import app.home.support.WidgetLauncher

/**
 * Tapping the settings cog of a widget lands here.
 *
 * Looks up the card bound to the widget through the "cw_<widgetId>" pref,
 * opens the card's device settings via a smeaiot://device deep link and
 * finishes right away.
 */
class HomeWidgetSettingsActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or extra falls back to INVALID_APPWIDGET_ID.
        val widgetId = intent?.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // Report success to the host for this widget id.
        setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))

        val prefs = getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE)
        val cardStableKey = prefs.getString("cw_$widgetId", null)

        // Without a bound card, a readable card_value or a device there is
        // nothing to open, so the activity just closes.
        val target = if (cardStableKey.isNullOrEmpty()) null
        else {
            // Resolve device + container from the card_value for the direct URI
            val cvJson = prefs.getString("cv_$cardStableKey", null)
            // Unreadable card JSON counts as no data, so nothing is opened.
            val data = try { cvJson?.let { JSONObject(it) } } catch (_: Exception) { null }
            val deviceUuid = data?.optString("device", "") ?: ""
            if (deviceUuid.isEmpty()) null
            else {
                // Container cards name their settings target in "container". Other cards use the
                // text after the last '|' in the key, e.g. "abc|temp" gives "temp". A key without
                // '|' gives "", and the settings parameter is then left out.
                val container = if (data?.optString("type", "") == "container")
                    data.optString("container", "")
                else cardStableKey.substringAfterLast('|', "")
                // Uri.Builder encodes the id and settings values.
                Uri.Builder()
                    .scheme("smeaiot").authority("device")
                    .appendQueryParameter("id", deviceUuid)
                    .apply { if (container.isNotEmpty()) appendQueryParameter("settings", container) }
                    .build()
            }
        }

        if (target != null) {
            WidgetLauncher.launchFromWidget(this, target)
        }
        // Finishes whether or not a target was found.
        finish()
    }
}
