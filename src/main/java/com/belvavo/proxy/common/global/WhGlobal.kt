/*
 * Holds the Application in a top-level variable; setGlobalWohoo must run before whShare is first
 * read, or the lateinit access throws.
 */
package com.belvavo.proxy.common.global

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.belvavo.proxy.common.const_.SharedConst

lateinit var wohoo: Application

fun <T : Application> T.setGlobalWohoo() {
    wohoo = this
}

val whShare: SharedPreferences by lazy {
    wohoo.getSharedPreferences(SharedConst.SC_NAME, Context.MODE_PRIVATE)
}
