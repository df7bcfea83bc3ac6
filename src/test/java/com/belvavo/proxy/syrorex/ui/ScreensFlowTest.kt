/*
 * Walks the started app from its main screen through the server list, report, location, menu, VIP
 * and quit screens. Taps and toolbar menu actions go through tap and menu, each followed by a
 * step, and closeAdsUntil closes full-screen ads between screens. The shared state is the proxy
 * manager's connection and the ping manager's proxy list, and tearDown returns the connection to
 * NOT_CONNECTED. What the app sent to the server is read back through TestHost.received.
 */
package com.belvavo.proxy.syrorex.ui

import android.content.Intent
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvavo.proxy.common.internet.WhProxy
import com.belvavo.proxy.host.Screens
import androidx.appcompat.widget.Toolbar
import com.belvavo.proxy.host.TestHost
import com.belvavo.proxy.proxy.WohooProxyManager
import com.belvavo.proxy.proxy.ping.WohooPingManager
import com.belvavo.proxy.proxy.utils.WohooProxyState
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.WohooApp
import com.belvavo.proxy.syrorex.ui.about.AboutActivity
import com.belvavo.proxy.syrorex.ui.main.MainActivity
import com.belvavo.proxy.syrorex.ui.menu.MenuActivity
import com.belvavo.proxy.syrorex.ui.position.PositionActivity
import com.belvavo.proxy.syrorex.ui.proxyList.ProxyListActivity
import com.belvavo.proxy.syrorex.ui.question.QuestionActivity
import com.belvavo.proxy.syrorex.ui.quit.QuitActivity
import com.belvavo.proxy.syrorex.ui.report.ReportActivity
import com.belvavo.proxy.syrorex.ui.vip.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import com.belvavo.proxy.syrorex.dialog.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// The jobs of the server list, report, location, menu and VIP screens, through the started app.
@RunWith(RobolectricTestRunner::class)
class ScreensFlowTest {
    private lateinit var screens: Screens
    private lateinit var app: WohooApp
    /**
     * Read fresh from the shared manager on each access.
     */
    private val state get() = WohooProxyManager.mInstance.proxyState

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as WohooApp
        screens = TestHost.onMainScreen(app)
    }

    @After
    fun tearDown() {
        screens.close()
        // A failed connect stays CONNECT_FAIL; the next test starts, as a new process would, idle.
        if (state == WohooProxyState.CONNECT_FAIL) {
            GlobalScope.launch(Dispatchers.Main) { WohooProxyManager.mInstance.connect(app, WohooPingManager.mInstance.getGoodProxy()) }
            assertTrue(screens.until { state == WohooProxyState.CONNECTED })
        }
        // This runs after every test, whatever state it ended in; the wait confirms NOT_CONNECTED
        // because the coroutine may finish after launch returns.
        GlobalScope.launch(Dispatchers.Main) { WohooProxyManager.mInstance.disconnect(false) }
        assertTrue(screens.until { state == WohooProxyState.NOT_CONNECTED })
    }

    // Full-screen ads on the way are closed as a user would.
    private fun closeAdsUntil(condition: () -> Boolean) = assertTrue(screens.history.toString(), screens.closingAdsUntil(condition = condition))

    private fun tap(id: Int) {
        screens.front!!.findViewById<View>(id).performClick()
        screens.step()
    }

    private fun menu(id: Int) {
        // Menu items are fired through the toolbar menu's performIdentifierAction, as a tap on
        // that item would, then the screens are stepped once.
        screens.front!!.findViewById<androidx.appcompat.widget.Toolbar>(R.id.action_bar).menu.performIdentifierAction(id, 0)
        screens.step()
    }

    @Test
    fun serverListShowsThePingedProxiesAndATappedOneThatFailsGivesTheFailReport() {
        tap(R.id.btn_list)
        assertTrue(screens.until { screens.front is ProxyListActivity })
        val list = screens.front!!.findViewById<RecyclerView>(R.id.recycler_view)
        // The adapter shows one row more than proxyList, so the wait ends once every pinged proxy
        // is listed.
        assertTrue(screens.until { (list.adapter?.itemCount ?: 0) == WohooPingManager.mInstance.proxyList.size + 1 })
        val good = WohooPingManager.mInstance.getGoodProxy()!!
        // Only laid-out rows are children of the RecyclerView, so this checks that the visible
        // rows carry nick-name views.
        val rows = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_nick_name) }
        assertTrue(rows.isNotEmpty())
        // The area above the list, good_layout, shows the good proxy's nick name.
        assertEquals(good.nickName, screens.front!!.findViewById<View>(R.id.good_layout).findViewById<TextView>(R.id.tv_nick_name).text)
        // Exactly one host, the good proxy's, is marked selected among the pinged proxies.
        assertEquals(setOf(good.host), WohooPingManager.mInstance.proxyList.filter { it.selected }.map { it.host }.toSet())
        // Refresh loads the list again: the loading dialog shows until the new list is pinged.
        menu(R.id.menu_refresh)
        val loading = ShadowDialog.getLatestDialog()
        // The dialog must be showing right after the refresh step, then close once the new list is
        // in.
        assertTrue(loading is LoadingDialog && loading.isShowing)
        assertTrue(screens.until { !loading.isShowing })
        // The unresolvable proxy's row: its connect fails on every policy, and the fail report opens.
        val failing = tapRow(list) { it.host.endsWith(".invalid") }
        // takeLast(8) of a host such as x.invalid gives .invalid, confirming that the matched row
        // was the one tapped.
        assertEquals(".invalid", failing.host.takeLast(8))
        closeAdsUntil { screens.front is ReportActivity }
        assertTrue(screens.front!!.intent.getBundleExtra("bundle")!!.getBoolean("failReport"))
        assertEquals(WohooProxyState.CONNECT_FAIL, state)
        // Try again connects the same proxy once more.
        tap(R.id.btn_try)
        // Try again must pass through CONNECTING before it fails again on the same host.
        assertTrue(screens.until { state == WohooProxyState.CONNECTING })
        assertTrue(screens.until { state == WohooProxyState.CONNECT_FAIL })
        assertEquals(WohooProxyManager.mInstance.lastProxy!!.host, failing.host)
        // Change server, then the Recommended row connects; a row tapped while connected switches to its server.
        closeAdsUntil { screens.front is ReportActivity }
        tap(R.id.btn_server)
        closeAdsUntil { screens.front is ProxyListActivity }
        tap(R.id.good_layout)
        // Both conditions must hold, so the ad closing goes on until the connect has actually
        // finished.
        closeAdsUntil { screens.front is ReportActivity && state == WohooProxyState.CONNECTED }
        screens.front!!.finish()
        closeAdsUntil { screens.front is MainActivity }
        tap(R.id.btn_list)
        assertTrue(screens.until { screens.front is ProxyListActivity })
        // The row is chosen by host, neither the good proxy nor the unresolvable one, so the tap
        // switches to a different working server.
        val other = tapRow(screens.front!!.findViewById(R.id.recycler_view)) { it.host != good.host && !it.host.endsWith(".invalid") }
        closeAdsUntil { screens.front is ReportActivity && state == WohooProxyState.CONNECTED }
        assertEquals(other.host, WohooProxyManager.mInstance.lastProxy!!.host)
        assertEquals(other.nickName, (screens.front!!.findViewById<android.view.ViewGroup>(R.id.info_layout).getChildAt(0) as TextView).text)
        // Only the text after the last proxyInfo is searched, so an earlier report naming another
        // host cannot satisfy the check.
        assertTrue(screens.until { TestHost.received("reportConnectProxy").substringAfterLast("proxyInfo").contains("\"host\":\"${other.host}\"") })
    }

    /** Taps the list's first row whose proxy matches, and gives the proxy that row's tag names. */
    private fun tapRow(list: RecyclerView, proxy: (WhProxy) -> Boolean): WhProxy {
        val adapter = list.adapter as com.belvavo.proxy.syrorex.ui.proxyList.ProxyListAdapter
        val index = adapter.mList.indexOfFirst(proxy)
        // Adapter positions from 3 on are one past the mList index: index 3 is position 4, while
        // index 2 stays 2. This matches the list showing one row more than proxyList.
        val position = if (index >= 3) index + 1 else index
        // Scrolling and stepping lay the row out, since findViewHolderForAdapterPosition returns
        // null for rows that are not laid out.
        list.scrollToPosition(position)
        screens.step()
        val holder = list.findViewHolderForAdapterPosition(position)!!
        holder.itemView.performClick()
        return adapter.mList[holder.itemView.tag as Int]
    }

    @Test
    fun reportShowsTheConnectionAndItsRatingLeadsToMailOrStore() {
        tap(R.id.iv_proxy)
        closeAdsUntil { screens.front is ReportActivity }
        val report = screens.front!!
        val proxy: WhProxy = WohooProxyManager.mInstance.lastProxy!!
        assertEquals("Connected", report.findViewById<TextView>(R.id.tv_state).text)
        val info = report.findViewById<android.view.ViewGroup>(R.id.info_layout)
        assertEquals(proxy.nickName, (info.getChildAt(0) as TextView).text)
        // The second info line is the proxy's delay with an ms suffix, so a delay of 85 shows as
        // "85 ms".
        assertEquals("${proxy.delay} ms", (info.getChildAt(1) as TextView).text)
        assertEquals(View.VISIBLE, report.findViewById<View>(R.id.rate_layout).visibility)
        // The connect (with the user's IP) and the ping results reached the server.
        assertTrue(screens.until { TestHost.received("reportConnectProxy").contains("127.0.0.1") && TestHost.received("reportProxy").contains("nickName") })
        val rating = report.findViewById<RatingBar>(R.id.rating_bar)
        // The listener is called directly with fromUser true, as a user's rating would be; 3 leads
        // to a mail intent and 5 to the store page for this app's id.
        rating.onRatingBarChangeListener.onRatingChanged(rating, 3f, true)
        screens.step()
        assertEquals(Intent.ACTION_SENDTO, screens.outside.last().action)
        rating.onRatingBarChangeListener.onRatingChanged(rating, 5f, true)
        screens.step()
        assertTrue(screens.outside.last().dataString!!.contains("id=com.belvavo.proxy.syrorex"))
        // Rated: the prompt stays hidden for 48 h.
        report.finish()
        screens.step()
        // A tap while connected disconnects, so the next report is reached in NOT_CONNECTED.
        tap(R.id.iv_proxy)
        closeAdsUntil { screens.front is ReportActivity && state == WohooProxyState.NOT_CONNECTED }
        assertEquals(View.GONE, screens.front!!.findViewById<View>(R.id.rate_layout).visibility)
        // Change server opens the server list.
        tap(R.id.btn_server)
        closeAdsUntil { screens.front is ProxyListActivity }
    }

    @Test
    fun locationShowsTheServersAnswerAboutTheUsersAddress() {
        menu(R.id.menu_position)
        // The wait needs both the location screen in front and its IP field filled, since the
        // answer arrives after the screen opens.
        assertTrue(screens.until { screens.front is PositionActivity && screens.front!!.findViewById<TextView>(R.id.tv_request_ip).text.isNotEmpty() })
        assertEquals("127.0.0.1", screens.front!!.findViewById<TextView>(R.id.tv_request_ip).text)
        assertEquals("New York", screens.front!!.findViewById<TextView>(R.id.tv_city).text)
        // A server that fails the lookup (its settings file gone) gives a toast.
        screens.front!!.finish()
        closeAdsUntil { screens.front is MainActivity }
        // The property points the lookup's settings at a path that does not exist, and the finally
        // block clears it so later tests get the normal answer.
        System.setProperty("stub.ipLocations", "/nonexistent/ipLocations.properties")
        try {
            // Counting toasts before the action lets the wait detect a new one.
            val toasts = org.robolectric.shadows.ShadowToast.shownToastCount()
            menu(R.id.menu_position)
            assertTrue(screens.until { org.robolectric.shadows.ShadowToast.shownToastCount() > toasts })
        } finally {
            System.clearProperty("stub.ipLocations")
        }
    }

    @Test
    fun menuOpensFaqAboutAndTheOutsideLinks() {
        screens.front!!.findViewById<androidx.appcompat.widget.Toolbar>(R.id.action_bar).getChildAt(1).performClick()
        closeAdsUntil { screens.front is MenuActivity }
        val rows = screens.front!!.findViewById<RecyclerView>(R.id.recycler_view)
        screens.step()
        // Each row is scrolled to and stepped first, since only laid-out rows have a view holder
        // to click.
        fun row(i: Int) {
            rows.scrollToPosition(i)
            screens.step()
            rows.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            screens.step()
        }
        row(0)
        assertTrue(screens.until { screens.front is QuestionActivity })
        val faq = screens.front!!.findViewById<RecyclerView>(R.id.recycler_view)
        screens.step()
        // The FAQ screen lists four entries.
        assertEquals(4, faq.adapter!!.itemCount)
        screens.front!!.finish(); screens.step()
        row(1)
        assertTrue(screens.until { screens.front is AboutActivity })
        assertEquals("Version: 1.3.0", screens.front!!.findViewById<TextView>(R.id.tv_version).text)
        screens.front!!.finish(); screens.step()
        // Rows 2, 4 and 5 each hand an intent to outside the app, and the last recorded intent
        // gives its action.
        row(2)
        assertEquals(Intent.ACTION_VIEW, screens.outside.last().action)
        row(4)
        assertEquals(Intent.ACTION_SENDTO, screens.outside.last().action)
        row(5)
        assertEquals(Intent.ACTION_CHOOSER, screens.outside.last().action)
    }

    @Test
    fun vipOpensAndQuitExitsFromTheMainMenu() {
        menu(R.id.menu_vip)
        assertTrue(screens.until { screens.front is VipActivity })
        assertEquals("VIP", screens.front!!.findViewById<TextView>(R.id.tv_title).text)
        screens.front!!.finish(); screens.step()
        menu(R.id.menu_quit)
        assertTrue(screens.until { screens.front is QuitActivity })
        // exitStatus runs the block and returns the exit status it records, and the exit menu item
        // must give 0.
        val status = TestHost.exitStatus {
            screens.front!!.findViewById<Toolbar>(R.id.action_bar).menu.performIdentifierAction(R.id.menu_exit, 0)
        }
        assertEquals(0, status)
        // Every screen was finished before the exit.
        screens.step()
        assertNull(screens.front)
    }
}
