/*
 * Converts dp to pixels and reads the screen width from display metrics.
 */
package com.belvavo.proxy.common.utils

import android.content.Context

object SizeUtils {
    fun dip2px(
        ctx: Context,
        dip: Float
    ): Int {
        val density = ctx.resources.displayMetrics.density
        // Adding 0.5 rounds instead of truncating: density 2.75 and 10 dip give 28.
        return (density * dip + 0.5f).toInt()
    }

    fun getScreenWidth(ctx: Context): Int {
        return ctx.resources.displayMetrics.widthPixels
    }
}
