/*
 * Drives WohooProxyManager under Robolectric through the proxies and policies of the stub server's
 * data: connecting through the deploy policies, state callbacks, the notification and foreground
 * status service, the connect report, the time and traffic limits, and the VPN profiles and app
 * block list. setUp resets the manager's static configuration, auth and report before each test.
 * tearDown disconnects without opening a report and waits for NOT_CONNECTED. Coroutine work is
 * launched on the main dispatcher and driven by idling the main looper.
 */
package com.belvavo.proxy.proxy

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.belvavo.proxy.proxy.worker.DisconnectProxyWorker
import com.belvavo.proxy.common.global.setGlobalWohoo
import com.belvavo.proxy.common.internet.WhDeploy
import com.belvavo.proxy.common.internet.WhProxy
import com.belvavo.proxy.common.internet.WhProxyList
import com.belvavo.proxy.host.TestHost
import com.belvavo.proxy.internet.callAdapterFactory.ResponseWrapper
import com.belvavo.proxy.internet.wohooApi
import com.belvavo.proxy.internet.whGetAuth
import com.belvavo.proxy.proxy.utils.WohooProxyState
import com.squareup.moshi.Moshi
import com.syrorex.ikev2.Ikev2Profile
import com.syrorex.openvpn.OpenVpnProfile
import com.syrorex.vpncore.VpnAppFilter
import com.syrorex.vpncore.VpnStatusService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTrafficStats

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WohooProxyManagerTest {
    private val moshi = Moshi.Builder().build()
    /**
     * Reads the same files that TestHost's stub server serves from stubs/server/data, so the
     * expected proxies and policies match what the app receives; the !! makes an empty file fail
     * the test when the class is constructed.
     */
    private fun <T> data(name: String, type: Class<T>): T = moshi.adapter(type).fromJson(File("stubs/server/data/$name").readText())!!

    private lateinit var app: Application
    /**
     * A getter, so each use reads mInstance again instead of keeping one instance from
     * construction.
     */
    private val manager get() = WohooProxyManager.mInstance
    /**
     * Every state the listener reports during a test, in order; assertions read its last entry.
     */
    private val states = mutableListOf<WohooProxyState>()
    private val proxyList = data("proxyList.json", WhProxyList::class.java)
    private val proxies = proxyList.normalProxy
    /**
     * first throws if the list has no such proxy; the ".invalid" host is a reserved name that
     * never resolves, so every connect to it fails.
     */
    private val good = proxies.first { it.host == "127.0.0.1" }
    private val unresolvable = proxies.first { it.host.endsWith(".invalid") }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        app.setGlobalWohoo()
        TestHost.components(app)
        WohooProxyManager.init(Activity::class.java, android.R.drawable.stat_sys_warning)
        // The auth as the server gives it for the list's auth version.
        WohooProxyManager.setAuth(runBlocking { (wohooApi().whGetAuth(proxyList.authUrl, proxyList.authVersion) as ResponseWrapper.Success).response.data })
        WohooProxyManager.policyList = data("deploy.json", WhDeploy::class.java).policyList
        // Cleared so a test reads only the report of its own connect.
        WohooProxyManager.reportApiData.value = null
        manager.onStateChangeListener = object : WohooProxyManager.OnStateChangeListener {
            override fun onChange(state: WohooProxyState) {
                states.add(state)
            }
        }
    }

    @After
    fun tearDown() {
        // disconnect(false) does not open the report, so teardown adds nothing to openReport's
        // count.
        run { manager.disconnect(false) }
        // The result is not checked, so a teardown that does not reach NOT_CONNECTED within 30
        // steps does not fail the test.
        TestHost.idleUntil { manager.proxyState == WohooProxyState.NOT_CONNECTED }
        manager.onStateChangeListener = null
    }

    /**
     * Idles the main looper once, running only what is due now; waits that need Android time to
     * pass are left to idleUntil, which advances the clock 500 ms per step.
     */
    private fun run(block: suspend () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) { block() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun connect(proxy: WhProxy, expected: WohooProxyState) {
        run { manager.connect(app, proxy) }
        // The manager may pass through other states first, so the state is polled for up to 30
        // steps rather than read once.
        assertTrue(TestHost.idleUntil { manager.proxyState == expected })
    }

    @Test
    fun connectsThroughTheDeployPolicies() {
        // Before its first connect the status service has no VPN, and none is active.
        assertFalse((Robolectric.buildService(VpnStatusService::class.java).create().get().onBind(Intent()) as VpnStatusService.VpnBinder).isActive)
        connect(good, WohooProxyState.CONNECTED)
        assertEquals(WohooProxyState.CONNECTED, states.last())
        // The manager's notification is posted under id 876, and the status service must then be
        // in the foreground with that same id.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(876)
        assertEquals("Connected", shadowOf(notification).contentTitle)
        // The status service shows it in the foreground.
        assertEquals(876, shadowOf(TestHost.services[VpnStatusService::class.java.name]!!).lastForegroundNotificationId)
        // The first policy (IKEv2) connected: one try, reported as a success.
        val report = WohooProxyManager.reportApiData.value!!
        // The report holds one entry per try, so a single result 0 means the first policy
        // succeeded and no fallback was tried.
        assertEquals(listOf(0), report.proxyList.map { it.result })
        assertEquals(good.host, report.host)
    }

    @Test
    fun unresolvableHostFailsEachPolicyInTurn() {
        // With no policies the manager falls back to its defaults, which, per the assertions
        // below, are two OpenVPN tries with protocols 2 then 1, each reported with result 1.
        WohooProxyManager.policyList = listOf()
        connect(unresolvable, WohooProxyState.CONNECT_FAIL)
        // The two default OpenVPN policies were both tried before the failure was reported.
        assertEquals(listOf(1, 1), WohooProxyManager.reportApiData.value!!.proxyList.map { it.result })
        assertEquals(listOf(2, 1), WohooProxyManager.reportApiData.value!!.proxyList.map { it.protocol })
        assertEquals(WohooProxyState.CONNECT_FAIL, states.last())
    }

    @Test
    fun disconnectOpensTheReportUnlessAskedNotTo() {
        var reports = 0
        WohooProxyManager.openReport.observeForever { reports++ }
        // initial is taken after observing, because observeForever may deliver a value that
        // openReport already holds at once.
        val initial = reports
        connect(good, WohooProxyState.CONNECTED)
        run { manager.disconnect() }
        assertTrue(TestHost.idleUntil { manager.proxyState == WohooProxyState.NOT_CONNECTED })
        // The plain disconnect() opened one report; the disconnect(false) below must leave the
        // count at initial + 1.
        assertEquals(initial + 1, reports)
        connect(good, WohooProxyState.CONNECTED)
        run { manager.disconnect(false) }
        assertTrue(TestHost.idleUntil { manager.proxyState == WohooProxyState.NOT_CONNECTED })
        assertEquals(initial + 1, reports)
    }

    @Test
    fun timeLimitWorkerDisconnectsAndIsCancelledWhenDisconnected() {
        val workManager = WorkManager.getInstance(app)
        fun work() = workManager.getWorkInfosForUniqueWork("DisconnectProxyWorker").get().singleOrNull()
        // The unique work is looked up by name, and singleOrNull gives null until exactly one
        // entry exists.
        WohooProxyManager.maxProxyTime = 1
        connect(good, WohooProxyState.CONNECTED)
        assertTrue(TestHost.idleUntil { work()?.state == WorkInfo.State.ENQUEUED })
        // Run as WorkManager would after maxProxyTime, the worker disconnects.
        val wm = WorkManagerImpl.getInstance(app)
        val params = WorkerParameters(
            work()!!.id, Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, wm.configuration.executor,
            wm.workTaskExecutor, wm.configuration.workerFactory, WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
            WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor),
        )
        run { DisconnectProxyWorker(app, params).doWork() }
        assertTrue(TestHost.idleUntil { manager.proxyState == WohooProxyState.NOT_CONNECTED })
        // A second connect enqueues the work again, and disconnect(false) must cancel it, which
        // shows as CANCELLED in the unique work's info.
        connect(good, WohooProxyState.CONNECTED)
        run { manager.disconnect(false) }
        assertTrue(TestHost.idleUntil { work()?.state == WorkInfo.State.CANCELLED })
        WohooProxyManager.maxProxyTime = 60
    }

    @Test
    fun trafficOverTheFlowLimitDisconnects() {
        WohooProxyManager.maxProxyFlow = 1
        connect(good, WohooProxyState.CONNECTED)
        // No disconnect is called: setting total received bytes to 3 * 1024 * 1024 with
        // maxProxyFlow 1 must make the manager disconnect by itself within idleUntil's steps.
        ShadowTrafficStats.setTotalRxBytes(3 * 1024 * 1024)
        assertTrue(TestHost.idleUntil { manager.proxyState == WohooProxyState.NOT_CONNECTED })
        WohooProxyManager.maxProxyFlow = 1024
    }

    @Test
    fun authFillsBothProfilesAndBlockListsAreWritten() {
        // These values come from the auth set in setUp, and the <ca> block in OpenVpnProfile's
        // config comes from the same auth.
        assertEquals("vpnuser", Ikev2Profile.userName)
        assertEquals("vpnpass", Ikev2Profile.password)
        assertEquals("stub-vpn", Ikev2Profile.remoteId)
        assertTrue(OpenVpnProfile.getProfile()!!.mConfig.contains("<ca>"))
        // blockApp puts the app's own package on VpnAppFilter's black list, and clearBlock leaves
        // the list empty, not just without that entry.
        WohooProxyManager.blockApp(app)
        assertTrue(app.packageName in VpnAppFilter.getBlackApps(app))
        WohooProxyManager.clearBlock(app)
        assertTrue(VpnAppFilter.getBlackApps(app).isEmpty())
    }
}
