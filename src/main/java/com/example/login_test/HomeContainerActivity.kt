package com.example.login_test

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import channel.MethodChannel
import embedding.FlutterActivity
import embedding.TransparencyMode
import engine.FlutterEngineCache
import channel.MethodResult
import app.home.support.HomeContainerLauncher
import kotlin.jvm.Volatile

/**
 * Hosts the cached "home_container" engine and tells it which card to open,
 * taken from the "card_key" extra.
 */
class HomeContainerActivity : FlutterActivity() {

    /**
     * Whether the "home_container" engine already existed. It is captured before
     * startHomeContainer and super.onCreate run.
     */
    var hasCachedEngine = false

    var reopenPending = false

    val handler = Handler(Looper.getMainLooper())

    /** The Dart side's answer to "open": once it has opened the card, the fallback finish is dropped. */
    private val openResult = object : MethodResult {
        override fun success(result: Any?) = handler.removeCallbacksAndMessages(null)
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
        override fun notImplemented() {}
    }

    override fun shouldDestroyEngine(): Boolean = false

    override fun getDartEntrypoint(): String = "homeContainerMain"

    override fun getCachedEngineId(): String? =
        if (FlutterEngineCache.getInstance().engines["home_container"] != null)
            "home_container" else null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Store the card key so getRoutePath() can pass it to Dart
        currentCardKey = intent?.getStringExtra("card_key")
        // Check for the cached engine before super.onCreate()
        hasCachedEngine = FlutterEngineCache.getInstance().engines["home_container"] != null

        HomeContainerLauncher.startHomeContainer(this)

        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, R.anim.activity_fade_in, 0)
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, R.anim.activity_fade_out)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.activity_fade_in, 0)
        }

        // Send the initial card open right away
        if (hasCachedEngine) {
            // A cached engine is already running, so the card is opened at once instead of waiting
            // for the route.
            createChannel()?.invokeMethod("open", currentCardKey, openResult)
        }

        // Fallback timeout after 15 s
        handler.postDelayed({
            // Closes the activity 15 s after creation unless it is already finishing; a card that
            // the Dart side opened (openResult) and onDestroy cancel this.
            if (!isFinishing) {
                finish()
            }
        }, 15_000)
    }

    override fun onDestroy() {
        // Drops the pending 15 s finish so it cannot fire on a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onEngineAttached() {
        super.onEngineAttached()
        reopenPending = true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val newKey = intent.getStringExtra("card_key")
        // An intent without a key, or with the key already shown, sends nothing.
        if (newKey != null && newKey != currentCardKey) {
            currentCardKey = newKey
            setIntent(intent)
            createChannel()?.invokeMethod("open", newKey, openResult)
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasCachedEngine) {
            reopenPending = true
        }
        // Sent on every resume, including the first, so returning to the activity reopens the
        // current card.
        createChannel()?.invokeMethod("open", currentCardKey, openResult)
    }

    override fun onPause() {
        if (isFinishing) {
            // "close" goes only when the activity is really leaving, not on a temporary pause.
            createChannel()?.invokeMethod("close", null, null)
        }
        super.onPause()
    }

    override fun finish() {
        super.finish()
        // Below API 34 the exit fade is applied right after finish().
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, R.anim.activity_fade_out)
        }
    }

    @Suppress("DEPRECATION")
    override val backgroundMode: TransparencyMode
        get() = TransparencyMode.transparent

    override fun getRoutePath(): String {
        // A null key yields "/container?key=".
        val encoded = Uri.encode(currentCardKey ?: "")
        return "/container?key=$encoded"
    }

    /**
     * Null while EngineHolder.homeContainer is unset, so every "open" or "close" call is then
     * skipped.
     */
    fun createChannel(): MethodChannel? =
        EngineHolder.homeContainer?.let {
            MethodChannel(it.dartExecutor.binaryMessenger, "sme_aiot/home_container")
        }

    companion object {
        /** Card key currently being displayed. Read by getRoutePath(). */
        @Volatile
        var currentCardKey: String? = null
    }
}
