/*
 * Writes debug and error messages to logcat under one shared tag.
 */
package com.syrorex.vpncore.common

import android.util.Log

object VpnLog {
    private const val TAG = "VpnCore"

    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
