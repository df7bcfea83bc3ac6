/*
 * Contract for factories that initialise with a context, report a type and create VPN instances.
 */
package com.syrorex.vpncore.base.factory;

import android.content.Context;

import com.syrorex.vpncore.base.VPN;
import com.syrorex.vpncore.base.VpnType;

/***
 * VPN工厂接口，用于创建VPN适配类
 */
public interface VpnFactory<T extends VPN> {

	void init(Context context);

	VpnType getType();

	T create();
}
