package com.belvavo.proxy.syrorex.ui

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.belvavo.proxy.ad_moudle.utils.WohooOnPaidListener
import com.belvavo.proxy.common.internet.WhPromoteConfig
import com.google.android.gms.ads.AdValue
import com.belvavo.proxy.common.utils.FirebaseSender
import com.belvavo.proxy.host.Screens
import com.belvavo.proxy.host.TestHost
import com.belvavo.proxy.proxy.WohooProxyManager
import com.belvavo.proxy.proxy.utils.WohooProxyState
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.WohooApp
import com.belvavo.proxy.syrorex.dialog.DisconnectDialog
import com.belvavo.proxy.syrorex.ui.main.MainActivity
import com.belvavo.proxy.syrorex.ui.proxyList.ProxyListActivity
import com.belvavo.proxy.syrorex.ui.report.ReportActivity
import com.google.android.gms.ads.AdActivity
import java.time.Duration
import org.junit.After
import android.os.Bundle
import com.belvavo.proxy.host.AppProcess
import com.google.android.gms.measurement.api.AppMeasurementSdk
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

// Ads and reports around a connect: in-screen ads, paid events to the server, analytics.
@RunWith(RobolectricTestRunner::class)
class AdsAroundFlowsTest {
    private lateinit var screens: Screens

    /** Each event as Firebase Analytics logged it. */
    private val firebaseEvents = CopyOnWriteArrayList<Pair<String, Bundle>>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as WohooApp
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener { _, name, params, _ -> firebaseEvents.add(name to params) }
        screens = TestHost.onMainScreen(app)
    }

    /** The callback parameters of each event package that Adjust's stand-in received. */
    private fun adjustEvents() = AppProcess.adjust.received["/event"].orEmpty().map { it["callback_params"].orEmpty() }

    private fun logged(name: String? = null, state: String? = null) = screens.until {
        firebaseEvents.any { (event, params) -> (name == null || event == name) && (state == null || params.getString(FirebaseSender.PARAM_STATE) == state) }
    }

    @After
    fun tearDown() = screens.close()

    private fun closeAdsUntil(condition: () -> Boolean) = assertTrue(screens.history.toString(), screens.closingAdsUntil(condition = condition))

    private fun hasInScreenAd() = screens.until {
        listOf(R.id.layout_nav, R.id.layout_ban).any { (screens.front?.findViewById<ViewGroup>(it)?.childCount ?: 0) > 0 }
    }

    @Test
    fun aConnectBringsAdsPaidEventsAndAnalytics() {
        assertTrue(hasInScreenAd())
        // Adjust has the session, and the home ad's paid event though nothing goes to the server.
        assertTrue(screens.until { AppProcess.adjust.received["/session"].orEmpty().isNotEmpty() && adjustEvents().any { "valueMicros" in it } })
        assertEquals("[]", TestHost.received("client/advalues/report"))
        assertTrue(logged("P_Main", state = "0"))
        screens.front!!.findViewById<View>(R.id.iv_proxy).performClick()
        closeAdsUntil { screens.front is ReportActivity }
        assertEquals(WohooProxyState.CONNECTED, WohooProxyManager.mInstance.proxyState)
        assertTrue(logged("C_start") && logged("C_succeed"))
        // The analytics state follows the server: 1 for the US, 2 elsewhere.
        val state = if (WohooProxyManager.mInstance.lastProxy!!.smallNation == "US") "1" else "2"
        assertTrue(hasInScreenAd())
        assertTrue(logged(state = state))
        // A paid event while connected reaches the server 3 s later, with the server's address.
        WohooOnPaidListener(WhPromoteConfig(0, "admob_nav", "report-admob_nav", 2)).onPaidEvent(AdValue(1, "USD", 1800))
        assertTrue(screens.until(Duration.ofMinutes(3)) { TestHost.received("client/advalues/report").contains("report-admob_nav") })
        // Adjust pauses with the app: a paid event in the background goes out on return.
        screens.backgroundAndBack {
            WohooOnPaidListener(WhPromoteConfig(0, "admob_nav", "report-admob_nav", 2)).onPaidEvent(AdValue(1, "USD", 2700))
        }
        assertTrue(screens.until { adjustEvents().any { "2700" in it } })
        // Leaving the report shows its full-screen ad first.
        closeAdsUntil { screens.front is ReportActivity }
        screens.front!!.findViewById<Toolbar>(R.id.action_bar).getChildAt(1).performClick()
        screens.step()
        assertTrue(screens.front is AdActivity)
        closeAdsUntil { screens.front is MainActivity }
        // The server list's refresh asks to disconnect first while connected.
        screens.front!!.findViewById<View>(R.id.btn_list).performClick()
        closeAdsUntil { screens.front is ProxyListActivity }
        screens.front!!.findViewById<Toolbar>(R.id.action_bar).menu.performIdentifierAction(R.id.menu_refresh, 0)
        screens.step()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is DisconnectDialog && dialog.isShowing)
    }
}
