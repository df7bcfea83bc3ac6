/*
 * Drives the main screen of the app started by TestHost.onMainScreen. Taps go through tap, which
 * clicks a view on the front screen and then steps Screens, and connection progress is read
 * through the state getter. tearDown closes the screens and returns the shared proxy manager to
 * NOT_CONNECTED.
 */
package com.belvavo.proxy.syrorex.ui

import android.view.View
import android.widget.TextView
import com.belvavo.proxy.common.global.whShare
import com.belvavo.proxy.host.Screens
import com.belvavo.proxy.host.TestHost
import com.belvavo.proxy.proxy.WohooProxyManager
import com.belvavo.proxy.proxy.utils.WohooProxyState
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.WohooApp
import com.belvavo.proxy.syrorex.ui.main.MainActivity
import com.belvavo.proxy.syrorex.ui.report.ReportActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

// The main screen's jobs, through the started app with the stub server.
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var screens: Screens
    /**
     * A getter, so each read returns the manager's current state rather than a value captured when
     * the test was built.
     */
    private val state get() = WohooProxyManager.mInstance.proxyState

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as WohooApp
        screens = TestHost.onMainScreen(app)
    }

    @After
    fun tearDown() {
        screens.close()
        // The next test starts, as a new process would, idle.
        GlobalScope.launch(Dispatchers.Main) { WohooProxyManager.mInstance.disconnect(false) }
        // disconnect runs in a coroutine launched on the main dispatcher, so the test waits for
        // its effect instead of taking it as done when launch returns.
        assertTrue(screens.until { state == WohooProxyState.NOT_CONNECTED })
    }

    private fun tap(id: Int) {
        screens.front!!.findViewById<View>(id).performClick()
        screens.step()
    }

    // Full-screen ads on the way are closed as a user would.
    private fun reachReport(): ReportActivity {
        assertTrue(screens.closingAdsUntil { screens.front is ReportActivity })
        return screens.front as ReportActivity
    }

    @Test
    fun powerButtonConnectsAndOpensTheReport() {
        // The same MainActivity instance is kept so that its state label can be read again after
        // the connect completes.
        val main = screens.front as MainActivity
        tap(R.id.iv_proxy)
        assertEquals("Connecting", main.findViewById<TextView>(R.id.tv_state).text)
        // While connecting, the other buttons are refused.
        tap(R.id.btn_list)
        assertEquals("VPN is connecting, please wait a moment.", ShadowToast.getTextOfLatestToast())
        assertTrue(screens.until { state == WohooProxyState.CONNECTED })
        assertEquals("Connected", main.findViewById<TextView>(R.id.tv_state).text)
        reachReport()
    }

    @Test
    fun aConnectStillGoingWhenTheTimeRunsOutStopsWithTheFailReport() {
        // A connecting time of 1 is stored before the tap, so the limit runs out while the connect
        // is still going.
        whShare.edit().putInt("SPKEY_CONNECTING_TIME", 1).apply()
        tap(R.id.iv_proxy)
        val report = reachReport()
        // The report learns of the failure through the boolean failReport inside the intent's
        // Bundle extra named bundle.
        assertTrue(report.intent.getBundleExtra("bundle")!!.getBoolean("failReport"))
        assertTrue(screens.until { state == WohooProxyState.NOT_CONNECTED })
    }
}
