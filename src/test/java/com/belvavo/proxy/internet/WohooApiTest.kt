package com.belvavo.proxy.internet

import android.app.Application
import com.belvavo.proxy.common.global.setGlobalWohoo
import com.belvavo.proxy.common.internet.Proxy
import com.belvavo.proxy.common.internet.ReportValueItem
import com.belvavo.proxy.common.internet.WhProxyInfo
import com.belvavo.proxy.common.internet.WhProxyResult
import com.belvavo.proxy.common.internet.WhReportValue
import com.belvavo.proxy.host.TestHost
import com.belvavo.proxy.internet.callAdapterFactory.ResponseWrapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WohooApiTest {
    private lateinit var base: String

    @Before
    fun setUp() {
        base = TestHost.stubServerUrl()
        RuntimeEnvironment.getApplication().setGlobalWohoo()
        TestHost.device(RuntimeEnvironment.getApplication())
    }

    private fun <T> success(result: ResponseWrapper<T>): T = (result as ResponseWrapper.Success).response

    @Test
    fun loadsDeployProxyListUserIpAndAuth() = runBlocking {
        val api = wohooApi()
        assertTrue(success(api.getDeploy()).data.promoteList.isNotEmpty())
        val proxyList = success(api.getProxyList()).data
        assertTrue(proxyList.normalProxy.map { it.smallNation }.toSet().size >= 2)
        val userIp = success(api.getUserIp()).data
        assertEquals("127.0.0.1" to "US", userIp.requestIp to userIp.smallNation)
        val auth = success(api.whGetAuth(proxyList.authUrl, proxyList.authVersion)).data
        assertTrue(auth.ikevInfo.startsWith("-----BEGIN CERTIFICATE-----"))
    }

    @Test
    fun reportsReachTheServer() = runBlocking {
        val api = wohooApi()
        success(api.whReportProxy(listOf(WhProxyResult(42, "127.0.0.1", "US", "Report Proxy"))))
        val info = WhProxyInfo(42, "127.0.0.1", "US", "New York", 2, listOf(Proxy(3, "4500", 3, 0)))
        success(api.whReportConnectProxy(info, "10.9.8.7"))
        success(api.reportValue(WhReportValue(listOf(ReportValueItem("127.0.0.1", "ad-1", "USD", 1, 1234, "home", "admob_nav")))))
        assertTrue(TestHost.received("reportProxy").contains("Report Proxy"))
        assertTrue(TestHost.received("reportConnectProxy").contains("10.9.8.7"))
        assertTrue(TestHost.received("client/advalues/report").contains("1234"))
    }

    @Test
    fun failuresMapToCodes() = runBlocking {
        val api = wohooApi()
        // The report endpoint refuses an auth body: a server code other than 200.
        val refused = api.whGetAuth(base + "reportConnectProxy", 1) as ResponseWrapper.Failed
        assertEquals(400, refused.code)
        assertTrue(refused.message.contains("proxyInfo"))
        assertEquals(404, (api.whGetAuth(base + "nowhere", 1) as ResponseWrapper.Failed).code)
        assertEquals(-999, (api.whGetAuth("http://127.0.0.1:1/getAuth", 1) as ResponseWrapper.Failed).code)
        // No auth of that version: null data on a URL without "report".
        assertEquals(ResponseWrapper.Failed(-777, "data is null"), api.whGetAuth("getAuth", 99))
    }
}
