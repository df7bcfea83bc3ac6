package com.belvavo.proxy.host

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The activity manager's part, which Robolectric leaves undone: each activity the app starts is
 * created and brought to the front, the one below is paused and stopped, a finished one is
 * destroyed and the one below resumed. Intents for other apps are only printed.
 */
class Screens(private val app: Application, private val shots: File? = null, private val realMillis: Long = 20) {
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private var shotCount = 0
    val outside = mutableListOf<Intent>()

    /** Each activity as it came to the front. */
    val history = mutableListOf<Class<out Activity>>()

    val front: Activity? get() = stack.lastOrNull()?.get()

    init {
        // What the app started before the launcher ran (a test sandbox's LiveData replayed) is dropped.
        shadowOf(app).clearNextStartedActivities()
    }

    fun launch(): Activity {
        app.startActivity(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        step(Duration.ZERO)
        return front!!
    }

    /** Runs the main looper for the given Android time, then settles the activity stack. */
    fun step(time: Duration = Duration.ofMillis(100)) {
        shadowOf(Looper.getMainLooper()).idleFor(time)
        var changed = true
        while (changed) {
            changed = false
            shadowOf(app).nextStartedActivity?.let { start(it); changed = true }
            stack.filter { it.get().isFinishing }.forEach { finished ->
                val wasFront = finished === stack.last()
                stack.remove(finished)
                if (wasFront) {
                    finished.pause()
                    stack.lastOrNull()?.let { it.restart().resume(); history.add(it.get().javaClass); shoot(it.get()) }
                    finished.stop()
                }
                finished.destroy()
                changed = true
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Destroys every activity, top first, as when the task is removed. */
    fun close() {
        stack.reversed().forEach { it.pause().stop().destroy() }
        stack.clear()
    }

    /** The user leaves the app (home), the app goes on with away, and the user comes back to it. */
    fun backgroundAndBack(away: () -> Unit = {}) {
        stack.last().pause().stop()
        step()
        away()
        stack.last().restart().resume()
        step()
    }

    /**
     * The user turns the phone: the front activity gets the new configuration, recreated unless it
     * handles it. Gives the front activity as it then is.
     */
    fun rotate(): Activity {
        val portrait = app.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        RuntimeEnvironment.setQualifiers(if (portrait) "+land" else "+port")
        val turned = stack.last().configurationChange().get()
        step()
        return turned
    }

    /**
     * Steps of 100 ms Android time, each with realMillis of real time for the app's threads, until
     * the condition holds.
     */
    fun until(limit: Duration = Duration.ofSeconds(60), condition: () -> Boolean): Boolean {
        var left = limit
        while (!condition() && !left.isNegative) {
            Thread.sleep(realMillis)
            step()
            left = left.minusMillis(100)
        }
        return condition()
    }

    /** As until, closing each full-screen ad on the way as a user would. */
    fun closingAdsUntil(limit: Duration = Duration.ofSeconds(60), condition: () -> Boolean) = until(limit) {
        front?.takeIf { it.javaClass.name == "com.google.android.gms.ads.AdActivity" }
            ?.findViewById<android.view.View>(android.R.id.closeButton)?.performClick()
        condition()
    }

    private fun start(intent: Intent) {
        val name = intent.component?.className
        if (name == null || intent.component?.packageName != app.packageName && !name.startsWith("com.google.android.gms.ads")) {
            println("host: intent for another app: $intent")
            outside.add(intent)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent)
        stack.lastOrNull()?.pause()
        controller.setup()
        stack.lastOrNull()?.stop()
        stack.add(controller)
        history.add(controller.get().javaClass)
        println("host: front activity ${controller.get().javaClass.name}")
        shoot(controller.get())
    }

    /** Saves the activity's screen as the next PNG. */
    fun shoot(activity: Activity) {
        val dir = shots ?: return
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        if (view.width <= 0 || view.height <= 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(dir, "%02d-%s.png".format(++shotCount, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("host: screen saved to $file")
    }
}
