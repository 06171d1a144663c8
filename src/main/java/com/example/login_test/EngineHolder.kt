package com.example.login_test

import engine.FlutterEngine
import engine.FlutterEngineCache

/** The "home_container" engine that HomeContainerLauncher caches, or null before it is started. */
object EngineHolder {
    val homeContainer: FlutterEngine?
        get() = FlutterEngineCache.getInstance().engines["home_container"]
}
