/*
 * Runs the app's activities, channels and update file provider under Robolectric. startMain builds
 * MainActivity, whose Flutter engine registers the update, widget-pin and auth channels, and the
 * DartMessenger.call extension sends a MethodCall as if from Dart and returns whatever reply came
 * back before it returned. PinShadow stands in for AppWidgetManager so pin requests can be
 * inspected. reset clears the engine cache and the current card key before every test, since both
 * are static and would otherwise carry over.
 */
package com.example.login_test

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.provider.Settings
import android.widget.RemoteViews
import app.home.support.HomeContainerLauncher
import auth.plugin.AuthChannels
import auth.plugin.ProviderApi
import channel.MethodCall
import channel.NotImplemented
import engine.DartMessenger
import engine.FlutterEngineCache
import java.io.File
import java.io.FileNotFoundException
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowLooper

/** Records the pin request, which Robolectric's AppWidgetManager only answers. */
@Implements(AppWidgetManager::class)
class PinShadow : ShadowAppWidgetManager() {
    /**
     * Stores the provider and extras in pinned and reports success.
     */
    @Implementation
    public override fun requestPinAppWidget(provider: ComponentName, extras: Bundle?, callback: PendingIntent?): Boolean {
        pinned = provider to extras
        return true
    }

    companion object {
        /**
         * Held statically so a test can read the last request after the app made it.
         */
        var pinned: Pair<ComponentName, Bundle?>? = null
    }
}

/**
 * Starts with a sentinel, so a handler that does not reply before dispatch returns yields the
 * string no reply instead of null.
 */
fun DartMessenger.call(channel: String, method: String, args: Any? = null): Any? {
    var out: Any? = "no reply"
    dispatchFromDart(channel, MethodCall(method, args)) { out = it }
    return out
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PinShadow::class])
class AppTest {
    private val app = RuntimeEnvironment.getApplication()
    private val update = "sme_aiot/app_update"
    private val pin = "sme_aiot/home_widget_pin"

    @Before
    fun reset() {
        FlutterEngineCache.getInstance().engines.clear()
        HomeContainerActivity.currentCardKey = null
    }

    private fun startMain(): Pair<MainActivity, DartMessenger> {
        // setup runs the activity through create, start and resume, which builds its Flutter
        // engine.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity to activity.flutterEngine!!.dartExecutor.binaryMessenger
    }

    @Test
    fun startRegistersChannelsAndRedrawsPlacedWidgets() {
        // Two widgets are placed before the activity starts, so startup must send one update
        // broadcast naming both ids.
        val ids = shadowOf(AppWidgetManager.getInstance(app)).createWidgets(CanvasWidgetProvider::class.java, R.layout.widget_canvas, 2)
        val messenger = startMain().second
        val channels = messenger.channels()
        println("channels registered: $channels")
        // Exactly these four channels are registered, no more.
        assertEquals(setOf(update, pin, AuthChannels.authChannel, ProviderApi.providerChannel), channels)
        val sent = shadowOf(app).broadcastIntents.filter { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE }
        sent.forEach { println("update broadcast: ${it.component?.shortClassName} ${it.getIntArrayExtra("appWidgetIds")?.toList()}") }
        assertEquals(listOf(CanvasWidgetProvider::class.java.name), sent.map { it.component!!.className })
        assertEquals(ids.toList(), sent[0].getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)!!.toList())
    }

    private fun staged(bytes: ByteArray): File =
        File(app.cacheDir, "sme_update/update.apk").apply { parentFile!!.mkdirs(); writeBytes(bytes) }

    private fun sha(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    @Test
    fun appUpdateChannel() {
        val (activity, messenger) = startMain()
        assertTrue(messenger.call(update, "installedBuild") is Long)
        // installedName comes back empty in this environment.
        assertEquals("", messenger.call(update, "installedName"))
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        assertEquals(true, messenger.call(update, "canInstall"))
        // allowInstalls answers true and opens the unknown-sources settings screen for this
        // package.
        assertEquals(true, messenger.call(update, "allowInstalls"))
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        assertEquals("package:com.example.login_test", settings.dataString)

        val apk = staged(byteArrayOf(1, 2, 3))
        // The checksum is sent in upper case, so the match ignores case; a good staged APK starts
        // a view intent on a content URI with read permission granted.
        assertEquals("started", messenger.call(update, "install", mapOf("path" to apk.path, "sha256" to sha(apk.readBytes()).uppercase())))
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("content://com.example.login_test.update/update.apk", view.dataString)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun installRefusals() {
        val messenger = startMain().second
        val apk = staged(byteArrayOf(1, 2, 3))
        val other = File(app.cacheDir, "other.apk").apply { writeBytes(apk.readBytes()) }
        // A file outside the staged path is refused as bad_file even with a matching hash.
        assertEquals("bad_file", messenger.call(update, "install", mapOf("path" to other.path, "sha256" to sha(other.readBytes()))))
        // A missing sha256 argument gives failed rather than skipping the check.
        assertEquals("failed", messenger.call(update, "install", mapOf("path" to apk.path)))
        // A hash mismatch answers bad_file and deletes the staged APK.
        assertEquals("bad_file", messenger.call(update, "install", mapOf("path" to apk.path, "sha256" to sha(byteArrayOf(9)))))
        assertFalse(apk.exists())
        // Unknown methods get NotImplemented.
        assertSame(NotImplemented, messenger.call(update, "reboot"))
    }

    @Test
    fun updateFileProviderServesOnlyTheStagedApk() {
        // Registers the provider under its authority so the resolver reaches it.
        Robolectric.setupContentProvider(UpdateFileProvider::class.java, "com.example.login_test.update")
        staged(byteArrayOf(4, 5, 6, 7))
        val resolver = app.contentResolver
        val uri = Uri.parse("content://com.example.login_test.update/update.apk")
        resolver.query(uri, null, null, null, null)!!.use {
            // The query gives one row holding the display name and the file size, here 4 bytes.
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("SME-AIoT-update.apk", it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME)))
            assertEquals(4L, it.getLong(it.getColumnIndex(OpenableColumns.SIZE)))
        }
        assertEquals(listOf<Byte>(4, 5, 6, 7), resolver.openInputStream(uri)!!.use { it.readBytes() }.toList())
        assertEquals("application/vnd.android.package-archive", resolver.getType(uri))
        val other = Uri.parse("content://com.example.login_test.update/other.apk")
        // Only update.apk has a type; any other name returns null.
        assertNull(resolver.getType(other))
        // Opening the APK for writing, or opening any other name, must throw
        // FileNotFoundException.
        for ((u, mode) in listOf(uri to "rw", other to "r")) {
            try {
                resolver.openFileDescriptor(u, mode); throw AssertionError("$u $mode opened")
            } catch (expected: FileNotFoundException) {
            }
        }
    }

    @Test
    fun homeWidgetPinChannel() {
        val messenger = startMain().second
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        val pictures = listOf("light", "dark").map { name ->
            File(app.cacheDir, "$name.png").apply {
                // Writes a 4 by 4 PNG for each theme so the call gets real picture files.
                outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.path
        }
        val provider = CanvasTallWidgetProvider::class.java.name
        // A provider and both pictures succeed; the recorded extras carry a RemoteViews preview
        // built from canvas_widget.
        assertEquals(true, messenger.call(pin, "pin", mapOf("provider" to provider, "light" to pictures[0], "dark" to pictures[1])))
        val (component, extras) = PinShadow.pinned!!
        assertEquals(provider, component.className)
        val preview = extras!!.getParcelable<RemoteViews>(AppWidgetManager.EXTRA_APPWIDGET_PREVIEW)!!
        assertEquals(R.layout.canvas_widget, preview.layoutId)

        // Without a provider, or with a class that does not exist, pin answers false.
        assertEquals(false, messenger.call(pin, "pin", mapOf("light" to pictures[0])))
        assertEquals(false, messenger.call(pin, "pin", mapOf("provider" to "com.example.login_test.Nowhere")))
        // toBack answers true; unknown methods get NotImplemented.
        assertEquals(true, messenger.call(pin, "toBack"))
        assertSame(NotImplemented, messenger.call(pin, "unpin"))
    }

    private fun containerMessenger() = FlutterEngineCache.getInstance().engines["home_container"]!!.dartExecutor.binaryMessenger

    @Test
    fun launcherCachesOneContainer() {
        HomeContainerLauncher.startHomeContainer(app)
        val engine = FlutterEngineCache.getInstance().engines["home_container"]!!
        // A second start reuses the cached home_container engine instead of making a new one.
        HomeContainerLauncher.startHomeContainer(app)
        assertSame(engine, FlutterEngineCache.getInstance().engines["home_container"])
        assertEquals("homeContainerMain", engine.dartExecutor.entrypoint)
        assertEquals("/container", engine.navigationChannel.initialRoute)
        // launch starts MainActivity with the given URI as its data.
        assertEquals(true, containerMessenger().call("sme_aiot/home_container", "launch", mapOf("uri" to "exampleapp://device?id=7")))
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        assertEquals("exampleapp://device?id=7", launch.dataString)
        assertSame(NotImplemented, containerMessenger().call("sme_aiot/home_container", "other"))
    }

    @Test
    fun containerActivityOpensAndClosesCards() {
        HomeContainerLauncher.startHomeContainer(app)
        val calls = mutableListOf<String>()
        // Replaces the Dart side with a handler that logs each method and its arguments and
        // replies true.
        containerMessenger().setDartHandler("sme_aiot/home_container") { message, reply ->
            val call = message as MethodCall
            calls += "${call.method} ${call.arguments}"
            reply(true)
        }
        val intent = Intent(app, HomeContainerActivity::class.java).putExtra("card_key", "dev|a b")
        val controller = Robolectric.buildActivity(HomeContainerActivity::class.java, intent).setup()
        val activity = controller.get()
        // Setting up the activity sends open twice with the card key.
        assertEquals(listOf("open dev|a b", "open dev|a b"), calls)
        // The route carries the key URL-encoded, so | becomes %7C and the space %20.
        assertEquals("/container?key=dev%7Ca%20b", activity.getRoutePath())

        controller.newIntent(Intent(intent).putExtra("card_key", "dev|c"))
        controller.newIntent(Intent(intent).putExtra("card_key", "dev|c"))
        controller.newIntent(Intent(app, HomeContainerActivity::class.java))
        // A new key opens once; the same key again and an intent without a key send nothing.
        assertEquals(listOf("open dev|a b", "open dev|a b", "open dev|c"), calls)
        calls.clear()
        // The open was answered true, so advancing the looper 15 seconds must not finish the
        // activity.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        assertFalse("an opened card stays", activity.isFinishing)
        activity.finish()
        controller.pause()
        // Finishing and pausing sends a single close with null arguments.
        assertEquals(listOf("close null"), calls)
    }

    @Test
    fun containerActivityWithoutCachedEngineOpensOnResume() {
        val calls = mutableListOf<Any?>()
        val controller = Robolectric.buildActivity(HomeContainerActivity::class.java,
            Intent(app, HomeContainerActivity::class.java).putExtra("card_key", "k")).create()
        // Only create has run; it must have cached the engine, since the handler is installed on
        // it afterwards and has seen nothing yet.
        containerMessenger().setDartHandler("sme_aiot/home_container") { message, reply -> calls += (message as MethodCall).arguments; reply(null) }
        assertTrue(calls.isEmpty())
        controller.start().resume()
        // Resuming sends open with the card key once.
        assertEquals(listOf<Any?>("k"), calls)
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        // The handler replied null, so after 15 seconds the fallback finishes the activity.
        assertTrue("no answer: the fallback finishes", controller.get().isFinishing)
    }
}
