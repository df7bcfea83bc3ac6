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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

// Ads and reports around a connect: in-screen ads, paid events to the server, analytics state.
@RunWith(RobolectricTestRunner::class)
class AdsAroundFlowsTest {
    private lateinit var screens: Screens

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as WohooApp
        screens = TestHost.onMainScreen(app)
    }

    @After
    fun tearDown() = screens.close()

    private fun closeAdsUntil(condition: () -> Boolean) = assertTrue(screens.history.toString(), screens.closingAdsUntil(condition = condition))

    private fun hasInScreenAd() = screens.until {
        listOf(R.id.layout_nav, R.id.layout_ban).any { (screens.front?.findViewById<ViewGroup>(it)?.childCount ?: 0) > 0 }
    }

    @Test
    fun aConnectBringsAdsPaidEventsAndTheAnalyticsState() {
        assertTrue(hasInScreenAd())
        screens.front!!.findViewById<View>(R.id.iv_proxy).performClick()
        closeAdsUntil { screens.front is ReportActivity }
        assertEquals(WohooProxyState.CONNECTED, WohooProxyManager.mInstance.proxyState)
        // The analytics state follows the server: 1 for the US, 2 elsewhere.
        assertEquals(if (WohooProxyManager.mInstance.lastProxy!!.smallNation == "US") 1 else 2, FirebaseSender.state)
        assertTrue(hasInScreenAd())
        // A paid event while connected reaches the server 3 s later, with the server's address.
        WohooOnPaidListener(WhPromoteConfig(0, "admob_nav", "report-admob_nav", 2)).onPaidEvent(AdValue(1, "USD", 1800))
        assertTrue(screens.until(Duration.ofMinutes(3)) { TestHost.received("client/advalues/report").contains("report-admob_nav") })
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
