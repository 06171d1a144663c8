package com.example.login_test

import engine.ContainerRegistry
import engine.HomeContainer

/** The "home_container" engine that HomeContainerLauncher caches, or null before it is started. */
object EngineHolder {
    val homeContainer: HomeContainer?
        get() = ContainerRegistry.getInstance().engines["home_container"]
}
