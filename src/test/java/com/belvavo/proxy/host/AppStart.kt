package com.belvavo.proxy.host

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * The start command (README): the manifest's Application, created by Robolectric, then its
 * launcher activity, with the host's part done by TestHost and Screens. It runs the main looper
 * for start.seconds, prints the front activities and the app's log, and saves each new front
 * screen as a PNG in start.screens. The user's taps are lines appended to start.input while it
 * runs. Not part of the test run: its name is no test's.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A common phone's screen; the app's art is xxhdpi.
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    @Test
    fun run() {
        val seconds = System.getProperty("start.seconds", "30").toLong()
        val shots = File(System.getProperty("start.screens", "target/screens")).apply { deleteRecursively(); mkdirs() }
        val input = File(System.getProperty("start.input", "target/start-input.txt")).apply { writeText("") }
        ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication()
        TestHost.components(app)
        println("host: screens go to ${shots.absolutePath}")
        println("host: the user's taps go to ${input.absolutePath}, a line each: tap <view or menu id> [row or tab], type <id> <text>, up (the bar's arrow or menu), back, rotate")
        val screens = Screens(app, shots, realMillis = 100)
        screens.launch()
        val end = SystemClock.uptimeMillis() + Duration.ofSeconds(seconds).toMillis()
        var done = 0
        var shown = ""
        val exit = TestHost.exitStatus {
            screens.until(Duration.ofSeconds(seconds)) {
                val lines = input.readLines()
                lines.drop(done).filter { it.isNotBlank() }.forEach { user(screens, it.trim()) }
                done = lines.size
                statusBar(app).takeIf { it != shown }?.let { println("host: status bar: $it"); shown = it }
                SystemClock.uptimeMillis() >= end
            }
        }
        println(if (exit != null) "host: the app ended its process, status $exit" else "host: front activity at the end ${screens.front?.javaClass?.name}")
    }

    /** The notifications as a phone's status bar shows them, with the service that keeps one in the foreground. */
    private fun statusBar(app: Application) = app.getSystemService(NotificationManager::class.java).activeNotifications.joinToString { posted ->
        val service = TestHost.services.values.firstOrNull { shadowOf(it).lastForegroundNotificationId == posted.id && !shadowOf(it).isForegroundStopped }
        posted.notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString() + (service?.let { " (${it.javaClass.simpleName} in the foreground)" } ?: "")
    }

    private fun toolbar(front: Activity) = front.findViewById<Toolbar>(front.resources.getIdentifier("action_bar", "id", front.packageName))

    /** One user's action on the front screen, or on the dialog or pop-up it shows. */
    private fun user(screens: Screens, line: String) {
        val front = screens.front ?: return
        val words = line.split(" ", limit = 3)
        val root = shadowOf(front.application).latestPopupWindow?.takeIf { it.isShowing }?.contentView
            ?: (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: front.window).decorView
        val id = words.getOrNull(1)?.let { name ->
            listOf(front.packageName, "android").map { front.resources.getIdentifier(name, "id", it) }.firstOrNull { it != 0 }
        } ?: 0
        val view = if (id == 0) null else root.findViewById<View>(id)
        val row = words.getOrNull(2)?.toIntOrNull()
        val done = when {
            // The back key, as the device sends it: down, then up.
            words[0] == "back" -> true.also { listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { front.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) } }
            words[0] == "up" -> toolbar(front)?.let { bar ->
                (0 until bar.childCount).map(bar::getChildAt).firstOrNull { it is ImageButton && it.drawable == bar.navigationIcon }?.performClick()
            } == true
            words[0] == "type" && view is EditText -> true.also { view.setText(words.getOrElse(2) { "" }) }
            words[0] == "rotate" -> true.also { screens.rotate() }
            words[0] != "tap" -> false
            view is RecyclerView && row != null -> view.findViewHolderForAdapterPosition(row)?.itemView?.performClick() != null
            view is TabLayout && row != null -> view.getTabAt(row)?.view?.performClick() != null
            view != null -> view.performClick()
            else -> toolbar(front)?.menu?.performIdentifierAction(id, 0) == true
        }
        // A phone's main looper turns all the time: short steps of real time, before the screen is saved.
        repeat(10) { Thread.sleep(20); screens.step(Duration.ofMillis(20)) }
        println("host: user: $line${if (done) "" else " (nothing to do that on)"}")
        screens.front?.let { screens.shoot(it) }
    }
}
