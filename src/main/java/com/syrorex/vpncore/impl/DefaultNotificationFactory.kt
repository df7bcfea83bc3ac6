/*
 * Builds the ongoing notification for the VPN foreground service from the current VPN state and
 * the traffic figures passed in. The title and text are chosen by state. The channel id and the
 * optional tap intent come from VpnManager. notificationIcon must be set before the first create
 * call.
 */
package com.syrorex.vpncore.impl

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import com.syrorex.vpncore.VpnManager
import com.syrorex.vpncore.base.R
import com.syrorex.vpncore.base.VPN
import com.syrorex.vpncore.base.factory.NotificationFactory
import com.syrorex.vpncore.util.NetTraffics

@SuppressLint("LaunchActivityFromNotification")
class DefaultNotificationFactory : NotificationFactory {

    /**
     * The icon is shared by every instance. Zero means unset, and create refuses to build with it.
     */
    companion object {
        /**
         * VPN前台服务所用的Notification图标
         */
        @DrawableRes
        @JvmField
        var notificationIcon: Int = 0
    }

    override fun create(context: Context, state: VPN.VPNState, speedIn: Long, speedOut: Long, diffIn: Long, diffOut: Long): Notification {
        // Fails fast with a nonzero-icon requirement because the builder needs a small icon.
        if (notificationIcon == 0) throw NotificationFactoryException("The notification icon is not set")

        var title: CharSequence = context.getString(getVpnStatusString(state))
        // When connected, the title is the status string and the text is the traffic summary.
        // Otherwise, for example with NOT_CONNECTED, the title becomes the app label and the text
        // becomes the not-connected status string.
        val text = if (state == VPN.VPNState.CONNECTED) {
            /*使用VPN服务传递过来的上下行速率*/
            NetTraffics.getNetStat(context, speedIn, diffIn, speedOut, diffOut)
        } else {
            title = context.packageManager.getApplicationLabel(context.applicationInfo)
            context.getString(getVpnStatusString(state))
        }

        val builder = NotificationCompat.Builder(context,
            VpnManager.notificationChannelFactory.getChannelId(context)
        ).setSmallIcon(notificationIcon)
            .setContentTitle(title)
            .setContentText(text)
            .setOngoing(true)

        // A tap action is added only when VpnManager supplies an intent. Otherwise the
        // notification has no content intent.
        val pendingIntent = VpnManager.getConfigureIntent(context)
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent)
        }
        return builder.build()
    }

    private fun getVpnStatusString(state: VPN.VPNState): Int {
        return when (state) {
            VPN.VPNState.CONNECTED -> R.string.vpn_connected
            VPN.VPNState.CONNECTING -> R.string.vpn_connecting
            VPN.VPNState.NOT_CONNECTED -> R.string.vpn_not_connected
            VPN.VPNState.CONNECT_FAIL -> R.string.vpn_connect_fail
            // Disconnecting reuses the connecting string, so both transitional states show the
            // same text.
            VPN.VPNState.DISCONNECTING -> R.string.vpn_connecting
        }
    }


    class NotificationFactoryException(message: String) : RuntimeException(message)
}
