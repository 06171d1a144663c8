package com.example.login_test

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import com.example.login_test.Home.app
import com.example.login_test.Home.place
import com.example.login_test.Home.prefs
import com.example.login_test.Home.shown
import com.example.login_test.Home.size
import com.example.login_test.Home.text
import com.example.login_test.Home.view
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceWidgetTest {
    private val values = """[{"l":"T","v":"21"},{"l":"H","v":"40"},{"l":"P"}]"""

    private fun tap(id: Int): String? {
        view(id).findViewById<View>(R.id.widget_root)!!.performClick()
        return shadowOf(app).nextStartedActivity.dataString
    }

    @Test
    fun placedWidgetClaimsThePendingDeviceOnceAndDrawsIt() {
        prefs.edit().putString("pending_device", "a&b")
            .putString("device_a&b", """{"name":"Pump","online":true,"updated":"12:00","values":$values}""").commit()
        place(DeviceWidgetProvider(), 1, 2)
        val v = view(1)
        assertEquals(listOf("Pump", "Online", "12:00", "H", "40", "P", "--"),
            listOf(R.id.device_name, R.id.widget_status, R.id.updated, R.id.value_label_1, R.id.value_number_1, R.id.value_label_2, R.id.value_number_2).map { v.text(it) })
        assertEquals(listOf(VISIBLE, INVISIBLE, VISIBLE, GONE), listOf(R.id.value_row_2, R.id.value_row_3, R.id.more_hint, R.id.stub).map { v.shown(it) })
        assertEquals(listOf("a&b", null, null, "a&b"), listOf("widget_1", "widget_2", "pending_device", "widget_devices").map { prefs.getString(it, null) })
        assertEquals(listOf("SME AIoT", "smeaiot://home"), listOf(view(2).text(R.id.device_name), tap(2)))
        assertEquals("smeaiot://device?id=a%26b", tap(1))
    }

    @Test
    fun narrowWidgetsGetTheCompactLayout() {
        prefs.edit().putString("device_d", """{"name":"Fan","values":$values}""").commit()
        val layouts = listOf(120, 0, 200).mapIndexed { i, w ->
            prefs.edit().putString("widget_${i + 1}", "d").commit()
            place(DeviceWidgetProvider(), i + 1, opts = if (i == 1) Bundle() else size(w))
            view(i + 1).run { "${text(R.id.device_name)} ${text(R.id.widget_status)} ${findViewById<View>(R.id.more_hint) != null}" }
        }
        assertEquals(listOf("Fan Offline false", "Fan Offline true", "Fan Offline true"), layouts)
    }

    @Test
    fun unreadableOrEmptyDataAndDeletedWidgets() {
        prefs.edit().putString("widget_3", "x").putString("device_x", "{oops").putString("widget_4", "y")
            .putString("device_y", """{"name":"Tank","values":[]}""").commit()
        place(DeviceWidgetProvider(), 3, 4)
        assertEquals(listOf("SME AIoT", "", "smeaiot://device?id=x"), listOf(view(3).text(R.id.device_name), view(3).text(R.id.updated), tap(3)))
        assertEquals(listOf(GONE, GONE), listOf(R.id.widget_status, R.id.values_container).map { view(3).shown(it) })
        assertEquals(listOf("No values yet", "x,y"), listOf(view(4).text(R.id.stub), prefs.getString("widget_devices", null)))
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(ComponentName(app, DeviceWidgetProvider::class.java))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 3))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(null, "y"), listOf(prefs.getString("widget_3", null), prefs.getString("widget_devices", null)))
    }
}
