/*
 * Builds the default VPN notification channel. The id is derived from the app package, and the
 * name is fixed. The channel is low importance, with no lights or vibration, and is hidden from
 * the lock screen. Each create call returns a new NotificationChannel that the caller must
 * register.
 */
package com.syrorex.vpncore.impl;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;

import com.syrorex.vpncore.base.R;
import com.syrorex.vpncore.base.factory.NotificationChannelFactory;

public class DefaultChannelFactory implements NotificationChannelFactory {

	@Override
	public String getChannelId(Context context) {
		// Appends ".vpn" to the package name, so "com.example.app" gives "com.example.app.vpn".
		return context.getPackageName() + ".vpn";
	}

	@Override
	public NotificationChannel create(Context context) {
		String id = getChannelId(context);
		String name = getChannelName(context);
		// NotificationChannel requires API 26 or later.
		NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
		channel.enableLights(false);
		channel.enableVibration(false);
		channel.setLightColor(Color.BLUE);
		// The description comes from a string resource, so it follows the device locale.
		channel.setDescription(context.getString(R.string.permanent_notification_description));
		channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
		return channel;
	}

	@Override
	public String getChannelName(Context context) {
		// Returns a fixed English name that is not taken from resources.
		return "VPN State";
	}
}
