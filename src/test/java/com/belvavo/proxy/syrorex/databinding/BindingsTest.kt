/*
 * Checks under Robolectric that each activity layout gives back its generated data-binding class
 * when set as an activity's content. It also checks that each layout without a binding inflates
 * with the views its code looks up. setUp prepares the global state and the host components, then
 * builds a themed AppCompatActivity that the inflater getter reads from. The binding check builds
 * one more activity per layout, so each setContentView lands on a fresh screen.
 */
package com.belvavo.proxy.syrorex.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.belvavo.proxy.common.global.setGlobalWohoo
import com.belvavo.proxy.host.TestHost
import com.belvavo.proxy.syrorex.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsTest {
    private lateinit var activity: AppCompatActivity
    /**
     * Evaluated on each access, so it works only after setUp has assigned activity.
     */
    private val inflater get() = LayoutInflater.from(activity)

    @Before
    fun setUp() {
        // The global setup and the TestHost components run before any activity is built, so every
        // screen created afterwards sees them.
        RuntimeEnvironment.getApplication().setGlobalWohoo()
        TestHost.components(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // An AppCompat theme is applied so that layouts using AppCompat attributes can inflate on
        // this activity.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
    }

    @Test
    fun setContentViewFindsTheBindingOfEveryActivityLayout() {
        // Each pair maps a layout to the binding class expected back: activity_main must give an
        // ActivityMainBinding, and any other type fails isInstance.
        val layouts = mapOf(
            R.layout.activity_about to ActivityAboutBinding::class.java, R.layout.activity_booster to ActivityBoosterBinding::class.java,
            R.layout.activity_function to ActivityFunctionBinding::class.java, R.layout.activity_guide to ActivityGuideBinding::class.java,
            R.layout.activity_main to ActivityMainBinding::class.java, R.layout.activity_menu to ActivityMenuBinding::class.java,
            R.layout.activity_optimize to ActivityOptimizeBinding::class.java, R.layout.activity_position to ActivityPositionBinding::class.java,
            R.layout.activity_privacy to ActivityPrivacyBinding::class.java, R.layout.activity_proxy_list to ActivityProxyListBinding::class.java,
            R.layout.activity_question to ActivityQuestionBinding::class.java, R.layout.activity_quit to ActivityQuitBinding::class.java,
            R.layout.activity_report to ActivityReportBinding::class.java, R.layout.activity_security to ActivitySecurityBinding::class.java,
            R.layout.activity_speed to ActivitySpeedBinding::class.java, R.layout.activity_start to ActivityStartBinding::class.java,
        )
        layouts.forEach { (layout, type) ->
            val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            // A new activity per layout keeps one layout's content from standing under the next
            // one, and it gets the same theme as the setUp activity.
            screen.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            assertTrue(type.isInstance(DataBindingUtil.setContentView<ViewDataBinding>(screen, layout)))
        }
        // The layouts without bindings inflate with every view their code looks up.
        val plain = mapOf(
            R.layout.dialog_add_url to listOf(R.id.btn_add, R.id.edit_text), R.layout.dialog_stop to listOf(R.id.btn_ok, R.id.btn_cancel, R.id.iv_icon),
            R.layout.dialog_loading to listOf(R.id.iv_loading), R.layout.fragment_privacy to listOf(R.id.iv_index, R.id.tv_title, R.id.tv_desc),
            R.layout.fragment_optimize to listOf(R.id.recycler_view),
        ) + listOf(R.layout.dialog_connect, R.layout.dialog_connect_fail, R.layout.dialog_disconnect, R.layout.dialog_exchange).associateWith { listOf(R.id.btn_ok, R.id.btn_cancel) }
        // Inflated with a null root, so no parent layout params apply, and only the presence of
        // each listed id is checked, not its view type.
        plain.forEach { (layout, ids) ->
            val view = inflater.inflate(layout, null)
            // findViewById returns null for an id missing from the inflated tree, which fails the
            // assertion.
            ids.forEach { assertNotNull(view.findViewById<View>(it)) }
        }
    }
}
