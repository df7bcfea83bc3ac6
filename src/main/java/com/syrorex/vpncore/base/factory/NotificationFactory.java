package com.syrorex.vpncore.base.factory;

import android.app.Notification;
import android.content.Context;

import com.syrorex.vpncore.base.VPN;

/***
 * 通知工厂，用于创建VPN前台服务的通知
 */
public interface NotificationFactory {

	/**
	 * A notification for the state alone, with no traffic figures.
	 */
	default Notification create(Context context, VPN.VPNState state) {
		return create(context, state, 0, 0, 0, 0);
	}

	Notification create(Context context, VPN.VPNState state, long speedIn, long speedOut, long diffIn, long diffOut);
}
