/*
 * Holds the location details for one request IP, read from and written to JSON through Moshi.
 * Every property has a default of an empty string or 0.0, so any key may be missing from the
 * input.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WhUserIp(
    @Json(name = "area")
    val area: String = "",
    @Json(name = "bigNation")
    val bigNation: String = "",
    @Json(name = "city")
    val city: String = "",
    @Json(name = "requestIp")
    val requestIp: String = "",
    @Json(name = "requestLat")
    val requestLat: Double = 0.0,
    @Json(name = "requestLon")
    val requestLon: Double = 0.0,
    @Json(name = "smallNation")
    val smallNation: String = ""
)
