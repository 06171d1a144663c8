package com.example.login_test

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color.BLUE
import android.graphics.Color.GREEN
import android.graphics.Color.RED
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.example.login_test.Home.app
import com.example.login_test.Home.card
import com.example.login_test.Home.mgr
import com.example.login_test.Home.pics
import com.example.login_test.Home.pixel
import com.example.login_test.Home.place
import com.example.login_test.Home.prefs
import com.example.login_test.Home.shown
import com.example.login_test.Home.size
import com.example.login_test.Home.text
import com.example.login_test.Home.view
import java.io.File

/** What the widget tests share: the home screen's manager, the widget prefs and card pictures. */
object Home {
    val app get() = RuntimeEnvironment.getApplication()
    val prefs get() = app.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE)
    val mgr get() = AppWidgetManager.getInstance(app)

    fun size(w: Int, h: Int = 0) = Bundle().apply {
        putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, w); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, h)
    }

    /** Binds each id to [p] as the host places it, then hands [p] the update broadcast. Robolectric
     *  would deliver an explicit APPWIDGET_UPDATE to every provider, so it goes to [p] directly. */
    fun place(p: AppWidgetProvider, vararg ids: Int, opts: Bundle = Bundle()) {
        shadowOf(mgr).setAllowedToBindAppWidgets(true)
        ids.forEach { mgr.bindAppWidgetIdIfAllowed(it, ComponentName(app, p.javaClass), opts) }
        p.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(EXTRA_APPWIDGET_IDS, ids))
    }

    fun view(id: Int): View = shadowOf(mgr).getViewFor(id)
    fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    fun View.shown(id: Int) = findViewById<View>(id)!!.visibility
    fun View.pixel(id: Int) = (findViewById<ImageView>(id)!!.drawable as BitmapDrawable?)?.bitmap?.getPixel(0, 0)

    /** Writes <base>_<name>light.png and dark.png of one colour and [side] pixels; returns the base. */
    fun pics(base: String, color: Int, vararg names: String, side: Int = 2): String {
        val path = File(app.cacheDir, base).path
        for (n in names) for (t in listOf("light", "dark")) File("${path}_$n$t.png").outputStream().use {
            Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return path
    }

    fun card(key: String, json: String) = prefs.edit().putString("cv_$key", json).commit()
}

@RunWith(RobolectricTestRunner::class)
class CanvasWidgetTest {
    @Test
    fun tallWidgetClaimsThePendingCardAndDrawsIt() {
        val lamp = pics("lamp", RED, "off_")
        pics("lamp", GREEN, "on_")
        card("k1", """{"type":"switch","device":"d1","on":true,"base":"$lamp"}""")
        prefs.edit().putString("canvas_pending", "k1").commit()
        place(CanvasTallWidgetProvider(), 5, 6, opts = size(110, 180))
        val v = view(5)
        assertEquals(listOf(GREEN, GREEN), listOf(v.pixel(R.id.canvas_image), v.pixel(R.id.canvas_image_dark)))
        assertEquals(listOf(VISIBLE, GONE, GONE), listOf(R.id.canvas_frame, R.id.canvas_error, R.id.canvas_inline_err).map { v.shown(it) })
        assertEquals(listOf("k1", null, null, "110,180", "k1"), listOf("cw_5", "cw_6", "canvas_pending", "cwf_5", "canvas_keys").map { prefs.getString(it, null) })
        // The unbound widget shows the error view.
        assertEquals(VISIBLE, view(6).shown(R.id.canvas_error))
        v.findViewById<View>(R.id.canvas_root)!!.performClick()
        val tap = shadowOf(app).broadcastIntents.last()
        assertEquals("com.example.login_test.HOME_CARD_TAP k1 CanvasWidgetProvider",
            "${tap.action} ${tap.getStringExtra("card_key")} ${tap.component!!.shortClassName.drop(1)}")
    }

    @Test
    fun resizingBeyondSixteenDpIsKeptPerCard() {
        card("k", "{}")
        prefs.edit().putString("cw_5", "k").commit()
        val p = CanvasWidgetProvider()
        place(p, 5, opts = size(110, 180))
        fun resize(w: Int, h: Int): String? {
            mgr.updateAppWidgetOptions(5, size(w, h))
            app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED).setComponent(ComponentName(app, p.javaClass))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, size(w, h)))
            shadowOf(Looper.getMainLooper()).idle()
            return prefs.getString("hs_k", null)
        }
        assertEquals(listOf(null, "127,180", null), listOf(resize(126, 164), resize(127, 180), resize(110, 180)))
        assertEquals("110,180", prefs.getString("cwf_5", null))
    }

    @Test
    fun picturesFollowTheStateFallBackOrGiveTheErrorView() {
        val lamp = pics("lamp", RED, "off_")
        val dial = pics("dial", BLUE, "")
        pics("dial", GREEN, "s2_")
        card("a", """{"type":"toggle","on":true,"base":"$lamp"}""")
        card("b", """{"type":"slider","step":2,"base":"$dial"}""")
        card("c", """{"type":"slider","step":3,"base":"$dial"}""")
        card("d", """{"type":"gauge","base":"$lamp"}""")
        prefs.edit().putString("cw_1", "a").putString("cw_2", "b").putString("cw_3", "c").putString("cw_4", "d").commit()
        place(CanvasWidgetProvider(), 1, 2, 3, 4)
        assertEquals(listOf(RED, GREEN, BLUE), (1..3).map { view(it).pixel(R.id.canvas_image) })
        assertEquals(listOf(GONE, VISIBLE), listOf(R.id.canvas_frame, R.id.canvas_error).map { view(4).shown(it) })
    }

    @Test
    fun containerLayersFitTheBudgetAndStampedOnesAreCleared() {
        val small = pics("lay", GREEN, "on_", "off_")
        val big = pics("big", BLUE, "on_", side = 300) // two of these exceed the budget
        card("l1", """{"on":true}""")
        card("l2", """{"on":false}""")
        card("l3", """{"on":true}""")
        val layers = """[{"key":"l1","path":"$small"},{"key":"l2","path":"$small"},{"key":"l3","path":"$big"}]"""
        card("box", """{"type":"container","base":"${pics("box", RED, "")}","layers":$layers,"drawn":{"l2":false}}""")
        prefs.edit().putString("cw_1", "box").commit()
        val p = CanvasWidgetProvider()
        place(p, 1)
        val slots = listOf(R.id.canvas_image_2, R.id.canvas_image_3_dark, R.id.canvas_image_4)
        assertEquals(listOf(GREEN, null, null), slots.map { view(1).pixel(it) })
        card("box", """{"type":"container","base":"${pics("box", RED, "")}","layers":$layers,"drawn":{"l1":true}}""")
        p.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(EXTRA_APPWIDGET_IDS, intArrayOf(1)))
        assertEquals(listOf(null, GREEN, null), slots.map { view(1).pixel(it) })
    }

    @Test
    fun tapTargetsErrorLineAndKeysAfterDelete() {
        card("s", """{"type":"slider","device":"d","error":"timed out"}""")
        card("c", """{"type":"container","device":"d"}""")
        card("g", """{"type":"gauge","device":"d 1"}""")
        prefs.edit().putString("cw_1", "s").putString("cw_2", "c").putString("cw_3", "g").commit()
        place(CanvasWideWidgetProvider(), 1, 2, 3)
        assertEquals("Not sent: timed out", view(1).text(R.id.canvas_inline_err))
        assertEquals(VISIBLE, view(1).shown(R.id.canvas_inline_err))
        val opened = (1..3).map { id ->
            view(id).findViewById<View>(R.id.canvas_root)!!.performClick()
            shadowOf(app).nextStartedActivity.let { "${it.component!!.shortClassName} ${it.getStringExtra("card_key") ?: it.dataString}" }
        }
        assertEquals(listOf(".HomeContainerActivity s", ".HomeContainerActivity c", ".MainActivity exampleapp://device?id=d%201"), opened)
        assertEquals("s,c,g", prefs.getString("canvas_keys", null))
        for (id in 1..2) app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
            .setComponent(ComponentName(app, CanvasWideWidgetProvider::class.java)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(null, "g"), listOf(prefs.getString("cw_1", null), prefs.getString("canvas_keys", null)))
    }
}
