/*
 * Exercises the optimize screen's app and website pages, and the guide screen. setUp only prepares
 * components, stores the privacy agreement and waits for three app conditions, without opening a
 * screen. Each test therefore launches the app, starts an activity by intent, or hosts the
 * fragments itself. Saves are checked through OptimizeApp.txt and OptimizeUrl.txt in filesDir, one
 * entry per line, and dialogs, popups and toasts are checked through Robolectric shadows.
 */
package com.belvavo.proxy.syrorex.ui

import android.content.Intent
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belvavo.proxy.ad_moudle.AdManager
import com.belvavo.proxy.common.base.CommonActivity
import com.belvavo.proxy.common.const_.CommonConst
import com.belvavo.proxy.common.global.whShare
import com.belvavo.proxy.host.Screens
import com.belvavo.proxy.host.TestHost
import com.belvavo.proxy.proxy.ping.WohooPingManager
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.WohooApp
import com.belvavo.proxy.syrorex.dialog.AddUrlDialog
import com.belvavo.proxy.syrorex.ui.guide.GuideActivity
import com.belvavo.proxy.syrorex.ui.main.MainActivity
import com.belvavo.proxy.syrorex.ui.optimize.OptimizeActivity
import com.belvavo.proxy.syrorex.ui.optimize.fragment.OptimizeAppFragment
import com.belvavo.proxy.syrorex.ui.optimize.fragment.OptimizeUrlFragment
import com.belvavo.proxy.syrorex.ui.start.StartActivity
import com.belvavo.proxy.syrorex.utils.SpannUtils
import com.belvavo.proxy.syrorex.view.ViewPagerIndicator
import java.io.File
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OptimizeAndGuideTest {
    private lateinit var app: WohooApp
    private lateinit var screens: Screens

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as WohooApp
        TestHost.components(app)
        whShare.edit().putBoolean("SPKEY_AGREE_PRIVACY", true).apply()
        screens = Screens(app)
        // A test goes on only once the start place is enabled, CommonActivity.outside equals
        // REQUEST_TRUE and the ping manager has a good proxy; otherwise setUp itself fails.
        assertTrue(screens.until { AdManager.mInstance.placeEnable("start") && CommonActivity.outside == CommonConst.REQUEST_TRUE && WohooPingManager.mInstance.getGoodProxy() != null })
    }

    @After
    fun tearDown() = screens.close()

    /**
     * The screen history is the failure message, so a run that never reaches the condition shows
     * which screens it passed through.
     */
    private fun closeAdsUntil(condition: () -> Boolean) = assertTrue(screens.history.toString(), screens.closingAdsUntil(condition = condition))

    /**
     * Clicks the main screen's optimize button, closes full-screen ads until OptimizeActivity is
     * in front, and steps once more before returning that activity.
     */
    private fun openOptimize(): OptimizeActivity {
        screens.front!!.findViewById<View>(R.id.btn_optimize).performClick()
        closeAdsUntil { screens.front is OptimizeActivity }
        screens.step()
        return screens.front as OptimizeActivity
    }

    /**
     * single() throws unless exactly one attached fragment is of type T, so a duplicated page
     * would fail here rather than have one of them picked.
     */
    private inline fun <reified T> OptimizeActivity.page() =
        supportFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * requireView throws if the fragment has no view yet, so this is only called on pages that are
     * shown.
     */
    private fun rows(fragment: androidx.fragment.app.Fragment) = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)

    @Test
    fun optimizationSavesTheUncheckedAppsAndTheWebsites() {
        screens.launch()
        closeAdsUntil { screens.front is MainActivity }
        var optimize = openOptimize()
        // Apps: the first (this app, by name) starts checked; unchecked and saved, it comes back unchecked.
        assertTrue(screens.until { rows(optimize.page<OptimizeAppFragment>()).adapter!!.itemCount >= 2 })
        val appRow = rows(optimize.page<OptimizeAppFragment>()).getChildAt(0)
        assertTrue(appRow.findViewById<CheckBox>(R.id.check_box).isChecked)
        // Clicking the row toggles its checkbox, leaving this app unchecked before the save.
        appRow.performClick()
        optimize.findViewById<View>(R.id.btn_save).performClick()
        screens.step()
        assertTrue(screens.until { File(app.filesDir, "OptimizeApp.txt").length() > 0 })
        // The file holds the unchecked apps: with only the first row unchecked, it contains
        // exactly this app's package name.
        assertEquals(listOf(app.packageName), File(app.filesDir, "OptimizeApp.txt").readLines())
        optimize.finish()
        closeAdsUntil { screens.front is MainActivity }
        // A new optimize screen reads the file back, which is why its first row now shows
        // unchecked.
        optimize = openOptimize()
        assertTrue(screens.until { rows(optimize.page<OptimizeAppFragment>()).adapter!!.itemCount >= 2 })
        assertTrue(!rows(optimize.page<OptimizeAppFragment>()).getChildAt(0).findViewById<CheckBox>(R.id.check_box).isChecked)

        // Websites: add refuses an empty entry and a duplicate.
        optimize.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        screens.step()
        val websites = optimize.page<OptimizeUrlFragment>()
        optimize.findViewById<View>(R.id.btn_add).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AddUrlDialog
        // Add with the field still empty leaves the dialog showing, which is how an empty entry is
        // refused.
        dialog.findViewById<View>(R.id.btn_add).performClick()
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.edit_text).setText("example.com")
        dialog.findViewById<View>(R.id.btn_add).performClick()
        screens.step()
        // The same dialog object is clicked again after showAddDialog, with its field still
        // holding example.com, so this add is the duplicate that draws the toast.
        websites.showAddDialog()
        dialog.findViewById<View>(R.id.btn_add).performClick()
        assertEquals("Website had existed", ShadowToast.getTextOfLatestToast())
        dialog.dismiss()
        val list = rows(websites)
        assertEquals(2, list.adapter!!.itemCount)
        // The popup opens the entry with http:// added.
        list.getChildAt(0).findViewById<View>(R.id.btn_more).performClick()
        // latestPopupWindow on the application shadow is the popup that the row's more button just
        // opened.
        val popup = org.robolectric.Shadows.shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<View>(R.id.btn_share).performClick()
        screens.step()
        assertEquals("http://example.com", screens.outside.last().dataString)
        optimize.findViewById<View>(R.id.btn_save).performClick()
        screens.step()
        assertTrue(screens.until { File(app.filesDir, "OptimizeUrl.txt").length() > 0 })
        assertEquals(listOf("example.com"), File(app.filesDir, "OptimizeUrl.txt").readLines())
        // ...or deletes it.
        list.getChildAt(0).findViewById<View>(R.id.btn_more).performClick()
        org.robolectric.Shadows.shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btn_delete).performClick()
        screens.step()
        assertEquals(1, list.adapter!!.itemCount)
        // Deleting the first of two tells the list of that row alone; the other moves up as 1.
        for (url in listOf("a.example", "b.example")) {
            websites.showAddDialog()
            dialog.findViewById<EditText>(R.id.edit_text).setText(url)
            dialog.findViewById<View>(R.id.btn_add).performClick()
        }
        screens.step()
        val removed = mutableListOf<Int>()
        // The observer is registered after the adds, so only the delete's notification is
        // recorded.
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed.add(itemCount) }
        })
        list.getChildAt(0).findViewById<View>(R.id.btn_more).performClick()
        org.robolectric.Shadows.shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btn_delete).performClick()
        screens.step()
        // A full refresh would record nothing here, while a one-row removal records [1].
        assertEquals(listOf(1), removed)
        assertEquals("b.example", list.getChildAt(0).findViewById<TextView>(R.id.tv_url).text.toString())
        // The remaining row's index label is renumbered to 1. rather than keeping the label from
        // its old place.
        assertEquals("1.", list.getChildAt(0).findViewById<TextView>(R.id.tv_index).text.toString())
    }

    @Test
    fun aSaveWaitsForTheLoadedListsAndWorksOnATurnedScreen() {
        // Seeds one app package and one website, so each page has a list to load from disk.
        File(app.filesDir, OptimizeAppFragment.FILE_NAME).writeText("org.example.music\n")
        File(app.filesDir, OptimizeUrlFragment.FILE_NAME).writeText("example.com\n")
        // Save tapped as soon as each page shows, before its list is in.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val apps = OptimizeAppFragment()
        val websites = OptimizeUrlFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, apps).add(android.R.id.content, websites).commitNow()
        // Both saves start right after the commit, before either fragment has loaded its list.
        host.lifecycleScope.launch { apps.saveData() }
        host.lifecycleScope.launch { websites.saveData() }
        // One toast per save, so a count of two means both saveData calls finished.
        assertTrue(screens.until { ShadowToast.shownToastCount() == 2 })
        // The files keep the seeded lines, so each save used its loaded list and not the empty one
        // it had when it was called.
        assertEquals(listOf("org.example.music"), File(app.filesDir, OptimizeAppFragment.FILE_NAME).readLines())
        assertEquals(listOf("example.com"), File(app.filesDir, OptimizeUrlFragment.FILE_NAME).readLines())
        // The screen recreated for the turned phone saves its restored pages.
        screens.launch()
        closeAdsUntil { screens.front is MainActivity }
        openOptimize()
        // rotate returns the recreated activity, and the save is tapped on that new instance,
        // whose pages were restored rather than added by openOptimize.
        val turned = screens.rotate() as OptimizeActivity
        // Taking the count before the tap lets the wait detect the save's own toast, whatever
        // earlier toasts were shown.
        val toasts = ShadowToast.shownToastCount()
        turned.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(screens.until { ShadowToast.shownToastCount() > toasts })
        assertEquals("Save Success", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun guideStartedByIntentPagesThroughAndOpensTheSplash() {
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from the application
        // context rather than from an activity.
        app.startActivity(Intent(app, GuideActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        screens.step()
        val guide = screens.front as GuideActivity
        val pager = guide.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(4, pager.adapter!!.itemCount)
        pager.currentItem = 2
        screens.step()
        // activePoint is private and read by reflection; after the pager moves to page 2 it must
        // also be 2, showing that the indicator follows the pager.
        assertEquals(2, ViewPagerIndicator::class.java.getDeclaredField("activePoint").let { it.isAccessible = true; it.get(guide.findViewById(R.id.indicator)) })
        guide.findViewById<View>(R.id.btn_privacy).performClick()
        screens.step()
        // Only presence in history is checked, so StartActivity need not still be in front.
        assertTrue(StartActivity::class.java in screens.history)
        // Text without the link's words shows as it is.
        assertEquals("Welcome", SpannUtils.setSpann("Welcome", guide.getString(R.string.privacy_text2), ForegroundColorSpan(0)).toString())
    }
}
