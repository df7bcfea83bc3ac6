package com.belvavo.proxy.host

import android.app.Application
import android.app.Instrumentation
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.adjust.sdk.AdjustFactory
import com.adjust.sdk.network.UtilNetworking
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation
import stubdevice.PlayServices
import stubserver.StubAdjustServer

/**
 * The app's process as Android runs it, where Robolectric's Instrumentation falls short. Before the
 * Application's onCreate, in each sandbox, the device is ready as a phone's is before any app
 * starts: its ANDROID_ID, apps and Wi-Fi, Play services, the API server on this machine (WhRetrofit
 * reads its address once) and Adjust's servers (the SDK reads its settings once, when
 * WohooApp.onCreate starts it). A started service's intent goes to its running instance.
 */
@Implements(Instrumentation::class)
class AppProcess : ShadowInstrumentation() {
    @Implementation
    fun callApplicationOnCreate(app: Application) {
        TestHost.device(app)
        PlayServices.register(app)
        TestHost.stubServerUrl()
        val defaults = UtilNetworking.createDefaultConnectionOptions()
        AdjustFactory.setBaseUrl(adjust.baseUrl)
        AdjustFactory.setGdprUrl(adjust.baseUrl)
        AdjustFactory.setSubscriptionUrl(adjust.baseUrl)
        AdjustFactory.setConnectionOptions { connection, clientSdk ->
            defaults.applyConnectionOptions(connection, clientSdk)
            connection.sslSocketFactory = adjust.clientContext.socketFactory
        }
        // What Android's Instrumentation does.
        app.onCreate()
    }

    /** Robolectric only records a started service; Android hands the intent to the running one. */
    override fun startService(intent: Intent): ComponentName? = super.startService(intent).also {
        val service = TestHost.services[intent.component?.className] ?: return@also
        Handler(Looper.getMainLooper()).post { service.onStartCommand(intent, 0, 1) }
    }

    companion object {
        /** Adjust's stand-in, one per JVM. */
        val adjust by lazy { StubAdjustServer().start() }
    }
}
