/*
 * Robolectric tests for the canvas card widgets, plus helpers that the other widget tests reuse.
 * Each test seeds the prefs file with card JSON under cv_<key> and widget-to-card links under
 * cw_<id>. It writes one-colour PNGs for the pictures, binds widget ids through place, then reads
 * back the views the shadow manager holds and the keys the provider wrote. Every picture is a
 * single colour, so the top-left pixel of an image view shows which file was drawn.
 */
package com.example.login_test

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

// What the widget tests share: the home screen's manager, the widget prefs and card pictures.
internal val app get() = RuntimeEnvironment.getApplication()
/**
 * A getter, so each use opens the file again. Seeding and read-back both go through this one file,
 * so the tests pass only if the providers use the same name.
 */
internal val prefs get() = app.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE)
internal val mgr get() = AppWidgetManager.getInstance(app)

/**
 * Sets only the minimum width and the maximum height: size(110, 180) is later expected back as
 * "110,180" under cwf_5. A width alone leaves the height at 0.
 */
internal fun size(w: Int, h: Int = 0) = Bundle().apply {
    putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, w); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, h)
}

/** Binds the ids to [p] as the host places them, then hands [p] the update broadcast directly:
 *  Robolectric would deliver a sent APPWIDGET_UPDATE to every provider whose filter matches. */
internal fun place(p: AppWidgetProvider, vararg ids: Int, opts: Bundle = Bundle()) {
    // Without this the shadow refuses binds, bindAppWidgetIdIfAllowed returns false and the ids
    // stay unbound.
    shadowOf(mgr).setAllowedToBindAppWidgets(true)
    ids.forEach { mgr.bindAppWidgetIdIfAllowed(it, ComponentName(app, p.javaClass), opts) }
    // onReceive runs at once on this thread, so the views exist when place returns. All ids go in
    // one array, so a single call draws every widget.
    p.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(EXTRA_APPWIDGET_IDS, ids))
}

/** Sends [intent] to [p] as a broadcast and lets the main looper deliver it. */
internal fun deliver(p: Class<*>, intent: Intent) {
    // setComponent makes the broadcast explicit, so only provider class p receives it.
    app.sendBroadcast(intent.setComponent(ComponentName(app, p)))
    // Without the idle, the assert after deliver would run before the receiver.
    shadowOf(Looper.getMainLooper()).idle()
}

internal fun delete(p: Class<*>, id: Int) = deliver(p, Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(EXTRA_APPWIDGET_ID, id))

/**
 * The view inflated from the last views set for the id; the helpers below look into it.
 */
internal fun view(id: Int): View = shadowOf(mgr).getViewFor(id)
/**
 * The !! makes a missing view fail the test at once instead of passing as null.
 */
internal fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
internal fun View.shown(id: Int) = findViewById<View>(id)!!.visibility
/**
 * Null when the slot has no drawable, which is how the tests see a cleared layer.
 */
internal fun View.pixel(id: Int) = (findViewById<ImageView>(id)!!.drawable as BitmapDrawable?)?.bitmap?.getPixel(0, 0)
/**
 * performClick fires the click intent set on the view; tests then read the started activity or the
 * sent broadcast.
 */
internal fun View.tap(id: Int) = findViewById<View>(id)!!.performClick()

/** Writes <base>_<name>light.png and dark.png of one colour and [side] pixels; returns the base. */
internal fun pics(base: String, color: Int, vararg names: String, side: Int = 2): String {
    val path = File(app.cacheDir, base).path
    // Example: pics("lamp", RED, "off_") writes lamp_off_light.png and lamp_off_dark.png in the
    // cache dir, and a name of "" gives lamp_light.png and lamp_dark.png.
    for (n in names) for (t in listOf("light", "dark")) File("${path}_$n$t.png").outputStream().use {
        // PNG is lossless, so the quality argument is ignored and the colour reads back exactly.
        Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }
    return path
}

/**
 * commit, not apply, so the values are in place before the provider reads them.
 */
internal fun put(vararg kv: Pair<String, String>) = prefs.edit().apply { kv.forEach { (k, v) -> putString(k, v) } }.commit()
/**
 * Absent keys give null, which the tests use to check that a key was cleared.
 */
internal fun got(vararg keys: String) = keys.map { prefs.getString(it, null) }

@RunWith(RobolectricTestRunner::class)
class CanvasWidgetTest {
    /**
     * The pending card k1 goes to the first id only: widget 6 stays unlinked, the pending key is
     * cleared, the placed size is kept under cwf_5 and k1 joins canvas_keys.
     */
    @Test
    fun tallWidgetClaimsThePendingCardAndDrawsIt() {
        pics("lamp", GREEN, "on_")
        // Both calls use the base lamp, giving a red off_ picture and a green on_ picture; the
        // card is on, so green is expected in both the light and dark views.
        put("canvas_pending" to "k1", "cv_k1" to """{"type":"switch","on":true,"base":"${pics("lamp", RED, "off_")}"}""")
        place(CanvasTallWidgetProvider(), 5, 6, opts = size(110, 180))
        val v = view(5)
        assertEquals(listOf(GREEN, GREEN), listOf(v.pixel(R.id.canvas_image), v.pixel(R.id.canvas_image_dark)))
        assertEquals(listOf(VISIBLE, GONE, GONE), listOf(R.id.canvas_frame, R.id.canvas_error, R.id.canvas_inline_err).map { v.shown(it) })
        assertEquals(listOf("k1", null, null, "110,180", "k1"), got("cw_5", "cw_6", "canvas_pending", "cwf_5", "canvas_keys"))
    }

    @Test
    fun resizingBeyondSixteenDpIsKeptPerCard() {
        // Only a change of more than 16 from the placed 110 by 180 is kept under hs_<card>. At 126
        // by 164 (16 each way) nothing is kept, at 127 by 180 "127,180" is kept, and going back to
        // 110 by 180 removes it again.
        put("cw_5" to "k")
        place(CanvasWidgetProvider(), 5, opts = size(110, 180))
        // The manager is given the new options as well as the broadcast's extra.
        val sizes = listOf(126 to 164, 127 to 180, 110 to 180).map { (w, h) ->
            mgr.updateAppWidgetOptions(5, size(w, h))
            deliver(CanvasWidgetProvider::class.java, Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
                .putExtra(EXTRA_APPWIDGET_ID, 5).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, size(w, h)))
            got("hs_k")[0]
        }
        assertEquals(listOf(null, "127,180", null), sizes)
    }

    @Test
    fun picturesFollowTheStateFallBackOrGiveTheErrorView() {
        val lamp = pics("lamp", RED, "off_")
        val dial = pics("dial", BLUE, "")
        pics("dial", GREEN, "s2_")
        // Card a is on but only an off_ picture exists, so red is the expected fallback. Card b at
        // step 2 finds dial_s2_ in green. Card c at step 3 has no s3_ picture and falls back to
        // the plain dial in blue. Card d, a gauge, is expected to show the error view instead of
        // the frame.
        put("cv_a" to """{"type":"toggle","on":true,"base":"$lamp"}""", "cv_b" to """{"type":"slider","step":2,"base":"$dial"}""",
            "cv_c" to """{"type":"slider","step":3,"base":"$dial"}""", "cv_d" to """{"type":"gauge","base":"$lamp"}""",
            "cw_1" to "a", "cw_2" to "b", "cw_3" to "c", "cw_4" to "d")
        place(CanvasWidgetProvider(), 1, 2, 3, 4)
        assertEquals(listOf(RED, GREEN, BLUE), (1..3).map { view(it).pixel(R.id.canvas_image) })
        assertEquals(listOf(GONE, VISIBLE), listOf(R.id.canvas_frame, R.id.canvas_error).map { view(4).shown(it) })
    }

    @Test
    fun containerLayersFitTheBudgetAndStampedOnesAreCleared() {
        // Layer i is drawn into canvas_image_(i+1). A layer listed under drawn with the same on
        // value as its card is expected to be left empty.
        val small = pics("lay", GREEN, "on_", "off_")
        val big = pics("big", BLUE, "on_", side = 300) // two of these exceed the budget
        val layers = """[{"key":"l1","path":"$small"},{"key":"l2","path":"$small"},{"key":"l3","path":"$big"}]"""
        val box = """{"type":"container","base":"${pics("box", RED, "")}","layers":$layers,"drawn":"""
        put("cv_l1" to """{"on":true}""", "cv_l2" to """{"on":false}""", "cv_l3" to """{"on":true}""", "cv_box" to "$box{\"l2\":false}}", "cw_1" to "box")
        val p = CanvasWidgetProvider()
        place(p, 1)
        val slots = listOf(R.id.canvas_image_2, R.id.canvas_image_3_dark, R.id.canvas_image_4)
        // l1 is drawn, l2 (listed as off and still off) is left empty, and the 300-pixel l3 stays
        // out.
        assertEquals(listOf(GREEN, null, null), slots.map { view(1).pixel(it) })
        put("cv_box" to "$box{\"l1\":true}}")
        // Redraws the bound widget with the new cv_box without binding again.
        p.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(EXTRA_APPWIDGET_IDS, intArrayOf(1)))
        // Now l1 matches its listed state and is cleared, while l2 is drawn; l3 stays empty both
        // times.
        assertEquals(listOf(null, GREEN, null), slots.map { view(1).pixel(it) })
    }

    @Test
    fun tapTargetsErrorLineAndKeysAfterDelete() {
        put("cv_s" to """{"type":"slider","device":"d","error":"timed out"}""", "cv_c" to """{"type":"container","device":"d"}""",
            "cv_g" to """{"type":"gauge","device":"d 1"}""", "cw_1" to "s", "cw_2" to "c", "cw_3" to "g")
        place(CanvasWideWidgetProvider(), 1, 2, 3)
        // A card's error shows on the inline line after a "Not sent:" prefix.
        assertEquals("Not sent: timed out $VISIBLE", view(1).run { "${text(R.id.canvas_inline_err)} ${shown(R.id.canvas_inline_err)}" })
        val opened = (2..3).map { id ->
            view(id).tap(R.id.canvas_root)
            // Container taps carry the card key as an extra, and other taps carry a device link,
            // so the extra is tried first.
            shadowOf(app).nextStartedActivity.let { "${it.component!!.shortClassName} ${it.getStringExtra("card_key") ?: it.dataString}" }
        }
        // The device id is URL-encoded, so its space becomes %20.
        assertEquals(listOf(".HomeContainerActivity c", ".MainActivity exampleapp://device?id=d%201"), opened)
        // Keys are listed in the order the widgets were placed.
        assertEquals("s,c,g", got("canvas_keys")[0])
        for (id in 1..2) delete(CanvasWideWidgetProvider::class.java, id)
        // Deleting widgets 1 and 2 drops cw_1 and the keys s and c, leaving g.
        assertEquals(listOf(null, "g"), got("cw_1", "canvas_keys"))
    }
}
