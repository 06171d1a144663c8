/*
 * Tests the cog activity of a widget: it is expected to finish with RESULT_OK carrying the widget
 * id and to open the device settings link of the widget's card, if there is one.
 */
package com.example.login_test

import android.app.Activity
import android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    /** Opens the cog of widget [id]; tells whether it finished with OK for [id] and what it opened. */
    private fun cog(id: Int) = Robolectric.buildActivity(HomeWidgetSettingsActivity::class.java, Intent().putExtra(EXTRA_APPWIDGET_ID, id))
        .create().get().let { a ->
            val s = shadowOf(a)
            // ok needs all three: finishing, RESULT_OK and the same widget id back.
            val ok = a.isFinishing && s.resultCode == Activity.RESULT_OK && s.resultIntent.getIntExtra(EXTRA_APPWIDGET_ID, -1) == id
            "$ok ${s.nextStartedActivity?.let { "${it.component!!.shortClassName} ${it.dataString}" }}"
        }

    @Test
    fun cogOpensTheCardsDeviceSettings() {
        put("cw_9" to "k|temp & hum", "cv_k|temp & hum" to """{"device":"d 1","type":"gauge"}""")
        // The part of the key after | is the settings target; it and the device id are both
        // URL-encoded.
        assertEquals("true .MainActivity smeaiot://device?id=d%201&settings=temp%20%26%20hum", cog(9))
    }

    @Test
    fun containerCardsPlainKeysAndMissingData() {
        put("cw_1" to "box", "cv_box" to """{"device":"d","type":"container","container":"c7"}""", "cw_2" to "plain",
            "cv_plain" to """{"device":"d"}""", "cw_3" to "nodev", "cv_nodev" to """{"type":"gauge"}""")
        // A container opens its container id and a key without | opens only the device. A card
        // without device, or widget 4 with no card, opens nothing, yet all four finish OK.
        assertEquals(listOf(".MainActivity smeaiot://device?id=d&settings=c7", ".MainActivity smeaiot://device?id=d", "null", "null")
            .map { "true $it" }, (1..4).map { cog(it) })
    }
}
