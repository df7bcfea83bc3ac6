package com.belvavo.proxy.syrorex.databinding

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.belvavo.proxy.common.global.setGlobalWohoo
import com.belvavo.proxy.common.internet.WhProxy
import com.belvavo.proxy.common.internet.WhUserIp
import com.belvavo.proxy.host.TestHost
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.ui.main.MainViewModel
import com.belvavo.proxy.syrorex.ui.menu.MenuBean
import com.belvavo.proxy.syrorex.ui.optimize.adapter.OptimizeApp
import com.belvavo.proxy.syrorex.ui.position.PositionViewModel
import com.belvavo.proxy.syrorex.ui.proxyList.ProxyListViewModel
import com.belvavo.proxy.syrorex.ui.question.QuestionBean
import com.belvavo.proxy.syrorex.ui.report.ReportViewModel
import org.junit.Assert.assertEquals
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
    private val inflater get() = LayoutInflater.from(activity)
    private val proxy = WhProxy(host = "127.0.0.1", smallNation = "US", nickName = "New York", delay = 42, selected = true)

    @Before
    fun setUp() {
        RuntimeEnvironment.getApplication().setGlobalWohoo()
        TestHost.components(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
    }

    private fun <T : ViewDataBinding> inflate(layout: Int): T = DataBindingUtil.inflate<T>(inflater, layout, null, false).also {
        it.lifecycleOwner = activity
    }

    private fun ViewDataBinding.text(id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun setContentViewFindsTheBindingOfEveryActivityLayout() {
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
            screen.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            assertTrue(type.isInstance(DataBindingUtil.setContentView<ViewDataBinding>(screen, layout)))
        }
        // The layouts without bindings inflate with every view their code looks up.
        val plain = mapOf(
            R.layout.dialog_add_url to listOf(R.id.btn_add, R.id.edit_text), R.layout.dialog_stop to listOf(R.id.btn_ok, R.id.btn_cancel, R.id.iv_icon),
            R.layout.dialog_loading to listOf(R.id.iv_loading), R.layout.fragment_privacy to listOf(R.id.iv_index, R.id.tv_title, R.id.tv_desc),
            R.layout.fragment_optimize to listOf(R.id.recycler_view),
        ) + listOf(R.layout.dialog_connect, R.layout.dialog_connect_fail, R.layout.dialog_disconnect, R.layout.dialog_exchange).associateWith { listOf(R.id.btn_ok, R.id.btn_cancel) }
        plain.forEach { (layout, ids) ->
            val view = inflater.inflate(layout, null)
            ids.forEach { assertNotNull(view.findViewById<View>(it)) }
        }
    }

    @Test
    fun proxyRowsAndTheRecommendedRowShowTheProxy() {
        val row = inflate<ItemProxyListBinding>(R.layout.item_proxy_list)
        row.item = proxy
        row.executePendingBindings()
        assertEquals(listOf("US", "New York", "42 ms"), listOf(row.text(R.id.tv_nation), row.text(R.id.tv_nick_name), row.text(R.id.tv_delay)))
        assertEquals(View.VISIBLE, row.root.findViewById<View>(R.id.iv_selected).visibility)
        row.item = proxy.copy(selected = false)
        row.executePendingBindings()
        assertEquals(View.INVISIBLE, row.root.findViewById<View>(R.id.iv_selected).visibility)

        val list = inflate<ActivityProxyListBinding>(R.layout.activity_proxy_list)
        list.vm = ProxyListViewModel().apply { goodProxy.value = proxy }
        list.executePendingBindings()
        assertEquals("New York", list.goodLayout.text(R.id.tv_nick_name))
    }

    @Test
    fun screensShowTheirViewModelsData() {
        val main = inflate<ActivityMainBinding>(R.layout.activity_main)
        main.vm = MainViewModel().apply { proxy.value = WhProxy(smallNation = "Auto Select") }
        main.executePendingBindings()
        assertEquals("Auto Select", main.text(R.id.tv_nation))

        val position = inflate<ActivityPositionBinding>(R.layout.activity_position)
        position.vm = PositionViewModel().apply { positionInfo.value = WhUserIp(requestIp = "10.1.2.3", city = "Paris", bigNation = "France") }
        position.executePendingBindings()
        assertEquals(listOf("10.1.2.3", "France", "Paris"), listOf(position.text(R.id.tv_request_ip), position.text(R.id.tv_big_nation), position.text(R.id.tv_city)))

        val report = inflate<ActivityReportBinding>(R.layout.activity_report)
        val vm = ReportViewModel()
        report.vm = vm
        vm.alive.value = true
        vm.rateLayout.value = false
        vm.proxy.value = proxy
        report.executePendingBindings()
        assertEquals("Connected", report.tvState.text)
        assertEquals(activity.getColor(R.color.theme_color), report.tvState.currentTextColor)
        assertEquals(View.GONE, report.rateLayout.visibility)
        assertEquals("42 ms", (report.infoLayout.getChildAt(1) as TextView).text)
        vm.alive.value = false
        vm.rateLayout.value = true
        report.executePendingBindings()
        assertEquals("Disconnected", report.tvState.text)
        assertEquals(View.VISIBLE, report.rateLayout.visibility)
    }

    @Test
    fun menuQuestionAndOptimizeRowsShowTheirItems() {
        val menu = inflate<ItemMenuBinding>(R.layout.item_menu)
        menu.item = MenuBean(R.mipmap.i_faq, "FAQ")
        menu.executePendingBindings()
        assertEquals("FAQ", menu.text(R.id.tv_title))

        val question = inflate<ItemQuestionBinding>(R.layout.item_question)
        question.item = QuestionBean(R.drawable.bg_question_item_active, "Answer", "Question")
        question.executePendingBindings()
        assertEquals(listOf("Question", "Answer"), listOf(question.text(R.id.tv_title), question.text(R.id.tv_content)))
        assertNotNull(question.root.background)

        val app = inflate<ItemOptimizeAppBinding>(R.layout.item_optimize_app)
        app.item = OptimizeApp("com.example", ColorDrawable(), "Example", checked = false)
        app.executePendingBindings()
        assertEquals("Example", app.text(R.id.tv_title))
        assertEquals(false, app.root.findViewById<CheckBox>(R.id.check_box).isChecked)

        val url = inflate<ItemOptimizeUrlBinding>(R.layout.item_optimize_url)
        url.item = "www.example.com"
        url.index = 3
        url.executePendingBindings()
        assertEquals(listOf("3.", "www.example.com"), listOf(url.text(R.id.tv_index), url.text(R.id.tv_url)))
    }
}
