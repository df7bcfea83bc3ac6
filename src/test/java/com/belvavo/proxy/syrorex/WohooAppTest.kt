/*
 * Tests the app as it starts, with the manifest's WohooApp and its activities driven through
 * Screens: the privacy screen on a first start, then the splash with its start ad, then the main
 * screen. It also covers start-up data fetched from the stub server, cached encrypted and replaced
 * by bundled assets, the outside dialog for a Chinese address, the splash on return from the
 * background, and the crash handler. setUp clears whShare and sets up the manifest's components
 * before building Screens. Static state such as CommonActivity.outside and the ping manager's list
 * outlives a test, so checks wait on it with screens.until.
 */
package com.belvavo.proxy.syrorex

import android.view.View
import android.view.WindowManager
import com.belvavo.proxy.ad_moudle.AdManager
import com.belvavo.proxy.common.base.CommonActivity
import com.belvavo.proxy.common.const_.CommonConst
import com.belvavo.proxy.common.global.whShare
import com.belvavo.proxy.host.Screens
import com.belvavo.proxy.host.TestHost
import com.belvavo.proxy.proxy.ping.WohooPingManager
import com.belvavo.proxy.syrorex.base.WohooActivityCallback
import com.belvavo.proxy.syrorex.dataManager.DeployDataManager
import com.belvavo.proxy.syrorex.dataManager.ProxyDataManager
import com.belvavo.proxy.syrorex.dialog.OutsideDialog
import com.belvavo.proxy.syrorex.ui.main.MainActivity
import com.belvavo.proxy.syrorex.ui.privacy.PrivacyActivity
import com.belvavo.proxy.syrorex.ui.start.StartActivity
import com.belvavo.proxy.syrorex.utils.CatchExceptionUtils
import com.google.android.gms.ads.AdActivity
import com.telnelor.WohooCryptUtils
import java.io.File
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stubdevice.PlayServices

// The app as it starts: the manifest's Application (WohooApp) and its launcher activity.
@RunWith(RobolectricTestRunner::class)
class WohooAppTest {
    private lateinit var app: WohooApp
    private lateinit var screens: Screens

    @Before
    fun setUp() {
        // The cast holds only because no @Config replaces the application, so Robolectric builds
        // the manifest's WohooApp.
        app = RuntimeEnvironment.getApplication() as WohooApp
        // whShare stays open across tests in a sandbox: each test starts as a first start.
        whShare.edit().clear().commit()
        TestHost.components(app)
        screens = Screens(app)

    }

    // The deploy (and with it the ad places) is loading while the user starts the app.
    private fun deployLoaded() = assertTrue(screens.until { AdManager.mInstance.placeEnable("start") })

    /**
     * The first screen may be an ad or MainActivity. The safe calls skip the close click when no
     * view with that id is found.
     */
    private fun agreeAndReachMain() {
        whShare.edit().putBoolean("SPKEY_AGREE_PRIVACY", true).apply()
        deployLoaded()
        screens.launch()
        assertTrue(screens.until { screens.front is AdActivity || screens.front is MainActivity })
        screens.front?.findViewById<View>(android.R.id.closeButton)?.performClick()
        assertTrue(screens.until { screens.front is MainActivity })
    }

    @Test
    fun firstStartAsksForPrivacyThenTheSplashLeadsToMain() {
        // PrivacyActivity comes first because setUp cleared SPKEY_AGREE_PRIVACY, and the deploy is
        // awaited before agreeing so that the start ad place is enabled.
        assertTrue(screens.launch() is PrivacyActivity)
        deployLoaded()
        screens.front!!.findViewById<View>(R.id.btn_agree).performClick()
        screens.step()
        // AdActivity entries are skipped, because an ad may already have opened over the splash.
        assertEquals(StartActivity::class.java, screens.history.last { it != AdActivity::class.java })
        // The splash waits for the start ad (an app-open ad for this organic install), then main.
        assertTrue(screens.until { screens.front is AdActivity })
        screens.front!!.findViewById<View>(android.R.id.closeButton).performClick()
        assertTrue(screens.until { screens.front is MainActivity })
        // A second start goes straight to the splash.
        val seen = screens.history.size
        screens.launch()
        assertEquals(StartActivity::class.java, screens.history[seen])
        assertFalse(PrivacyActivity::class.java in screens.history.drop(seen))
    }

    @Test
    fun startUpDataComesFromTheServerIsCachedEncryptedAndFallsBack() = runBlocking {
        assertTrue(screens.until { WohooPingManager.mInstance.proxyList.size == 5 && WohooApp.requestIp.isNotEmpty() && CommonActivity.outside != CommonConst.REQUESTING })
        assertEquals("127.0.0.1", WohooApp.requestIp)
        assertEquals(CommonConst.REQUEST_TRUE, CommonActivity.outside)
        assertTrue(WohooPingManager.mInstance.proxyList.any { it.delay < WohooPingManager.DEFAULT_DELAY })
        // Both caches are written encrypted, and read back first.
        assertTrue(screens.until { File(app.filesDir, "deploy.json").exists() && File(app.filesDir, "proxyList.json").exists() })
        // The first requests carried the device's advertising id.
        for (path in listOf("getDeploy", "getProxyList", "userIp")) {
            // The path is the assertion message, so a failure names the request. The regex pulls
            // googleId's value from what the stub server recorded for that path.
            assertEquals(path, PlayServices.advertisingId, Regex("\"googleId\":\"([^\"]*)").find(TestHost.received(path))?.groupValues?.get(1))
        }
        val cached = File(app.filesDir, "deploy.json").readBytes()
        // The raw cache must not contain plain text such as "promoteList", while decryptData of
        // the same bytes must.
        assertFalse(String(cached).contains("promoteList"))
        assertTrue(String(WohooCryptUtils.decryptData(cached)).contains("promoteList"))
        assertNotNull(DeployDataManager.getDeployByCache())
        assertEquals(5, ProxyDataManager.getProxyListByCache()!!.normalProxy.size)
        // Without a cache, the bundled assets.
        File(app.filesDir, "deploy.json").delete()
        File(app.filesDir, "proxyList.json").delete()
        // With both cache files deleted, getDeployByCache gives null, while the Local readers
        // still give a deploy with adSwitch on and five proxies.
        assertNull(DeployDataManager.getDeployByCache())
        assertTrue(DeployDataManager.getDeployByLocal()!!.adSwitch)
        assertEquals(5, ProxyDataManager.getProxyListByLocal()!!.normalProxy.size)
        // In this release build no request or answer is written to the log.
        val httpLog = Logger.getLogger(OkHttpClient::class.java.name)
        val logged = object : Handler() {
            val records = mutableListOf<String>()
            override fun publish(record: LogRecord) { records.add(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        httpLog.addHandler(logged)
        app.findDeviceIp()
        httpLog.removeHandler(logged)
        assertEquals(listOf<String>(), logged.records)
        assertTrue(ShadowLog.getLogsForTag("WohooInterceptor").none { "googleId" in it.msg })
    }

    @Test
    fun aChineseAddressMakesTheMainScreenShowTheOutsideDialog() = runBlocking {
        val places = File.createTempFile("ipLocations", ".properties").apply { writeText("127.0.0.1 = CN, China, Beijing, BJ, 39.9, 116.4\n") }
        System.setProperty("stub.ipLocations", places.path)
        try {
            app.findDeviceIp()
            assertEquals(CommonConst.REQUEST_FALSE, CommonActivity.outside)
            agreeAndReachMain()
            screens.front!!.findViewById<View>(R.id.iv_proxy).performClick()
            assertTrue(ShadowDialog.getLatestDialog() is OutsideDialog && ShadowDialog.getLatestDialog().isShowing)
        } finally {
            // Clears the property and looks up the address again, so later tests sharing the
            // static outside value see it restored.
            System.clearProperty("stub.ipLocations")
            app.findDeviceIp()
        }
    }

    @Test
    fun returningFromTheBackgroundOpensTheSplashExceptOverPrivacy() {
        whShare.edit().putBoolean("SPKEY_AGREE_PRIVACY", true).apply()
        for ((screen, opensSplash) in listOf(PrivacyActivity::class.java to false, MainActivity::class.java to true)) {
            // Pausing, stopping and restarting each screen stands for a trip to the background.
            // The splash must start over MainActivity but not over PrivacyActivity.
            val controller = Robolectric.buildActivity(screen).setup()
            // Drops the starts from setup, so only starts caused by the restart are counted.
            org.robolectric.Shadows.shadowOf(app).clearNextStartedActivities()
            controller.pause().stop()
            controller.restart().resume()
            // Drains nextStartedActivity until it returns null.
            val started = generateSequence { org.robolectric.Shadows.shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
            assertEquals(started.toString(), opensSplash, StartActivity::class.java.name in started)
            controller.pause().stop().destroy()
            // Quit finishes only what is still there.
            val activities = WohooActivityCallback::class.java.getDeclaredField("activityList").apply { isAccessible = true }.get(null) as List<*>
            assertFalse(controller.get() in activities)
        }
    }

    @Test
    fun theCrashHandlerRecordsBadTokensAndPassesOnTheRest() {
        val passedOn = mutableListOf<Throwable>()
        // The handler installed first stands for the next handler in the chain. After
        // CatchExceptionUtils.init, a BadTokenException is recorded under
        // SPKEY_EVER_BAD_TOKEN_EXCEPTION and not passed on, while any other exception reaches that
        // earlier handler exactly once.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn.add(e) }
        CatchExceptionUtils.mInstance.init()
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!
        handler.uncaughtException(Thread.currentThread(), WindowManager.BadTokenException("token gone"))
        assertTrue(whShare.getBoolean("SPKEY_EVER_BAD_TOKEN_EXCEPTION", false))
        assertTrue(passedOn.isEmpty())
        handler.uncaughtException(Thread.currentThread(), IllegalStateException("other"))
        assertEquals(1, passedOn.size)
    }
}
