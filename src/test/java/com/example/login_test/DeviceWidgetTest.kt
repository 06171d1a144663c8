/*
 * Tests the device widget. A placed widget claims the pending device id and draws its name,
 * status, update time and values from the device_<id> JSON. A tap opens a device or home link.
 * Prefs are seeded and read with the helpers from CanvasWidgetTest.kt, and taps are checked
 * through the activity they start.
 */
package com.example.login_test

import android.app.ActivityOptions
import android.app.ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
import android.net.Uri
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import app.home.support.WidgetPendingIntents
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceWidgetTest {
    /**
     * The third value has no v and is expected to show as --.
     */
    private val values = """[{"l":"T","v":"21"},{"l":"H","v":"40"},{"l":"P"}]"""

    private fun tap(id: Int): String? {
        view(id).tap(R.id.widget_root)
        // nextStartedActivity consumes the activity, so each tap is read once.
        return shadowOf(app).nextStartedActivity.dataString
    }

    @Test
    fun placedWidgetClaimsThePendingDeviceOnceAndDrawsIt() {
        put("pending_device" to "a&b", "device_a&b" to """{"name":"Pump","online":true,"updated":"12:00","values":$values}""")
        place(DeviceWidgetProvider(), 1, 2)
        val v = view(1)
        // Rows 1 and 2 are expected to hold the second and third values.
        assertEquals(listOf("Pump", "Online", "12:00", "H", "40", "P", "--"),
            listOf(R.id.device_name, R.id.widget_status, R.id.updated, R.id.value_label_1, R.id.value_number_1, R.id.value_label_2, R.id.value_number_2).map { v.text(it) })
        assertEquals(listOf(VISIBLE, INVISIBLE, GONE, GONE), listOf(R.id.value_row_2, R.id.value_row_3, R.id.more_hint, R.id.stub).map { v.shown(it) })
        assertEquals(listOf("a&b", null, null, "a&b"), got("widget_1", "widget_2", "pending_device", "widget_devices"))
        // Widget 2 got no device, so it shows the default title and opens the home link.
        assertEquals(listOf("SME AIoT", "smeaiot://home"), listOf(view(2).text(R.id.device_name), tap(2)))
        // The & in the id is encoded as %26.
        assertEquals("smeaiot://device?id=a%26b", tap(1))
        val options = shadowOf(WidgetPendingIntents.buildLaunchIntent(app, Uri.parse("smeaiot://home"))).options!!
        // The launch intent's options must allow background activity starts for its creator.
        assertEquals(MODE_BACKGROUND_ACTIVITY_START_ALLOWED, ActivityOptions.fromBundle(options).pendingIntentCreatorBackgroundActivityStartMode)
    }

    @Test
    fun narrowWidgetsGetTheCompactLayout() {
        put("device_d" to """{"name":"Fan","values":$values}""")
        val layouts = listOf(120, 0, 200).mapIndexed { i, w ->
            put("widget_${i + 1}" to "d")
            place(DeviceWidgetProvider(), i + 1, opts = size(w))
            view(i + 1).run { "${text(R.id.device_name)} ${text(R.id.widget_status)} ${findViewById<View>(R.id.more_hint) != null}" }
        }
        // Width 120 gets the compact layout, which has no more_hint view; widths 0 and 200 get the
        // full one. A card without online reads Offline.
        assertEquals(listOf("Fan Offline false", "Fan Offline true", "Fan Offline true"), layouts)
    }

    @Test
    fun unreadableOrEmptyDataAndDeletedWidgets() {
        put("widget_3" to "x", "device_x" to "{oops", "widget_4" to "y", "device_y" to """{"name":"Tank","values":[]}""")
        place(DeviceWidgetProvider(), 3, 4)
        // Unreadable JSON still links to device x, with the default title and with status and
        // values hidden.
        assertEquals(listOf("SME AIoT", "smeaiot://device?id=x"), listOf(view(3).text(R.id.device_name), tap(3)))
        assertEquals(listOf(GONE, GONE), listOf(R.id.widget_status, R.id.values_container).map { view(3).shown(it) })
        assertEquals(listOf("No values yet", "x,y"), listOf(view(4).text(R.id.stub)) + got("widget_devices"))
        delete(DeviceWidgetProvider::class.java, 3)
        // Deleting widget 3 drops its link and x from widget_devices.
        assertEquals(listOf(null, "y"), got("widget_3", "widget_devices"))
    }
}
