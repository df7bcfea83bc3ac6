/*
 * One selectable app: package, icon, title and a checked flag that starts true.
 */
package com.belvavo.proxy.syrorex.ui.optimize.adapter

import android.graphics.drawable.Drawable

data class OptimizeApp(
    val pkg: String,
    val icon: Drawable,
    val title: String,
    var checked: Boolean = true
)
