/*
 * Contract for supplying the notification channel id, name and channel object for VPN
 * notifications.
 */
package com.syrorex.vpncore.base.factory;

import android.app.NotificationChannel;
import android.content.Context;

/***
 * 通知渠道工厂
 */
public interface NotificationChannelFactory {

	String getChannelId(Context context);
	String getChannelName(Context context);
	NotificationChannel create(Context context);

}
