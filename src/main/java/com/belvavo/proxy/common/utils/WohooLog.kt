/*
 * Forwards info-level messages unchanged to Android's Log.i under the given tag.
 */
package com.belvavo.proxy.common.utils

import android.util.Log

object WohooLog {
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
