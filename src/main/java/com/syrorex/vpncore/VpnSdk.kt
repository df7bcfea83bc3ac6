/*
 * Performs one-time SDK setup: defaults for unset notification factories, registration of every
 * VpnFactory found by ServiceLoader, creation of the notification channel, then AppBlackList
 * setup. The flag is set only after every step returns, so a step that throws leaves the SDK
 * uninitialized, and a later init call runs all the steps again.
 */
package com.syrorex.vpncore

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.syrorex.vpncore.base.factory.VpnFactory
import com.syrorex.vpncore.common.VpnLog
import com.syrorex.vpncore.util.AppBlackList
import java.util.ServiceLoader

object VpnSdk {
    const val META_DATA_NOTIFICATION = "vpn.component.notification.factory"
    const val META_DATA_NOTIFICATION_CHANNEL = "vpn.component.notification.channel.factory"

    @Volatile
    var isInitialized = false
        private set

    @Throws(Exception::class)
    fun init(context: Context) {
        if (isInitialized) {
            VpnLog.d("Core VpnSdk, want to initialize the SDK, but it's done")
            return
        }

        VpnLog.d("Core VpnSdk, start initializing VPN SDK")
        val appContext = context.applicationContext
        // Must run before initNotificationChannel, which reads the lateinit
        // notificationChannelFactory and would throw if it were still unset.
        initDefault()
        appContext.initVpnImpl()
        appContext.initNotificationChannel()
        AppBlackList.init(appContext)
        isInitialized = true
        VpnLog.d("core VpnSdk, VPN SDK initialization complete")
    }

    private fun initDefault() {
        VpnManager.apply {
            initDefault()
        }
    }

    private fun Context.initVpnImpl() {
        // Finds factories listed under META-INF/services for VpnFactory, and registers each by its
        // type before its init receives the application context.
        ServiceLoader.load(VpnFactory::class.java).forEach {
            VpnManager.addImplementation(it.type, it)
            VpnLog.d("Core VpnSdk, Add ${it.type} implementation")
            it.init(this)
            VpnLog.d("Core VpnSdk, init vpn factory, class=${it.javaClass.name}")
        }
    }

    private fun Context.initNotificationChannel() {
        // Notification channels exist only from Android 8.0, API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VpnManager.apply {
                notificationChannelFactory.create(this@initNotificationChannel).apply {
                    NotificationManagerCompat.from(this@initNotificationChannel)
                        .createNotificationChannel(
                            this
                        )
                    VpnLog.d("Core VpnSdk, createNotificationChannel, id=${this.id}")
                }
            }
        }
    }
}
