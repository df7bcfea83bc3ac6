/*
 * Keeps a process-wide registry that maps each VpnType to the VpnFactory building its VPN. It also
 * holds the notification factories and the activity class behind the configure intent. VpnSdk.init
 * fills in the default factories and registers implementations through addImplementation, and
 * callers then ask getVpnService for a VPN.
 */
package com.syrorex.vpncore

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.syrorex.vpncore.base.VPN
import com.syrorex.vpncore.base.VpnType
import com.syrorex.vpncore.base.factory.NotificationChannelFactory
import com.syrorex.vpncore.base.factory.NotificationFactory
import com.syrorex.vpncore.base.factory.VpnFactory
import com.syrorex.vpncore.impl.DefaultChannelFactory
import com.syrorex.vpncore.impl.DefaultNotificationFactory

object VpnManager {
    /**
     * Keys are VpnType values, whose equality ignores case, so registering a second factory for
     * the same type replaces the first.
     */
    val vpnServiceMap: MutableMap<VpnType, VpnFactory<*>> = mutableMapOf()

    lateinit var notificationChannelFactory: NotificationChannelFactory
    lateinit var notificationFactory: NotificationFactory

    var vpnClass: Class<*>? = null

    @JvmStatic
    fun addImplementation(type: VpnType, factory: VpnFactory<*>) {
        vpnServiceMap[type] = factory
    }

    private fun createVpn(factory: VpnFactory<*>): VPN = factory.create()

    /**
     * Builds a new VPN on every call, and an unregistered type throws NoSuchElementException
     * instead of returning null.
     */
    fun getVpnService(type: VpnType): VPN {
        val vpnFactory =
            vpnServiceMap[type] ?: throw NoSuchElementException("can`t find VpnFactory, type=$type")
        return createVpn(vpnFactory)
    }

    @JvmStatic
    fun getConfigureIntent(context: Context): PendingIntent? {
        // Returns null until a host sets vpnClass.
        val clazz = vpnClass ?: return null
        val intent = Intent(context, clazz)
        // Android 12 and later require an explicit mutability flag on each PendingIntent.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * Fills only the factories that are still unset, so factories assigned before VpnSdk.init are
     * kept.
     */
    internal fun initDefault() {
        if (!::notificationChannelFactory.isInitialized) {
            notificationChannelFactory = DefaultChannelFactory()
        }
        if (!::notificationFactory.isInitialized) {
            notificationFactory = DefaultNotificationFactory()
        }
    }
}
