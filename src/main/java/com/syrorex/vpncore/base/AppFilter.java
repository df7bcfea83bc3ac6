/*
 * Contract for applying an app filter to a VPN builder.
 */
package com.syrorex.vpncore.base;

import android.content.Context;
import android.net.VpnService;

interface AppFilter {
	void applyFilter(Context context, VpnService.Builder builder);
}
