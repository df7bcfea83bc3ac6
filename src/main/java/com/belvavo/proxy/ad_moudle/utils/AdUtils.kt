/*
 * Answers whether an activity is an ad activity, returning false for any activity.
 */
package com.belvavo.proxy.ad_moudle.utils

import android.app.Activity

object AdUtils {
    fun isAdActivity(activity: Activity):Boolean{
        return false
    }
}
