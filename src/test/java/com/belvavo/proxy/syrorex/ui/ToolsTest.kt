/*
 * Drives the tools on the app's main screen under Robolectric, starting from the main screen that
 * TestHost opens in setUp. Each tap goes through tap, which clicks a view on the front activity
 * and then steps the screens. closeAdsUntil waits for an expected screen, closing any AdActivity
 * that comes to the front on the way and counting it in adsClosed. The second test leaves a scan
 * through StopDialog, cancelling once and confirming once.
 */
package com.belvavo.proxy.syrorex.ui

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvavo.proxy.host.Screens
import com.belvavo.proxy.host.TestHost
import com.belvavo.proxy.proxy.WohooProxyManager
import com.belvavo.proxy.proxy.utils.WohooProxyState
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.WohooApp
import com.belvavo.proxy.syrorex.dialog.StopDialog
import com.belvavo.proxy.syrorex.ui.boost.BoosterActivity
import com.belvavo.proxy.syrorex.ui.function.FunctionActivity
import com.belvavo.proxy.syrorex.ui.main.MainActivity
import com.belvavo.proxy.syrorex.ui.security.SecurityActivity
import com.belvavo.proxy.syrorex.ui.speed.SpeedActivity
import com.google.android.gms.ads.AdActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

// The tools on the main screen: a scan, then its result screen; ads before and after.
@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    private lateinit var screens: Screens

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as WohooApp
        screens = TestHost.onMainScreen(app)
    }

    @After
    fun tearDown() = screens.close()

    /**
     * Counts the ads that closeAdsUntil closed; JUnit makes a new instance for each test, so it
     * starts at 0 every time.
     */
    private var adsClosed = 0

    /**
     * Each check first closes an ad in front, so ads met on the way never block the screen being
     * waited for; if the condition never comes true, the assertion fails with the screen history
     * as its message.
     */
    private fun closeAdsUntil(condition: () -> Boolean) = assertTrue(screens.history.toString(), screens.until {
        screens.front?.takeIf { it is AdActivity }?.findViewById<View>(android.R.id.closeButton)?.let { it.performClick(); adsClosed++ }
        condition()
    })

    private fun tap(id: Int) {
        screens.front!!.findViewById<View>(id).performClick()
        // The step after the click lets the screen change it starts happen before the next check.
        screens.step()
    }

    @Test
    fun eachToolScansThenShowsItsResultWithAdsAround() {
        adsClosed = 0
        tap(R.id.layout_security)
        // A scan screen comes before each result, titled after its tool.
        closeAdsUntil { screens.front is FunctionActivity }
        assertEquals("Security", screens.front!!.findViewById<TextView>(R.id.tv_title).text)
        closeAdsUntil { screens.front is SecurityActivity }
        // An ad on the way in and one after the scan.
        assertEquals(2, adsClosed)
        val grid = screens.front!!.findViewById<RecyclerView>(R.id.recycler_view)
        // This step lets the grid fill before its item count is read.
        screens.step()
        assertTrue(grid.adapter!!.itemCount > 0)
        // Finishing the result screen goes back to the main screen, possibly through another ad.
        screens.front!!.finish(); screens.step()
        closeAdsUntil { screens.front is MainActivity }

        tap(R.id.layout_speed)
        closeAdsUntil { screens.front is SpeedActivity }
        assertTrue(screens.front!!.findViewById<TextView>(R.id.tv_speed).text.endsWith("/S"))
        assertTrue(screens.front!!.findViewById<TextView>(R.id.tv_game_speed).text.startsWith("Network status is"))
        screens.front!!.finish(); screens.step()
        closeAdsUntil { screens.front is MainActivity }

        // The booster offers to connect while the VPN is off, and connects.
        tap(R.id.layout_booster)
        closeAdsUntil { screens.front is BoosterActivity }
        assertEquals(View.VISIBLE, screens.front!!.findViewById<View>(R.id.layout_connect).visibility)
        tap(R.id.btn_connect)
        // The connection completes later, so only waiting with until can see it reach CONNECTED.
        assertTrue(screens.until { WohooProxyManager.mInstance.proxyState == WohooProxyState.CONNECTED })
    }

    @Test
    fun theStopDialogStopsAScanOrLetsItGoOn() {
        tap(R.id.layout_booster)
        // The booster also starts with a scan screen.
        closeAdsUntil { screens.front is FunctionActivity }
        val scan = screens.front!!
        // Back during a scan raises the stop dialog instead of leaving the screen.
        scan.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        val dialog = ShadowDialog.getLatestDialog() as StopDialog
        // Cancel only closes the dialog, and the scan goes on to the booster's result screen.
        dialog.findViewById<View>(R.id.btn_cancel).performClick()
        assertFalse(dialog.isShowing)
        closeAdsUntil { screens.front is BoosterActivity }
        screens.front!!.findViewById<View>(R.id.btn_speed).performClick()
        closeAdsUntil { screens.front is FunctionActivity }
        // This time OK stops the scan, so after one step the scan screen is gone.
        screens.front!!.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        (ShadowDialog.getLatestDialog() as StopDialog).findViewById<View>(R.id.btn_ok).performClick()
        screens.step()
        assertTrue(screens.front !is FunctionActivity)
    }
}
