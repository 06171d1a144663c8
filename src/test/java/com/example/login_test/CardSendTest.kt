/*
 * Tests how card taps and slider steps send commands. A loopback HTTP server records each request
 * as path, Authorization header and body, then answers with the current status. Each test signs in
 * by putting a token in the Flutter prefs file and seeds a card whose api points at the server. It
 * triggers the card by a widget tap or an explicit broadcast, then checks the request and the card
 * JSON written back. The send completes off the test thread, so results are polled with timeouts.
 */
package com.example.login_test

import android.content.Intent
import android.graphics.Color.BLUE
import android.graphics.Color.GREEN
import android.graphics.Color.RED
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class CardSendTest {
    /**
     * A thread-safe queue: the handler adds on the server's thread while the test polls with a
     * timeout.
     */
    private val asked = LinkedBlockingQueue<String>()
    /**
     * Volatile because the test sets it and the server thread reads it.
     */
    @Volatile private var status = 200
    /**
     * Port 0 takes a free port; backlog 0 uses the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            asked.add("${ex.requestURI.rawPath} ${ex.requestHeaders.getFirst("Authorization")} ${ex.requestBody.readBytes().decodeToString()}")
            // A length of -1 means no body follows.
            ex.sendResponseHeaders(status, -1)
            ex.close()
        }
        start()
    }
    private val api = "http://127.0.0.1:${server.address.port}"

    @After
    fun stop() = server.stop(0)

    /**
     * The tests expect this value under flutter.jwt_token to be sent as "Bearer tok".
     */
    private fun signIn() = app.getSharedPreferences("FlutterSharedPreferences", 0).edit().putString("flutter.jwt_token", "tok").commit()

    private fun send(action: String, key: String, step: Int = 0) = deliver(CanvasWidgetProvider::class.java,
        Intent("com.example.login_test.$action").putExtra("card_key", key).putExtra("step", step))

    private fun now(key: String) = JSONObject(prefs.getString("cv_$key", null)!!)

    /** Waits for the send thread's callback to leave its mark. */
    private fun await(done: () -> Boolean) = repeat(250) { if (!done()) Thread.sleep(20) }.also { check(done()) }

    /**
     * A request reads "<path> Bearer tok <body>", so the text after "tok " is the JSON body.
     */
    private fun value(request: String?) = JSONObject(request!!.substringAfter("tok ")).get("value")

    @Test
    fun tapFlipsTheCardRedrawsItsWidgetsAndPostsTheCommand() {
        signIn()
        val lamp = pics("lamp", RED, "off_")
        pics("lamp", GREEN, "on_")
        put("cv_dev|sw" to """{"type":"switch","device":"dev 1","pin":5,"api":"$api","base":"$lamp","onValue":"1","on":false,"error":"x","step":2}""",
            "cv_box" to """{"type":"container","base":"${pics("box", BLUE, "")}","layers":[{"key":"dev|sw","path":"$lamp"}]}""",
            "cw_1" to "dev|sw", "cw_2" to "box")
        place(CanvasWidgetProvider(), 1, 2)
        assertEquals(RED, view(2).pixel(R.id.canvas_image_2))
        view(1).tap(R.id.canvas_root)
        // The click's broadcast is queued; idling delivers it.
        shadowOf(Looper.getMainLooper()).idle()
        // The body carries the card's onValue rather than a boolean, with its pin as tp_pin.
        assertEquals("""/api/devices/dev%201/commands Bearer tok {"command":"virtual_pin","value":"1","tp_pin":5}""", asked.poll(5, SECONDS))
        // After the send the card is on, and its earlier error and step are removed.
        assertEquals("true false false", now("dev|sw").run { "${getBoolean("on")} ${has("error")} ${has("step")}" })
        // Widget 2 is a container whose layer is the same card, so it redraws green too.
        assertEquals(listOf(GREEN, GREEN), listOf(view(1).pixel(R.id.canvas_image), view(2).pixel(R.id.canvas_image_2)))
    }

    @Test
    fun pushCardSendsOnThenOffAndGoesBackToOff() {
        signIn()
        put("cv_p" to """{"type":"button","push":true,"on":true,"device":"d","pin":3,"api":"$api","onValue":"9"}""")
        send("HOME_CARD_TAP", "p")
        // The button is sent as on with onValue 9, then off as 0.0, and the card ends off.
        assertEquals(listOf("9", "0.0"), listOf(value(asked.poll(5, SECONDS)), value(asked.poll(5, SECONDS))))
        await { !now("p").getBoolean("on") }
    }

    @Test
    fun sliderStepSendsItsQuarterOfTheRangeAndIgnoresOthers() {
        signIn()
        val cards = mapOf("whole" to """"min":10,"max":20,"decimals":0""", "tenths" to """"decimals":1,"max":1""", "raw" to """"step":1""")
        for ((key, range) in cards) put("cv_$key" to """{"type":"slider","device":"d","pin":2,"api":"$api",$range}""")
        listOf("whole" to 1, "tenths" to 1, "raw" to 3, "raw" to 5).forEach { (key, step) -> send("HOME_CARD_SET", key, step) }
        // Each step is a quarter of the range. For whole: 10 + 1 × (20 − 10) / 4 = 12.5, sent with
        // no decimals as 13. For tenths: 1 × 1 / 4 = 0.25, sent as 0.3. For raw, step 3 with no
        // range gives 75.0, as from 0 to 100.
        assertEquals(listOf<Any>("13", "0.3", "75.0"), (1..3).map { value(asked.poll(5, SECONDS)) })
        // Step 5 of raw is expected to send nothing; the one-second wait checks that no fourth
        // request comes.
        assertNull(asked.poll(1, SECONDS))
        // Raw keeps step 3 after the ignored step 5.
        assertEquals(listOf(1, 1, 3), cards.keys.map { now(it).getInt("step") })
    }

    @Test
    fun failedSendsPutTheCardBackAndShowTheReason() {
        put("cw_1" to "d")
        place(CanvasWidgetProvider(), 1)
        status = 503
        // Starting and stopping a server gives a port that nothing listens on.
        val closed = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).run { start(); address.port.also { stop(0) } }
        // Order matters: signIn runs only after the first pass, so only that pass lacks a token,
        // and the status is already 503 for the fourth.
        for ((reason, url) in listOf("not signed in" to api, "open the app once" to "", "error" to "no url", "server 503" to api,
            "no connection" to "http://127.0.0.1:$closed")) {
            put("cv_d" to """{"type":"switch","on":true,"device":"d","pin":1,"api":"$url"}""")
            send("HOME_CARD_TAP", "d")
            await { view(1).text(R.id.canvas_inline_err) == "Not sent: $reason" }
            // A failed send keeps on as it was before the tap and stores the reason as error.
            assertEquals("$reason true", now("d").run { "${getString("error")} ${getBoolean("on")}" })
            signIn()
        }
        // A failed slider step puts back the previous step, or none.
        for ((key, step) in listOf("a" to ""","step":3""", "b" to "")) {
            put("cv_$key" to """{"type":"slider","device":"d","pin":2,"api":"$api"$step}""")
            send("HOME_CARD_SET", key, 1)
            await { now(key).has("error") }
        }
        // a gets back step 3; b, which had no step, has none after failing on the 503 still set.
        assertEquals("3 server 503 false", "${now("a").getInt("step")} ${now("b").getString("error")} ${now("b").has("step")}")
    }
}
