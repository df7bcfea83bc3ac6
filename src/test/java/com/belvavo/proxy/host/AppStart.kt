package com.belvavo.proxy.host

import android.os.SystemClock
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/**
 * The start command (README): the manifest's Application, created by Robolectric, then its
 * launcher activity, with the host's part done by TestHost and Screens. It runs the main looper
 * for start.seconds, prints the front activities and the app's log, and saves each new front
 * screen as a PNG in start.screens. Not part of the test run: its name is no test's.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun run() {
        val seconds = System.getProperty("start.seconds", "30").toLong()
        val shots = File(System.getProperty("start.screens", "target/screens")).apply { deleteRecursively(); mkdirs() }
        ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication()
        TestHost.start(app)
        println("host: screens go to ${shots.absolutePath}")
        val screens = Screens(app, shots, realMillis = 100)
        screens.launch()
        val end = SystemClock.uptimeMillis() + Duration.ofSeconds(seconds).toMillis()
        screens.until(Duration.ofSeconds(seconds)) { SystemClock.uptimeMillis() >= end }
        println("host: front activity at the end ${screens.front?.javaClass?.name}")
    }
}
