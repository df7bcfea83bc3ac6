/*
 * Names the AdMob ad formats and the placement keys the ad module uses, and maps each placement to
 * the formats it allows. getPlaceByExtra folds the extra and function placements onto two shared
 * keys.
 */
package com.belvavo.proxy.ad_moudle.const_

import android.app.Activity
import com.google.android.gms.ads.AdActivity

object AdConst {
    const val AD_PATTERN_ADMOB_OPEN = "admob_open"
    const val AD_PATTERN_ADMOB_INT = "admob_int"
    const val AD_PATTERN_ADMOB_BAN = "admob_ban"
    const val AD_PATTERN_ADMOB_NAV = "admob_nav"

    const val PLACE_START = "start"
    const val PLACE_FINISH = "finish"
    const val PLACE_EXTRA = "extra"
    //主页
    const val PLACE_HOME = "home"
    //报告
    const val PLACE_REPORT = "report"
    const val PLACE_FUNC_NAV = "funcreport"
    const val PLACE_EXTRA2 = "extra2"
    const val PLACE_FUNC_REPORT = "func_report"
    const val PLACE_FUNC_INTO = "func_into"
    const val PLACE_FUNC_FINISH = "func_finish"
    const val PLACE_FUNCTION = "function"

    fun isAdActivity(activity: Activity):Boolean = activity is AdActivity

    /**
     * Example: func_into gives function and extra2 gives finish, while home or any unlisted key
     * comes back unchanged.
     */
    fun getPlaceByExtra(place:String):String = when(place){
        PLACE_FUNC_FINISH,PLACE_FUNC_REPORT,PLACE_FUNC_INTO->PLACE_FUNCTION
        PLACE_EXTRA,PLACE_EXTRA2->PLACE_FINISH
        else->place
    }

    /**
     * A placement key not in this map gets null from get, so a lookup must handle a missing entry.
     */
    val PLACE_SUPPORT_TYPE = mapOf(
        PLACE_START to listOf(AD_PATTERN_ADMOB_OPEN,AD_PATTERN_ADMOB_INT),
        PLACE_FINISH to listOf(AD_PATTERN_ADMOB_INT),
        PLACE_EXTRA to listOf(AD_PATTERN_ADMOB_INT),
        PLACE_HOME to listOf(AD_PATTERN_ADMOB_BAN,AD_PATTERN_ADMOB_NAV),
        PLACE_REPORT to listOf(AD_PATTERN_ADMOB_BAN,AD_PATTERN_ADMOB_NAV),
        PLACE_FUNC_NAV to listOf(AD_PATTERN_ADMOB_BAN,AD_PATTERN_ADMOB_NAV),
        PLACE_EXTRA2 to listOf(AD_PATTERN_ADMOB_INT),
        PLACE_FUNC_REPORT to listOf(AD_PATTERN_ADMOB_INT),
        PLACE_FUNC_INTO to listOf(AD_PATTERN_ADMOB_INT),
        PLACE_FUNC_FINISH to listOf(AD_PATTERN_ADMOB_INT),
        PLACE_FUNCTION to listOf(AD_PATTERN_ADMOB_INT)
    )

    /**
     * These are the five keys that getPlaceByExtra rewrites. Start, finish, home, report,
     * funcreport and function are not in this list.
     */
    val EXTRA_PLACE = listOf(
        PLACE_EXTRA,PLACE_EXTRA2,
        PLACE_FUNC_REPORT,PLACE_FUNC_INTO,PLACE_FUNC_FINISH
    )
}
