package com.example.login_test

import callback.ReplyCallback
import homewidget.HomeWidgetProvider
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews
import app.home.support.HomeContainerLauncher
import app.home.support.WidgetPendingIntents
import app.home.support.WidgetUpdater
import tasks.SliderCallback
import tasks.ToggleCallback
import appupdate.widget.WidgetSendTask
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

open class CanvasWidgetProvider : HomeWidgetProvider() {

    companion object {
        val providerClasses = listOf(
            CanvasWidgetProvider::class.java,
            CanvasTallWidgetProvider::class.java,
            CanvasWideWidgetProvider::class.java,
        )
        private const val TOLERANCE_DP = 16

        fun loadBitmap(path: String): Bitmap? {
            return try {
                val f = File(path)
                // A file that exists but cannot be decoded also yields null.
                if (f.exists()) BitmapFactory.decodeFile(path) else null
            } catch (e: Exception) { null }
        }

        // Posts a virtual_pin command; returns null on success or a short failure reason.
        @Throws(IOException::class, JSONException::class)
        fun sendVirtualPin(pin: Int, baseUrl: String, deviceId: String, value: String, token: String): String? {
            // baseUrl is used as given, so it must not end with '/'. Only deviceId is encoded.
            val url = URL("$baseUrl/api/devices/${Uri.encode(deviceId)}/commands")
            // openConnection() is outside the try block, so its IOException, and a malformed URL
            // from the line above, reach the caller instead of becoming a reason string.
            val conn = url.openConnection() as HttpURLConnection
            return try {
                conn.requestMethod = "POST"
                conn.connectTimeout = 8000
                conn.readTimeout = 8000
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/json")
                conn.setRequestProperty("Authorization", "Bearer $token")
                val json = JSONObject()
                    .put("command", "virtual_pin")
                    .put("value", value)
                    .put("tp_pin", pin)
                    .toString()
                // use() closes the body stream before responseCode is read.
                conn.outputStream.use { it.write(json.toByteArray(Charsets.UTF_8)) }
                val code = conn.responseCode
                // Any non-2xx status is reported as "server <code>". Only 2xx returns null.
                if (code in 200..299) null else "server $code"
            } catch (e: java.net.SocketTimeoutException) {
                "timed out"
            } catch (e: java.io.IOException) {
                "no connection"
            } finally {
                conn.disconnect()
            }
        }

        fun loadCard(prefs: SharedPreferences, key: String): JSONObject? {
            // Cards are stored under "cv_<key>". Stored text that is not valid JSON gives null,
            // the same as a missing card.
            val json = prefs.getString("cv_$key", null) ?: return null
            return try { JSONObject(json) } catch (e: Exception) { null }
        }

        // This is where the widget UI is actually built
        fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
            widgetData: SharedPreferences
        ) {
            val views = RemoteViews(context.packageName, R.layout.widget_canvas)

            // Figure out which card this widget shows: saved mapping first, then
            // whatever is sitting in "canvas_pending", which this widget then claims.
            var cardKey = widgetData.getString("cw_$appWidgetId", null)
            // A widget with no saved mapping claims the pending key once. Removing
            // "canvas_pending" stops the next new widget from claiming the same card.
            if (cardKey == null) {
                cardKey = widgetData.getString("canvas_pending", null)
                if (cardKey != null) {
                    widgetData.edit()
                        .putString("cw_$appWidgetId", cardKey)
                        .remove("canvas_pending")
                        .apply()
                }
            }

            // Compare the widget's current size with the size first recorded for it
            // and keep a changed size per card under "hs_<card>".
            if (cardKey != null) {
                val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
                val cellSize = options?.let {
                    val w = it.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0)
                    // Width is taken from MIN_WIDTH and height from MAX_HEIGHT. When either is
                    // missing or 0, size tracking is skipped for this update.
                    val h = it.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0)
                    if (w > 0 && h > 0) Pair(w, h) else null
                }
                if (cellSize != null) {
                    val sizeStr = "${cellSize.first},${cellSize.second}"
                    val drawnStr = widgetData.getString("cwf_$appWidgetId", null)
                    if (drawnStr == null) {
                        // First size seen for this widget — record it.
                        widgetData.edit().putString("cwf_$appWidgetId", sizeStr).apply()
                    } else {
                        val d = drawnStr.split(",")
                        // A malformed recorded size parses as 0, so the widget is then treated as
                        // resized.
                        val dw = d.getOrNull(0)?.trim()?.toIntOrNull() ?: 0
                        val dh = d.getOrNull(1)?.trim()?.toIntOrNull() ?: 0
                        // Both axes must be within 16 dp of the recorded size. For example,
                        // recorded "110,180" against a current 120x170 counts as the same size,
                        // while 130x180 counts as resized.
                        val sized = kotlin.math.abs(dw - cellSize.first) <= TOLERANCE_DP &&
                            kotlin.math.abs(dh - cellSize.second) <= TOLERANCE_DP
                        val layoutStr = widgetData.getString("hs_$cardKey", null)
                        if (sized) {
                            // Same size as recorded — drop any stored size for the card
                            if (layoutStr != null)
                                widgetData.edit().remove("hs_$cardKey").apply()
                        } else if (layoutStr != sizeStr) {
                            // Resized — store the new size for this card
                            widgetData.edit().putString("hs_$cardKey", sizeStr).apply()
                        }
                    }
                }
            }

            val cardData = if (cardKey != null) loadCard(widgetData, cardKey) else null
            val deviceId = cardData?.optString("device", "") ?: ""
            val cardType = cardData?.optString("type", "") ?: ""
            val isToggle = cardType == "switch" || cardType == "toggle" || cardType == "button"
            // Unlike isToggle, a slider needs a card key. The toggle branch checks the key
            // separately.
            val isSlider = cardType == "slider" && cardKey != null

            // The device id is encoded so that characters such as '&' or '=' cannot break the
            // query string.
            val tapUri = if (deviceId.isEmpty()) Uri.parse("exampleapp://home")
                         else Uri.parse("exampleapp://device?id=${Uri.encode(deviceId)}")

            // Dashboard card tap behaviour:
            //   - Toggle cards: a background broadcast that flips the card and
            //     sends the command.
            //   - Container and slider cards open HomeContainerActivity.
            //   - Anything else uses the deep link (e.g. exampleapp://device?id=..).
            val launchPI = if (cardKey != null && isToggle) {
                val tapIntent = Intent(context, CanvasWidgetProvider::class.java).apply {
                    action = "com.example.login_test.HOME_CARD_TAP"
                    putExtra("card_key", cardKey)
                    putExtra("step", 0)
                    // PendingIntents are matched by action and data, not by extras. This
                    // per-widget URI keeps each widget's tap broadcast separate, so
                    // FLAG_UPDATE_CURRENT on one widget cannot overwrite another widget's
                    // card_key.
                    data = Uri.parse("exampleapp://card/$appWidgetId/com.example.login_test.HOME_CARD_TAP/0")
                }
                // The request code appWidgetId * 10 + 1 differs from the container branch's
                // request code (appWidgetId), so the two kinds of PendingIntent for the same
                // widget stay distinct.
                PendingIntent.getBroadcast(
                    context, appWidgetId * 10 + 1, tapIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else if (cardKey != null && (cardType == "container" || isSlider)) {
                val registered = HomeContainerActivity.currentCardKey
                HomeContainerLauncher.startHomeContainer(context)

                val containerIntent = Intent(context, HomeContainerActivity::class.java).apply {
                    putExtra("card_key", cardKey)
                    // This per-widget data URI keeps each widget's activity PendingIntent
                    // separate, in the same way as the tap broadcast.
                    data = Uri.parse("exampleapp://container/$appWidgetId")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                }
                PendingIntent.getActivity(
                    context, appWidgetId, containerIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                WidgetPendingIntents.buildLaunchIntent(context, tapUri)
            }
            views.setOnClickPendingIntent(R.id.canvas_root, launchPI)

            // The loading and retry views are always hidden.
            views.setViewVisibility(R.id.canvas_loading, android.view.View.GONE)
            views.setViewVisibility(R.id.canvas_retry, android.view.View.GONE)

            // Picture suffix: on_/off_ for toggles, none for other cards
            val base = cardData?.optString("base", "") ?: ""
            val suffix = when {
                // A toggle without an "on" field counts as off.
                isToggle -> if (cardData?.optBoolean("on", false) == true) "on_" else "off_"
                // Slider picture step named "sN_"
                isSlider && cardData != null && cardData.has("step") -> "s${cardData.optInt("step")}_"
                else -> ""
            }
            var light = if (base.isEmpty()) null else loadBitmap("${base}_${suffix}light.png")
            var dark = if (base.isEmpty()) null else loadBitmap("${base}_${suffix}dark.png")
            // If the state picture is missing, fall back to the "off" picture for
            // toggles and to the plain picture otherwise.
            if (suffix.isNotEmpty() && (light == null || dark == null)) {
                android.util.Log.w("HomeWidget", "picture ${suffix} missing for $cardKey")
                val fb = if (isToggle) "off_" else ""
                light = loadBitmap("${base}_${fb}light.png")
                dark = loadBitmap("${base}_${fb}dark.png")
            }

            // Both the light and the dark picture are required. Otherwise the error view replaces
            // the frame.
            val hasImage = light != null && dark != null
            if (hasImage) {
                views.setImageViewBitmap(R.id.canvas_image, light)
                views.setImageViewBitmap(R.id.canvas_image_dark, dark)
                // Running total of decoded bitmap bytes for this widget, checked
                // against memoryBudget before each layer is set.
                var usedBytes = light!!.allocationByteCount.toLong() + dark!!.allocationByteCount
                val layerIds = listOf(
                    R.id.canvas_image_2 to R.id.canvas_image_2_dark,
                    R.id.canvas_image_3 to R.id.canvas_image_3_dark,
                    R.id.canvas_image_4 to R.id.canvas_image_4_dark
                )
                // Only a container card has layers.
                val cvLayers: JSONArray? =
                    if (cardData?.optString("type", "") == "container") cardData?.optJSONArray("layers")
                    else null
                // Per-layer map of the on-state already recorded as drawn for the card.
                val drawn = cardData?.optJSONObject("drawn")
                // Bitmap budget: 70% of screen width x height x 4 bytes x 1.5.
                // A layer that does not fit is left out instead of breaking the widget.
                val dm = context.resources.displayMetrics
                // Worked example for a 1080 x 2400 screen: 1080 * 2400 * 4 = 10,368,000, times 3/2
                // gives 15,552,000, and times 7/10 gives 10,886,400 bytes. The arithmetic is done
                // in Long and multiplies before each division, so nothing overflows and no
                // precision is lost to integer division.
                val memoryBudget = dm.widthPixels.toLong() * dm.heightPixels * 4 * 3 / 2 * 7 / 10
                for ((idx, ids) in layerIds.withIndex()) {
                // Try-catch so that every layer gets a chance to load, and does not just hide the widget if one does not work.
                val usedBefore = usedBytes
                var drew = false
                try {
                    // Each slot shows the layer at the same index; a slot that is not
                    // drawn is cleared so no old picture stays behind.
                    val ls = cvLayers?.optJSONObject(idx)
                    val layerKey = ls?.optString("key", "") ?: ""
                    val layerPath = ls?.optString("path", "") ?: ""
                    // The layer's cached on-state; "stamped" when the drawn map already
                    // records the layer in that state, in which case the slot stays clear.
                    val cLayer = if (layerKey.isNotEmpty()) loadCard(widgetData, layerKey) else null
                    val layerOn = cLayer?.optBoolean("on", false) ?: false
                    // A layer with no key never counts as stamped unless the drawn map itself has
                    // an empty key.
                    val stamped = drawn != null && drawn.has(layerKey) && drawn.optBoolean(layerKey) == layerOn
                    // The layer's cached card must hold an explicit "on" value. A missing field
                    // does not count as off here.
                    if (cLayer != null && cLayer.has("on") && layerPath.isNotEmpty() && !stamped) {
                        val st = if (layerOn) "on" else "off"
                        val l = loadBitmap("${layerPath}_${st}_light.png")
                        val d = loadBitmap("${layerPath}_${st}_dark.png")
                        if (l != null && d != null) {
                            val newUsed = usedBytes + l.allocationByteCount + d.allocationByteCount
                            // A layer pair that would exceed the budget is skipped without being
                            // counted. A later, smaller layer can still fit.
                            if (newUsed <= memoryBudget) {
                                views.setImageViewBitmap(ids.first, l)
                                views.setImageViewBitmap(ids.second, d)
                                usedBytes = newUsed
                                drew = true
                            }
                        }
                    }
                } catch (e: Exception) {
                    android.util.Log.w("HomeWidget", "layer $idx: $e")
                }
                // An undrawn slot is cleared with resource 0, so an earlier layer picture does not
                // stay behind.
                if (!drew) {
                    views.setImageViewResource(ids.first, 0)
                    views.setImageViewResource(ids.second, 0)
                    usedBytes = usedBefore
                }
                }  // layer loop
                views.setViewVisibility(R.id.canvas_frame, android.view.View.VISIBLE)
                views.setViewVisibility(R.id.canvas_error, android.view.View.GONE)
            } else {
                views.setViewVisibility(R.id.canvas_frame, android.view.View.GONE)
                views.setViewVisibility(R.id.canvas_error, android.view.View.VISIBLE)
            }

            // A failed send leaves its reason in the card's "error" field; it is
            // shown underneath the card.
            val err = cardData?.optString("error", "") ?: ""
            if (err.isNullOrEmpty()) {
                views.setViewVisibility(R.id.canvas_inline_err, android.view.View.GONE)
            } else {
                views.setTextViewText(R.id.canvas_inline_err, "Not sent: $err")
                views.setViewVisibility(R.id.canvas_inline_err, android.view.View.VISIBLE)
            }

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

        // One place for "save + redraw every widget that could be showing this
        // card". A widget shows the card if it maps to the key directly, or if
        // the key is a layer of whatever card it maps to.
        fun saveCardAndRefresh(
            context: Context, prefs: SharedPreferences, cardKey: String, card: JSONObject
        ) {
            // commit() writes to disk before returning, so the new state is stored before the
            // widgets redraw and the send thread starts.
            prefs.edit().putString("cv_$cardKey", card.toString()).commit()
            val mgr = AppWidgetManager.getInstance(context)
            for (id in WidgetUpdater.getAllWidgetIds(context)) {
                val shown = prefs.getString("cw_$id", null) ?: continue
                if (shown == cardKey) { updateWidget(context, mgr, id, prefs); continue }
                val c = loadCard(prefs, shown) ?: continue
                val ls = c.optJSONArray("layers") ?: continue
                // Only the direct layers of the mapped card are checked; layers of layers are not
                // followed.
                if ((0 until ls.length()).any { ls.optJSONObject(it)?.optString("key", "") == cardKey })
                    updateWidget(context, mgr, id, prefs)
            }
        }

        // Persist the set of card keys currently showing on a Canvas widget
        // as a comma-separated list under "canvas_keys".
        fun storeCanvasKeys(context: Context, prefs: SharedPreferences) {
            val keys = WidgetUpdater.getAllWidgetIds(context).mapNotNull { prefs.getString("cw_$it", null) }
            // toSet() removes duplicates when several widgets show the same card. With no mapped
            // widgets the stored list is an empty string.
            prefs.edit().putString("canvas_keys", keys.toSet().joinToString(",")).apply()
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, widgetData: SharedPreferences) {
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId, widgetData)
        }
        // This runs after all updates, so keys claimed from "canvas_pending" during them are
        // included.
        storeCanvasKeys(context, widgetData)
    }

    // Sends the payload values on a background thread, holding the broadcast with goAsync().
    fun sendInBackground(context: Context, cardData: JSONObject, payload: List<String>, onResult: ReplyCallback) {
        // goAsync() keeps the broadcast alive past onReceive. The PendingResult goes to
        // WidgetSendTask along with the callback.
        val pending = goAsync()
        // A missing pin is sent as -1, and a missing device or api as an empty string.
        Thread(WidgetSendTask(context, cardData.optString("device", ""), cardData.optInt("pin", -1), cardData.optString("api", ""), payload, this, onResult, pending)).start()
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        val widgetData = context.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE)
        updateWidget(context, appWidgetManager, appWidgetId, widgetData)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        val prefs = context.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        for (appWidgetId in appWidgetIds) {
            editor.remove("cw_$appWidgetId")
            editor.remove("cwf_$appWidgetId")
        }
        editor.apply()
        // apply() updates the in-memory values at once, so the removed mappings are already gone
        // when the keys are rebuilt.
        storeCanvasKeys(context, prefs)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val cardKey = intent.getStringExtra("card_key")

        when (intent.action) {
            "com.example.login_test.HOME_CARD_TAP" -> {
                if (cardKey == null) return
                val prefs = context.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE)
                val card = loadCard(prefs, cardKey) ?: return

                // Push cards always go ON and send the on value followed by the off value;
                // other cards flip their cached "on" state and send the matching value.
                // The card is saved and redrawn with the new state before sending.
                val isPush = card.optBoolean("push", false)
                val wasOn = card.optBoolean("on", false)
                // Push cards always end up ON, whatever their cached state.
                val nowOn = if (isPush) true else !wasOn
                android.util.Log.d("HomeWidget", "tap on $cardKey -> ${if (nowOn) "ON" else "OFF"}")
                card.put("on", nowOn)
                card.remove("error")      // re-trying clears any previous failure note
                card.remove("step")       // drop any slider step
                // The new state is saved and drawn before sending. wasOn is handed to the
                // callback.
                saveCardAndRefresh(context, prefs, cardKey, card)
                val onVal = card.optString("onValue", "1.0")
                val offVal = card.optString("offValue", "0.0")
                // Push sends two values in order: on, then off.
                val payload = if (isPush) listOf(onVal, offVal) else listOf(if (nowOn) onVal else offVal)
                sendInBackground(
                    context, card, payload,
                    ToggleCallback(this, prefs, cardKey, isPush, wasOn, context))
            }

            "com.example.login_test.HOME_CARD_SET" -> {
                val step = intent.getIntExtra("step", -1)
                // A missing step (-1) or one outside 0..4 is ignored.
                if (cardKey == null || step !in 0..4) return
                val prefs = context.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE)
                val card = loadCard(prefs, cardKey) ?: return

                // Value for this slider tap: step 0..4 mapped onto min..max, rounded
                // to "decimals" places when that is 0..6.
                val min = card.optDouble("min", 0.0)
                val max = card.optDouble("max", 100.0)
                val decimals = if (card.has("decimals")) card.optInt("decimals", -1) else -1
                // Each step is a quarter of the range. With the defaults (0..100), step 3 gives
                // 75.0.
                val raw = min + (max - min) * (step / 4.0).coerceIn(0.0, 1.0)
                val value = if (decimals in 0..6)
                    "%.${decimals}f".format(java.util.Locale.US, raw).toDouble() else raw
                val valStr = if (decimals == 0) Math.round(value).toString() else value.toString()

                android.util.Log.d("HomeWidget", "slider tap on $cardKey -> $valStr")
                // -1 means the card had no step before. The previous step is passed to
                // SliderCallback.
                val prev = if (card.has("step")) card.optInt("step") else -1
                card.put("step", step)
                card.remove("error")
                saveCardAndRefresh(context, prefs, cardKey, card)

                sendInBackground(
                    context, card, listOf(valStr),
                    SliderCallback(this, prefs, cardKey, prev, context))
            }

            else -> super.onReceive(context, intent)
        }
    }
}
