package com.belvavo.proxy.host

import android.content.Context
import android.provider.Settings
import java.io.File
import java.net.URL
import stubserver.StubApiServer

/**
 * The host's part, for the tests and the start: what Android and the outside world would give the
 * app, and Robolectric does not.
 */
object TestHost {

    /**
     * Starts the stub API server once per JVM and points the app at it through wohoo.baseUrl,
     * which also marks it as started for later sandboxes.
     */
    fun stubServerUrl(): String = System.getProperty("wohoo.baseUrl") ?: StubApiServer(File("stubs/server/data")).start().baseUrl.also {
        System.setProperty("wohoo.baseUrl", it)
    }

    /** A device always has an ANDROID_ID; Robolectric's has none. */
    fun device(context: Context) {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f0c1d2e3a4b6c7d")
    }

    /** What the stub server holds for a report path, as plain JSON. */
    fun received(path: String): String = URL(stubServerUrl() + path).readText()
}
