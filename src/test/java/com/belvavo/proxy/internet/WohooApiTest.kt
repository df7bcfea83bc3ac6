/*
 * Checks how the app's API client turns failed auth requests into ResponseWrapper.Failed codes,
 * against the stub server that TestHost starts. Each case is a different failure: a refusal by the
 * server, an unknown path, a port with no listener, and an answer with no data.
 */
package com.belvavo.proxy.internet

import android.app.Application
import com.belvavo.proxy.common.global.setGlobalWohoo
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
        // stubServerUrl starts the server only once per JVM, so every test shares it, and base is
        // a prefix that a path can be appended to, as in base + "reportConnectProxy".
        base = TestHost.stubServerUrl()
        RuntimeEnvironment.getApplication().setGlobalWohoo()
    }

    @Test
    fun failuresMapToCodes() = runBlocking {
        val api = wohooApi()
        // The report endpoint refuses an auth body: a server code other than 200.
        val refused = api.whGetAuth(base + "reportConnectProxy", 1) as ResponseWrapper.Failed
        assertEquals(400, refused.code)
        assertTrue(refused.message.contains("proxyInfo"))
        assertEquals(404, (api.whGetAuth(base + "nowhere", 1) as ResponseWrapper.Failed).code)
        // The test expects nothing to listen on port 1 of the loopback, so the call fails before
        // any HTTP status arrives and is mapped to -999.
        assertEquals(-999, (api.whGetAuth("http://127.0.0.1:1/getAuth", 1) as ResponseWrapper.Failed).code)
        // No auth of that version: null data on a URL without "report".
        assertEquals(ResponseWrapper.Failed(-777, "data is null"), api.whGetAuth("getAuth", 99))
    }
}
