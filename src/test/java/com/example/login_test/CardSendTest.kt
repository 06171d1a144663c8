package com.example.login_test

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color.BLUE
import android.graphics.Color.GREEN
import android.graphics.Color.RED
import android.os.Looper
import android.view.View
import com.example.login_test.Home.app
import com.example.login_test.Home.card
import com.example.login_test.Home.pics
import com.example.login_test.Home.pixel
import com.example.login_test.Home.place
import com.example.login_test.Home.prefs
import com.example.login_test.Home.text
import com.example.login_test.Home.view
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    private val got = LinkedBlockingQueue<String>()
    @Volatile private var status = 200
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            got.add("${ex.requestURI.rawPath} ${ex.requestHeaders.getFirst("Authorization")} ${ex.requestBody.readBytes().decodeToString()}")
            ex.sendResponseHeaders(status, -1)
            ex.close()
        }
        start()
    }
    private val api = "http://127.0.0.1:${server.address.port}"

    @After
    fun stop() = server.stop(0)

    private fun signIn() = app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
        .putString("flutter.jwt_token", "tok").commit()

    private fun send(action: String, key: String, step: Int = 0) {
        app.sendBroadcast(Intent("com.example.login_test.$action").setComponent(ComponentName(app, CanvasWidgetProvider::class.java))
            .putExtra("card_key", key).putExtra("step", step))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun now(key: String) = JSONObject(prefs.getString("cv_$key", null)!!)

    /** Waits for the send thread's callback to leave its mark. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) { check(System.currentTimeMillis() < end); Thread.sleep(20) }
    }

    private fun value(request: String?) = JSONObject(request!!.substringAfter("tok ")).get("value")

    @Test
    fun tapFlipsTheCardRedrawsItsWidgetsAndPostsTheCommand() {
        signIn()
        val lamp = pics("lamp", RED, "off_")
        pics("lamp", GREEN, "on_")
        card("dev|sw", """{"type":"switch","device":"dev 1","pin":5,"api":"$api","base":"$lamp","onValue":"1","on":false,"error":"x","step":2}""")
        card("box", """{"type":"container","base":"${pics("box", BLUE, "")}","layers":[{"key":"dev|sw","path":"$lamp"}]}""")
        prefs.edit().putString("cw_1", "dev|sw").putString("cw_2", "box").commit()
        place(CanvasWidgetProvider(), 1, 2)
        assertEquals(RED, view(2).pixel(R.id.canvas_image_2))
        view(1).findViewById<View>(R.id.canvas_root)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("""/api/devices/dev%201/commands Bearer tok {"command":"virtual_pin","value":"1","tp_pin":5}""", got.poll(5, SECONDS))
        assertEquals("true false false", now("dev|sw").run { "${getBoolean("on")} ${has("error")} ${has("step")}" })
        assertEquals(listOf(GREEN, GREEN), listOf(view(1).pixel(R.id.canvas_image), view(2).pixel(R.id.canvas_image_2)))
    }

    @Test
    fun pushCardSendsOnThenOffAndGoesBackToOff() {
        signIn()
        card("p", """{"type":"button","push":true,"on":true,"device":"d","pin":3,"api":"$api","onValue":"9"}""")
        send("HOME_CARD_TAP", "p")
        assertEquals(listOf("9", "0.0"), listOf(value(got.poll(5, SECONDS)), value(got.poll(5, SECONDS))))
        await { !now("p").getBoolean("on") }
    }

    @Test
    fun failedSendPutsTheStateBackAndShowsTheReason() {
        prefs.edit().putString("cw_1", "d").commit()
        val cases = listOf("not signed in" to api, "open the app once" to "", "error" to "no url", "server 503" to api,
            "no connection" to "http://127.0.0.1:1")
        for ((reason, url) in cases) {
            if (reason != "not signed in") signIn()
            status = 503
            card("d", """{"type":"switch","on":true,"device":"d","pin":1,"api":"$url"}""")
            if (reason == cases[0].first) place(CanvasWidgetProvider(), 1)
            send("HOME_CARD_TAP", "d")
            await { view(1).text(R.id.canvas_inline_err) == "Not sent: $reason" }
            assertEquals("$reason true", now("d").run { "${getString("error")} ${getBoolean("on")}" })
        }
    }

    @Test
    fun sliderStepSendsItsQuarterOfTheRangeAndIgnoresOthers() {
        signIn()
        val cards = mapOf("whole" to """"min":10,"max":20,"decimals":0""", "tenths" to """"decimals":1,"max":1""", "raw" to """"step":1""")
        for ((key, range) in cards) card(key, """{"type":"slider","device":"d","pin":2,"api":"$api",$range}""")
        send("HOME_CARD_SET", "whole", 1)
        send("HOME_CARD_SET", "tenths", 1)
        send("HOME_CARD_SET", "raw", 3)
        send("HOME_CARD_SET", "raw", 5)
        assertEquals(listOf<Any>("13", "0.3", "75.0"), (1..3).map { value(got.poll(5, SECONDS)) })
        assertNull(got.poll(1, SECONDS))
        assertEquals(listOf(1, 1, 3), cards.keys.map { now(it).getInt("step") })
    }

    @Test
    fun failedStepRestoresThePreviousStep() {
        signIn()
        status = 500
        card("a", """{"type":"slider","device":"d","pin":2,"api":"$api","step":3}""")
        card("b", """{"type":"slider","device":"d","pin":2,"api":"$api"}""")
        send("HOME_CARD_SET", "a", 1)
        send("HOME_CARD_SET", "b", 2)
        await { now("a").has("error") && now("b").has("error") }
        assertEquals(listOf(3, "server 500"), listOf(now("a").getInt("step"), now("b").getString("error")))
        assertFalse(now("b").has("step"))
    }
}
