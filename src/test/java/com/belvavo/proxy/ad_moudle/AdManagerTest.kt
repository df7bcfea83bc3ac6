/*
 * Runs AdManager's shared instance under Robolectric. Loads go through checkPlace followed by a
 * drain of the main looper, and the tests check how ads are chosen, handed out, capped and shown.
 * setUp marks privacy as agreed, caches a resident activity, collects the place names from
 * loadSuccess into loaded, and resets checkOrganic and the click cap. Because mInstance and these
 * settings are shared across tests, each test calls init with its own places. Tests that change
 * stored or static values set them back at the end.
 */
package com.belvavo.proxy.ad_moudle

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import com.belvavo.proxy.ad_moudle.admob.AdmobBanProduct
import com.belvavo.proxy.ad_moudle.admob.AdmobIntProduct
import com.belvavo.proxy.ad_moudle.admob.AdmobOpenProduct
import com.belvavo.proxy.ad_moudle.base.BaseProduct
import com.belvavo.proxy.ad_moudle.utils.ActivityCacheBox
import com.belvavo.proxy.ad_moudle.utils.DisplayRecorder
import com.belvavo.proxy.ad_moudle.utils.WohooOnPaidListener
import com.belvavo.proxy.common.global.setGlobalWohoo
import com.belvavo.proxy.common.global.whShare
import com.belvavo.proxy.common.internet.WhPromote
import com.belvavo.proxy.common.internet.WhPromoteConfig
import com.belvavo.proxy.syrorex.utils.AdAttachUtils
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdManagerTest {
    private val ads = AdManager.mInstance
    private lateinit var activity: Activity
    private val loaded = mutableListOf<String>()

    /**
     * The id defaults to pattern-weight, so config("admob_int", 1) has the id "admob_int-1", which
     * keeps ids distinct per pattern and weight.
     */
    private fun config(pattern: String, weight: Int, id: String = "$pattern-$weight") = WhPromoteConfig(0, pattern, id, weight)
    private fun place(name: String, vararg configs: WhPromoteConfig, on: Boolean = true) = WhPromote(name, configs.toList(), on)
    /**
     * Runs every pending main-looper task; the loads in these tests finish here.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun load(vararg places: String) {
        ads.checkPlace(*places)
        idle()
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        app.setGlobalWohoo()
        whShare.edit().putBoolean("SPKEY_AGREE_PRIVACY", true).apply()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityCacheBox.mInstance.cacheResident(activity)
        // A new observer receives the LiveData's current value at once, so loaded is cleared after
        // registering, leaving only this test's loads.
        AdManager.loadSuccess.observeForever { loaded.add(it) }
        loaded.clear()
        AdManager.checkOrganic = true
        DisplayRecorder.maxClickTimes = 3
    }

    @Test
    fun poolLoadsByWeightFallsBackAndWaitsForThePrivacyAgreement() {
        // Until privacy is agreed, the loads below must neither fill home nor start loading it.
        whShare.edit().putBoolean("SPKEY_AGREE_PRIVACY", false).apply()
        // home's native config has an empty id and weight 3, above its banner's weight of 1.
        // report's native config has weight 2, above its banner's weight of 1.
        ads.init(listOf(place("home", config("admob_nav", 3, id = ""), config("admob_ban", 1)), place("report", config("admob_ban", 1), config("admob_nav", 2))))
        load("home", "report")
        assertFalse(ads.placeHasAd("home", false) || ads.placeLoading("home"))
        whShare.edit().putBoolean("SPKEY_AGREE_PRIVACY", true).apply()
        load("home")
        load("report")
        // Exactly one success per place is expected, in the order the places were loaded.
        assertEquals(listOf("home", "report"), loaded)
        // home's heavier native config has no id and fails; its banner loads instead.
        assertEquals("admob_nav", ads.getAd("report")!!.promoteConfig.pattern)
        // report's native config has no fault, so its heavier weight wins, as the assertion above
        // checks.
        assertTrue(ads.getAd("home") is AdmobBanProduct)
    }

    @Test
    fun startKeepsOpenForOrganicUsersAndIntOtherwise() {
        // The interstitial has weight 2 and the open ad weight 1, so the organic case keeps the
        // open ad despite its lower weight.
        val start = place("start", config("admob_open", 1), config("admob_int", 2))
        ads.init(listOf(start))
        load("start")
        assertTrue(ads.getAd("start") is AdmobOpenProduct)
        AdManager.checkOrganic = false
        // init runs again with the same place, so the next load happens under the changed
        // checkOrganic.
        ads.init(listOf(start))
        load("start")
        assertTrue(ads.getAd("start") is AdmobIntProduct)
    }

    @Test
    fun getAdHandsOutOnceByWeightAndSwitchedOffPlacesLeave() {
        ads.init(listOf(place("finish", config("admob_int", 1)), place("function", config("admob_int", 5))))
        load("finish", "function")
        // finish takes function's heavier interstitial first, then its own, then nothing.
        assertEquals(5, ads.getAd("finish")!!.promoteConfig.weight)
        // Handing function's ad to finish leaves function empty.
        assertFalse(ads.placeHasAd("function", false))
        assertEquals(1, ads.getAd("finish")!!.promoteConfig.weight)
        assertNull(ads.getAd("finish"))
        // Switched off: finish (loaded) stays until its ad is taken; function (emptied) leaves at once.
        load("finish", "function")
        // As before, this takes function's heavier ad, so at switch-off finish still holds its own
        // and function holds none.
        ads.getAd("finish")
        ads.init(listOf(place("finish", on = false), place("function", on = false)))
        assertFalse(ads.placeEnable("function"))
        assertTrue(ads.placeEnable("finish"))
        // Taking finish's last ad lets the switched-off place leave as well.
        ads.getAd("finish")
        assertFalse(ads.placeEnable("finish"))
    }

    @Test
    fun interstitialShowsAndClicksAreCapped() {
        ads.init(listOf(place("extra2", config("admob_int", 1))))
        load("extra2")
        val events = mutableListOf<String>()
        val ad = ads.getAd("extra2")!!
        ad.onDisplayListener = object : BaseProduct.OnDisplayListener {
            override fun onClick() { events.add("click") }
            override fun onShowed() { events.add("showed") }
            override fun onShowFailed() { events.add("failed") }
            override fun onDismiss() { events.add("dismiss") }
        }
        ad.show(activity)
        // show only starts AdActivity, so the screen is built from the intent the test activity
        // started.
        val screen = Robolectric.buildActivity(AdActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        (screen.get().findViewById<FrameLayout>(android.R.id.content).getChildAt(0) as FrameLayout).getChildAt(0).performClick()
        // Closing and then destroying the screen ends the show, and the listener must see dismiss
        // last.
        screen.get().findViewById<android.view.View>(android.R.id.closeButton).performClick()
        screen.pause().stop().destroy()
        assertEquals(listOf("showed", "click", "dismiss"), events)
        // After maxClickTimes clicks today, interstitials are neither loaded nor handed out.
        DisplayRecorder.maxClickTimes = 1
        // With the cap at 1, the single click below reaches it. The loaded extra2 ad is then no
        // longer handed out, and a new place's interstitial does not load.
        load("extra2")
        DisplayRecorder.addClickCount()
        assertNull(ads.getAd("extra2"))
        ads.init(listOf(place("extra", config("admob_int", 1))))
        load("extra")
        assertFalse(ads.placeHasAd("extra", false))
        // The stored click count is reset so the cap does not carry into other tests.
        whShare.edit().putInt("SPKEY_FULL_AD_CLICK_COUNT", 0).apply()
    }

    @Test
    fun bannerAndNativeFillTheirContainers() {
        ads.init(listOf(place("funcreport", config("admob_ban", 1))))
        load("funcreport")
        val banner = FrameLayout(activity)
        ads.getAd("funcreport")!!.insertContainer(banner)
        idle()
        assertTrue(banner.getChildAt(0) is AdView)
        // The same place is set up again with a native config, to test both the full and the
        // non-full layout.
        ads.init(listOf(place("funcreport", config("admob_nav", 2))))
        for (full in listOf(true, false)) {
            load("funcreport")
            val container = FrameLayout(activity)
            ads.getAd("funcreport")!!.insertContainer(container, full)
            val view = container.getChildAt(0) as NativeAdView
            // A full insert must give the media view content. A non-full insert must not, either
            // by lacking the view or by leaving it empty.
            assertEquals(full, view.findViewById<MediaView>(R.id.media_view)?.mediaContent != null)
        }
    }

    @Test
    fun paidEventsReachTheServerToggleOnlyWhileWalling() {
        // The third argument is the value in micros, which the paid item must carry as its values.
        val value = AdValue(1, "USD", 2500)
        WohooOnPaidListener.paidToggle.value = null
        WohooOnPaidListener.serverIp = "10.0.0.8"
        WohooOnPaidListener.walling = false
        // With walling off, this event must leave paidToggle null.
        WohooOnPaidListener(config("admob_int", 1)).onPaidEvent(value)
        WohooOnPaidListener.blockSelf = true
        WohooOnPaidListener.walling = true
        // With walling on but blockSelf set, this event must also leave it null; the single null
        // check below covers both events.
        WohooOnPaidListener(config("admob_int", 1)).onPaidEvent(value)
        idle()
        assertNull(WohooOnPaidListener.paidToggle.value)
        WohooOnPaidListener.blockSelf = false
        // Only with walling on and blockSelf off does an event reach paidToggle. adid is the
        // config's id, and adformat is nav for the admob_nav pattern.
        WohooOnPaidListener(config("admob_nav", 2)).onPaidEvent(value)
        idle()
        val item = WohooOnPaidListener.paidToggle.value!!
        assertEquals(listOf("10.0.0.8", "admob_nav-2", "nav", "2500"), listOf(item.serverIp, item.adid, item.adformat, item.values.toString()))
        // walling is shared static state, so it is switched off for the other tests.
        WohooOnPaidListener.walling = false
    }

    @Test
    fun filmCoversAnAdForItsDurationAndLeavesTheCloseCornerFree() {
        // The 2 seconds match the idleFor below, which must remove the film; 40 is the size of the
        // corner left free for the close button.
        AdAttachUtils.filmDuration = 2
        AdAttachUtils.closeSize = 40
        AdAttachUtils.attachView(activity)
        // A plain activity gets no film; only the AdActivity below does.
        assertNull(activity.findViewById<FrameLayout>(android.R.id.content).findViewWithTag<android.view.View>("ad_film"))
        val ad = Robolectric.buildActivity(AdActivity::class.java, Intent()).setup().get()
        AdAttachUtils.attachView(ad)
        val content = ad.findViewById<FrameLayout>(android.R.id.content)
        val film = content.findViewWithTag<android.view.View>("ad_film")
        // The layout is 1000 by 2000. The centre touch is taken by the film, while (990, 10) lies
        // in the free top-right corner of 40 and passes through.
        film.layout(0, 0, 1000, 2000)
        fun touch(x: Float, y: Float) = film.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0))
        assertTrue(touch(500f, 1000f))
        assertFalse(touch(990f, 10f))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(content.findViewWithTag<android.view.View>("ad_film"))
        // Set back to 0 so the duration does not carry into other tests.
        AdAttachUtils.filmDuration = 0
    }
}
