/*
 * Carries the request fields that Moshi serializes with a generated adapter. Each field defaults
 * to a global value from com.belvavo.proxy.common.global when no value is passed in. Defaults are
 * evaluated at each construction, so whattime is the creation time and proxy comes from a fresh
 * Wh_proxy() call. googleId is read from whShare under "SPKEY_GOOGLE_ID" and becomes an empty
 * string when that read yields null. The class is open, so it can be extended.
 */
package com.belvavo.proxy.common.internet

import com.belvavo.proxy.common.global.Wh_charType
import com.belvavo.proxy.common.global.Wh_deviceId
import com.belvavo.proxy.common.global.Wh_deviceNum
import com.belvavo.proxy.common.global.Wh_firstTime
import com.belvavo.proxy.common.global.Wh_nation
import com.belvavo.proxy.common.global.Wh_pkgName
import com.belvavo.proxy.common.global.Wh_pkgNum
import com.belvavo.proxy.common.global.Wh_proxy
import com.belvavo.proxy.common.global.Wh_simId
import com.belvavo.proxy.common.global.Wh_simNation
import com.belvavo.proxy.common.global.whShare
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class WhRequest(
    @Json(name = "charType") var charType:String = Wh_charType,
    @Json(name = "deviceId") var deviceId:String = Wh_deviceId,
    @Json(name = "deviceNum") var deviceNum:Int = Wh_deviceNum,
    @Json(name = "googleId") var googleId:String = whShare.getString("SPKEY_GOOGLE_ID","")?:"",
    @Json(name = "nation") var nation:String = Wh_nation,
    @Json(name = "pkgName") var pkgName:String = Wh_pkgName,
    @Json(name = "pkgNum") var pkgNum:Int = Wh_pkgNum,
    @Json(name = "proxy") var proxy:Boolean = Wh_proxy(),
    @Json(name = "simId") var simId:String = Wh_simId,
    @Json(name = "simNation") var simNation:String = Wh_simNation,
    @Json(name = "whattime") var whattime: Long =System.currentTimeMillis(),
    @Json(name = "firstTime") var firstTime:Long = Wh_firstTime,
)
