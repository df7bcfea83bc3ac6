package com.belvavo.proxy.host

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import java.io.File
import java.net.InetAddress
import java.net.URL
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.shadows.ShadowWifiInfo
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

    /**
     * The started app past its first start: privacy agreed, the start-up data in (deploy, user IP,
     * pinged proxies), launched and on its main screen.
     */
    fun onMainScreen(app: Application): Screens {
        components(app)
        com.belvavo.proxy.common.global.whShare.edit().putBoolean("SPKEY_AGREE_PRIVACY", true).apply()
        val screens = Screens(app)
        check(screens.until {
            com.belvavo.proxy.ad_moudle.AdManager.mInstance.placeEnable("start") && com.belvavo.proxy.common.base.CommonActivity.outside == com.belvavo.proxy.common.const_.CommonConst.REQUEST_TRUE &&
                com.belvavo.proxy.proxy.ping.WohooPingManager.mInstance.getGoodProxy() != null
        })
        screens.launch()
        check(screens.closingAdsUntil { screens.front is com.belvavo.proxy.syrorex.ui.main.MainActivity })
        return screens
    }

    /**
     * What a phone has and Robolectric's device has not: an ANDROID_ID, a few launcher apps beside
     * this one, and a Wi-Fi connection with its access point in the scan results.
     */
    fun device(context: Context) {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f0c1d2e3a4b6c7d")
        val packages = shadowOf(context.packageManager)
        mapOf("Browser" to 0xFF8E24AA, "Camera" to 0xFF546E7A, "Mail" to 0xFFE53935, "Music" to 0xFFFB8C00).forEach { (label, color) ->
            val name = "org.example.${label.lowercase()}"
            packages.installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = label; icon = 0x7f0d0001 } // its own launcher icon, drawn below
            })
            packages.setUnbadgedApplicationIcon(name, ColorDrawable(color.toInt()))
            val launcher = ComponentName(name, "$name.MainActivity")
            packages.addActivityIfNotPresent(launcher)
            packages.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val wifi = shadowOf(context.getSystemService(WifiManager::class.java))
        val bssid = "a4:2b:b0:6c:19:3e"
        wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).apply { setSSID("Home-5G"); setBSSID(bssid); setRssi(-58); setFrequency(5180); setInetAddress(InetAddress.getByName("192.168.1.23")) }
        })
        wifi.setScanResults(listOf(ShadowScanResult.newInstance("Home-5G", bssid, "[WPA2-PSK-CCMP][ESS]", -58, 5180)))
    }

    /** The manifest's services, by class name, running once components created them. */
    val services = mutableMapOf<String, Service>()

    /**
     * What Android does for the manifest's components: the VPN consent a user gave, the providers
     * set up, and each service created and handed to whoever binds it.
     */
    @Suppress("UNCHECKED_CAST")
    fun components(app: Application) {
        ShadowVpnService.setPrepareResult(null)
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_SERVICES)
        info.providers?.forEach { Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority) }
        info.services?.forEach {
            // Firebase binds its measurement service with an action, which the service checks.
            val intent = Intent(if (it.name.endsWith("AppMeasurementService")) "com.google.android.gms.measurement.START" else null).setClassName(app, it.name)
            // Created once: the app's singletons keep their binders from one test to the next.
            val service = services.getOrPut(it.name) { Robolectric.buildService(Class.forName(it.name) as Class<Service>, intent).create().get() }
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, it.name), service.onBind(intent))
        }
    }

    /** Runs the main looper, in steps of Android time, until the condition holds or 30 steps pass. */
    fun idleUntil(step: Duration = Duration.ofMillis(500), condition: () -> Boolean): Boolean {
        repeat(30) {
            if (condition()) return true
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(step)
        }
        return condition()
    }

    /**
     * Runs block, in which the app may end its process (System.exit) as Android would let it: the
     * exit is stopped there and its status given back; null if the app did not exit.
     */
    fun exitStatus(block: () -> Unit): Int? {
        class Exit(val status: Int) : SecurityException()
        val before = System.getSecurityManager()
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw Exit(status)
            override fun checkPermission(perm: java.security.Permission) {}
        })
        return try {
            block()
            null
        } catch (e: Exit) {
            e.status
        } finally {
            @Suppress("DEPRECATION")
            System.setSecurityManager(before)
        }
    }

    /** What the stub server holds for a report path, as plain JSON. */
    fun received(path: String): String = URL(stubServerUrl() + path).readText()
}
