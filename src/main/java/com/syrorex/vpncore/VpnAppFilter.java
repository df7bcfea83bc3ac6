package com.syrorex.vpncore;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrorex.vpncore.common.VpnLog;

import java.util.HashSet;
import java.util.Set;

/**
 * Stores per-app VPN routing choices in a private preferences file. The allow list and the black
 * list both live in it.
 */
public class VpnAppFilter {

	public final static String FILE_APP_FILTER = "app_filter";
	public static final String KEY_ALLOW_APPS = "allow_apps";
	private static final String APP_BLACK_LIST = "app_black_list";

	private static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences(FILE_APP_FILTER, Context.MODE_PRIVATE);
	}

	/**
	 * Only the selected applications will be connected to VPN.
	 */
	public static Set<String> getAllowedApps(Context context) {
		// Returns an empty set when nothing was saved. Do not modify the returned set; copy it
		// before editing and saving.
		return getSharedPreferences(context).getStringSet(KEY_ALLOW_APPS, new HashSet<>());
	}

	/**
	 * Set the packageName of applications that need to allow VPN connections..
	 */
	public static void setAllowedApps(Set<String> packageNames, Context context) {
		getSharedPreferences(context).edit().putStringSet(KEY_ALLOW_APPS, packageNames).apply();
	}

	/**
	 * Blacklist, or null if it cannot be read.
	 */
	public static Set<String> getBlackApps(Context context) {
		try {
			return getSharedPreferences(context).getStringSet(APP_BLACK_LIST, new HashSet<>());
		} catch (Throwable e) {
			VpnLog.e("getBlackApps : " + e);
			// Callers must handle null here, unlike getAllowedApps.
			return null;
		}
	}

	/**
	 * Set the packageName of application that do not connect VPN.
	 */
	public static void setBlackApps(Context context, Set<String> packageNames) {
		try {
			SharedPreferences.Editor editor = getSharedPreferences(context).edit();
			editor.putStringSet(APP_BLACK_LIST, packageNames);
			// apply() writes asynchronously, so a disk failure is not reported here.
			editor.apply();
		} catch (Throwable e) {
			VpnLog.e("setBlackApps : " + e);
		}
	}
}
