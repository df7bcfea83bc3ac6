/*
 * Holds five string fields read from and written to JSON by Moshi; each field becomes an empty
 * string when its key is absent.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi's code generation supplies the adapter instead of falling
 * back to reflection.
 */
@JsonClass(generateAdapter = true)
data class WhAuth(
    @Json(name = "ikevAccount")
    val ikevAccount: String = "",
    @Json(name = "ikevId")
    val ikevId: String = "",
    @Json(name = "ikevInfo")
    val ikevInfo: String = "",
    @Json(name = "ikevPwd")
    val ikevPwd: String = "",
    @Json(name = "openInfo")
    val openInfo: String = ""
)
