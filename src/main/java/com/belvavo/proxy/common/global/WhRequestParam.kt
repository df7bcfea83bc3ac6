/*
 * Lazily computed device and app values used as request parameters: app version code, package
 * name, app language, first-install time, SDK level, Android ID, operator code, SIM country,
 * system country and a VPN check. Each `by lazy` value reads the `wohoo` context once, on first
 * access, and is then cached for the process. Wh_firstTime is also kept in `whShare` preferences,
 * so it stays the same across launches. Wh_proxy is a plain lambda, so it checks the network again
 * on every call.
 */
package com.belvavo.proxy.common.global

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

val Wh_pkgNum: Int by lazy {
    try {
        val packageInfo = wohoo.packageManager.getPackageInfo(Wh_pkgName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Converting the long code to Int keeps only its low 32 bits.
            androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(packageInfo).toInt()
        } else {
            packageInfo.versionCode
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // If the package lookup throws, the version code is reported as 1.
        1
    }
}
val Wh_pkgName: String by lazy {
    wohoo.packageName
}
val Wh_charType: String by lazy {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        wohoo.resources.configuration.locales[0].language
    } else {
        wohoo.resources.configuration.locale.language
    }
}
val Wh_firstTime: Long by lazy {
    try {
        var time = whShare.getLong("SPKEY_FIRST_TIME", -1)
        // A value of -1 means nothing has been stored yet. Once a time is stored it is always
        // reused, even if the install time changes later.
        if (time == -1L) {
            time = wohoo.packageManager.getPackageInfo(wohoo.packageName, 0).firstInstallTime
            whShare.edit().putLong("SPKEY_FIRST_TIME", time).apply()
        }
        time
    } catch (e: Exception) {
        e.printStackTrace()
        var time = whShare.getLong("SPKEY_FIRST_TIME", -1)
        if (time == -1L) {
            // If the install time can't be read, the current time is stored instead and is reused
            // on later launches.
            time = System.currentTimeMillis()
            whShare.edit().putLong("SPKEY_FIRST_TIME", time).apply()
        }
        time
    }
}
val Wh_deviceNum: Int by lazy {
    Build.VERSION.SDK_INT
}
val Wh_deviceId: String by lazy {
    android.provider.Settings.Secure.getString(wohoo.contentResolver, android.provider.Settings.Secure.ANDROID_ID)
}
val Wh_simId: String by lazy {
    try {
        val telephonyManager = wohoo.getSystemService(
            Context.TELEPHONY_SERVICE
        ) as android.telephony.TelephonyManager
        var mccMnc = telephonyManager.networkOperator
        // When the network operator is empty, the SIM operator is used. Any error gives an empty
        // string.
        if (mccMnc.isEmpty()) mccMnc = telephonyManager.simOperator
        mccMnc
    } catch (e: Throwable) {
        e.printStackTrace()
        ""
    }
}
/**
 * SIM 卡所属国家码
 */
val Wh_simNation: String by lazy {
    try {
        val tm = wohoo.getSystemService(
            Context.TELEPHONY_SERVICE
        ) as android.telephony.TelephonyManager
        tm.simCountryIso
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
val Wh_nation: String by lazy {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // This reads the system configuration, so it can differ from Wh_charType, which reads the
        // app's own resources.
        Resources.getSystem().configuration.locales[0].country
    } else {
        Resources.getSystem().configuration.locale.country
    }
}
/**
 * 检测代理
 */
val Wh_proxy: () -> Boolean = {
    val cm = wohoo.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        // 低版本没有 activeNetwork，逐个检查所有网络是否走 VPN
        cm.allNetworks.map {
            // A network with no capabilities counts as not using a VPN.
            cm.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
        }.any { it }
    } else {
        cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
    }
}
