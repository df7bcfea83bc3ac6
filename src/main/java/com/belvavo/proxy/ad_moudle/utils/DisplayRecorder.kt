/*
 * Counts clicks and shows of full-screen ads in whShare preferences, storing each count with its
 * last time. addClickCount and checkOverClickCount restart the click count when the stored time
 * falls on an earlier calendar day. checkOverClickCount caps only the admob_int format against
 * maxClickTimes.
 */
package com.belvavo.proxy.ad_moudle.utils

import com.belvavo.proxy.ad_moudle.const_.AdConst
import com.belvavo.proxy.common.global.whShare
import java.util.Calendar
import java.util.Date

object DisplayRecorder {
    private const val SPKEY_FULL_AD_CLICK_COUNT = "SPKEY_FULL_AD_CLICK_COUNT"
    private const val SPKEY_FULL_AD_LAST_CLICK_TIME = "SPKEY_FULL_AD_LAST_CLICK_TIME"

    private const val SPKEY_FULL_AD_SHOW_COUNT = "SPKEY_FULL_AD_SHOW_COUNT"
    private const val SPKEY_FULL_AD_LAST_SHOW_TIME = "SPKEY_FULL_AD_LAST_SHOW_TIME"

    /**
     * Daily click cap, and 0 turns the check off. Example: with 3, after three clicks today
     * checkOverClickCount(admob_int) returns true.
     */
    var maxClickTimes = 3

    fun addClickCount() {
        val now = System.currentTimeMillis()
        // A count from an earlier day starts again at 0.
        val count = if (whShare.getLong(SPKEY_FULL_AD_LAST_CLICK_TIME, now).sameDay()) whShare.getInt(SPKEY_FULL_AD_CLICK_COUNT, 0) else 0
        whShare.edit().putLong(SPKEY_FULL_AD_LAST_CLICK_TIME, now).putInt(SPKEY_FULL_AD_CLICK_COUNT, count + 1).apply()
    }

    fun checkOverClickCount(pattern:String): Boolean {
        val isInt = pattern == AdConst.AD_PATTERN_ADMOB_INT
        if (!isInt) return false

        if (maxClickTimes == 0) return false

        // With no stored time the default is now, so it counts as today and the count read is 0.
        val lastTime = whShare.getLong(SPKEY_FULL_AD_LAST_CLICK_TIME, System.currentTimeMillis())
        val count = whShare.getInt(SPKEY_FULL_AD_CLICK_COUNT, 0)
        if (lastTime.sameDay()) {
            return count >= maxClickTimes
        } else {
            // Clears a count from an earlier day so a later read without a new click also sees 0.
            whShare.edit().putInt(SPKEY_FULL_AD_CLICK_COUNT, 0).apply()
            return false
        }
    }

    /**
     * Compares year and day of year in the device's default time zone, so a click at 23:59 and a
     * check at 00:01 fall on different days.
     */
    private fun Long.sameDay(): Boolean {
        val calendar1: Calendar = Calendar.getInstance()
        calendar1.time = Date(this)
        val calendar2: Calendar = Calendar.getInstance()
        calendar2.time = Date(System.currentTimeMillis())

        return (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR))
    }

    /**
     * Unlike the click count, the show count is never reset by day here.
     */
    fun addShowCount() {
        val count = whShare.getInt(SPKEY_FULL_AD_SHOW_COUNT, 0)
        val now = System.currentTimeMillis()
        whShare.edit().putLong(SPKEY_FULL_AD_LAST_SHOW_TIME, now).putInt(SPKEY_FULL_AD_SHOW_COUNT, count + 1).apply()
    }
}
