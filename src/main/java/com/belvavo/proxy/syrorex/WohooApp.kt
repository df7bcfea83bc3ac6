/*
 * Sets up the app process and forwards app events to the server. The constructor configures the
 * proxy manager first; onCreate then sets up globals, crash capture, analytics, crypto and install
 * attribution, and registers observers. Each observed event (ad revenue, proxy connect, ping
 * result) starts its own GlobalScope coroutine that calls wohooApi. startApi then runs the IP
 * lookup, deploy load and proxy list load at the same time. The IP lookup stores requestIp, which
 * each connect report reads when it is sent.
 */
package com.belvavo.proxy.syrorex

import android.app.Application
import android.content.Intent
import com.telnelor.WohooCryptUtils
import com.belvavo.proxy.ad_moudle.AdManager
import com.belvavo.proxy.ad_moudle.utils.WohooOnPaidListener
import com.belvavo.proxy.common.base.CommonActivity
import com.belvavo.proxy.common.const_.CommonConst
import com.belvavo.proxy.common.global.setGlobalWohoo
import com.belvavo.proxy.common.global.whShare
import com.belvavo.proxy.common.internet.WhReportConnectProxy
import com.belvavo.proxy.common.internet.WhReportValue
import com.belvavo.proxy.common.utils.FirebaseSender
import com.belvavo.proxy.common.utils.GoogleIdUtils
import com.belvavo.proxy.common.utils.WohooLog
import com.belvavo.proxy.internet.wohooApi
import com.belvavo.proxy.internet.whReportProxy
import com.belvavo.proxy.proxy.ping.WohooPingManager
import com.belvavo.proxy.internet.callAdapterFactory.ResponseWrapper
import com.belvavo.proxy.proxy.WohooProxyManager
import com.belvavo.proxy.syrorex.base.WohooActivityCallback
import com.belvavo.proxy.syrorex.dataManager.DeployDataManager
import com.belvavo.proxy.syrorex.dataManager.ProxyDataManager
import com.belvavo.proxy.syrorex.ui.main.MainActivity
import com.belvavo.proxy.syrorex.ui.report.ReportActivity
import com.belvavo.proxy.syrorex.utils.AdjustHelper
import com.belvavo.proxy.syrorex.utils.CatchExceptionUtils
import com.belvavo.proxy.syrorex.utils.OutsideUtils
import com.belvavo.proxy.syrorex.utils.ThirdUtils
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WohooApp :Application(){

    /**
     * requestIp is shared by the whole process. Only a successful findDeviceIp writes it, and a
     * failed lookup leaves it as "".
     */
    companion object {

        //通过getUserIp接口获取到的ip
        var requestIp = ""
    }

    /**
     * Runs at construction, before onCreate, so the proxy manager is set up before any code in
     * onCreate uses it.
     */
    init {
        //初始化代理管理器
        WohooProxyManager.init(MainActivity::class.java,R.mipmap.ic_launcher)

    }

    override fun onCreate() {
        super.onCreate()
        //初始化全局工具类
        setGlobalWohoo()

        //初始化异常捕获
        CatchExceptionUtils.mInstance.init()

        // Assigned before the event observers below are registered.
        FirebaseSender.writer = FirebaseAnalytics.getInstance(this)

        // Inside apply, this is the value returned by init, and that value is what gets logged.
        WohooCryptUtils.init(this).apply {
            WohooLog.i("sign",this)
        }

        AdjustHelper.init(this)
        // Uploads the install when SPKEY_UPLOAD_INSTALL is absent or false; with the false
        // default, a first launch uploads.
        if (!whShare.getBoolean("SPKEY_UPLOAD_INSTALL", false)) {
            AdjustHelper.uploadInstall(this)
        }

        registerActivityLifecycleCallbacks(WohooActivityCallback())

        //启动一个协程
        GlobalScope.launch(Dispatchers.IO) {
            // Runs on IO. Until it returns, AdManager.checkOrganic keeps its earlier value, so ad
            // code that reads it sooner sees that value.
            val checkOrganic = ThirdUtils.checkOrganic(this@WohooApp)
            AdManager.checkOrganic = checkOrganic
        }

        //收到打开通知时 启动ReportActivity
        WohooProxyManager.openReport.observeForever {
            startActivity(Intent(this,ReportActivity::class.java).apply {
                //设置启动模式为新任务模式，确保新启动的页面在新的任务栈中
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }

        //监听广告收益 并上报服务端
        watchReportValue()

        //监听连接完成 并且上传服务端
        watchConnectComplete()

        // Ping results go to the server too.
        watchPingComplete()

        // Called last, so every observer is registered before any network loading starts.
        startApi()
    }

    /**
     * 启动触发调用网络请求
     */
    private fun startApi() {
        // Each launch below is a child of this coroutine, so the three loads run at the same time.
        // An uncaught exception in one child cancels its siblings.
        GlobalScope.launch {
            // Stores the ID under SPKEY_GOOGLE_ID whenever the callback delivers one.
            GoogleIdUtils.getGoogleAdId(this@WohooApp) { googleId ->
                whShare.edit().putString("SPKEY_GOOGLE_ID", googleId).apply()
            }

            launch {
                findDeviceIp()
            }

            launch {
                DeployDataManager.startLoadDeploy()
            }

            launch {
                ProxyDataManager.startLoadProxyList()
            }
        }
    }

    //在应用启动时 获取 设备的ip
    suspend fun findDeviceIp(){
        // Moves the network call onto the IO dispatcher.
        withContext(Dispatchers.IO){
            val api = wohooApi()
            // Example: smallNation "cn" becomes "CN", so outside is REQUEST_FALSE; "us" gives
            // REQUEST_TRUE. Locale.US keeps the uppercasing the same in every device locale.
            when (val result = api.getUserIp()) {
                is ResponseWrapper.Success -> {
                    requestIp = result.response.data.requestIp
                    // The when yields a Boolean: on success it is true unless the reported nation
                    // is CN, and on failure OutsideUtils.check() decides. The result sets outside
                    // to REQUEST_TRUE when true and REQUEST_FALSE otherwise.
                    result.response.data.smallNation.uppercase(Locale.US) != "CN"
                }

                is ResponseWrapper.Failed -> OutsideUtils.check()
            }.let { check ->
                //判断是否处于外网 更新全局
                CommonActivity.outside = if (check) CommonConst.REQUEST_TRUE else CommonConst.REQUEST_FALSE
            }
        }
    }

    /**
     *  当广告产生收益时 延迟3秒后在服务器上报广告数据
     */
    private fun watchReportValue() {
        // Each paid event starts its own coroutine. After a 3-second delay, it reports that event
        // alone, wrapped in a one-element list.
        WohooOnPaidListener.paidToggle.observeForever {
            GlobalScope.launch {
                delay(3.seconds.inWholeMilliseconds)
                wohooApi().reportValue(WhReportValue(listOf(it)))
            }
        }
    }

    private fun watchPingComplete() {
        // Ping results are forwarded on IO as soon as they arrive, with no delay.
        WohooPingManager.pingComplete.observeForever {
            GlobalScope.launch(Dispatchers.IO) {
                wohooApi().whReportProxy(it)
            }
        }
    }

    /**
     *  当连接代理成功时，在服务器上上报信息
     */
    private fun watchConnectComplete() {
        WohooProxyManager.reportApiData.observeForever {
            GlobalScope.launch(Dispatchers.IO ) {
                delay(3.seconds.inWholeMilliseconds)
                // requestIp is read after the delay, so an IP lookup that finishes within those 3
                // seconds is included in the report.
                wohooApi().reportConnectProxy(
                    WhReportConnectProxy(
                    it, requestIp = requestIp
                )
                )
            }
        }
    }
}
