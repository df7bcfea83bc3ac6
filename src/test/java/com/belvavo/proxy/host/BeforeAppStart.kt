package com.belvavo.proxy.host

import com.adjust.sdk.AdjustFactory
import com.adjust.sdk.network.UtilNetworking
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import stubserver.StubAdjustServer

/**
 * Runs in each sandbox before Robolectric creates the Application: the SDK reads its server
 * settings once, when WohooApp.onCreate starts it, so Adjust is pointed at its stand-in here.
 */
class BeforeAppStart : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val defaults = UtilNetworking.createDefaultConnectionOptions()
        AdjustFactory.setBaseUrl(adjust.baseUrl)
        AdjustFactory.setGdprUrl(adjust.baseUrl)
        AdjustFactory.setSubscriptionUrl(adjust.baseUrl)
        AdjustFactory.setConnectionOptions { connection, clientSdk ->
            defaults.applyConnectionOptions(connection, clientSdk)
            connection.sslSocketFactory = adjust.clientContext.socketFactory
        }
    }

    companion object {
        /** Adjust's stand-in, one per JVM. */
        val adjust by lazy { StubAdjustServer().start() }
    }
}
