/*
 * Hosts the main Flutter screen. Configuring the engine attaches two method-channel handlers, each
 * an ActivityMethodHandler bound to this activity and told apart by its integer argument. Every
 * creation of the activity asks WidgetUpdater to refresh the home screen widgets.
 */
package com.example.login_test

import android.os.Bundle
import channel.MethodChannel
import embedding.FlutterActivity
import engine.FlutterEngine
import appupdate.widget.ActivityMethodHandler
import app.home.support.WidgetUpdater

class MainActivity : FlutterActivity() {

    /** Registers the app-update and widget-pin channels on the engine. */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        val binaryMessenger = flutterEngine.dartExecutor.binaryMessenger

        MethodChannel(
            binaryMessenger,
            "sme_aiot/app_update"
        ).setMethodCallHandler(ActivityMethodHandler(this, 0))
        MethodChannel(
            binaryMessenger,
            "sme_aiot/home_widget_pin"
        ).setMethodCallHandler(ActivityMethodHandler(this, 1))
    }

    /**
     * Redraws the home screen cards on every launch; a failure is only logged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Catching the exception keeps a failed widget refresh from stopping the activity from
        // starting.
        try {
            WidgetUpdater.sendUpdateBroadcasts(this)
        } catch (e: Exception) {
            android.util.Log.w("HomeWidget", "cards not redrawn", e)
        }
    }
}
