/*
 * Holds one server entry read from JSON through Moshi. Every JSON-mapped field has a default, so a
 * missing key gives an empty string, a load of 0 or a weidht of 5.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * delay and selected are excluded from JSON in both directions and are var, so they can be changed
 * after parsing.
 */
@JsonClass(generateAdapter = true)
data class WhProxy(
    @Json(name = "bigNation")
    val bigNation: String = "",
    @Json(name = "host")
    val host: String = "",
    @Json(name = "ikev")
    val ikev: String = "",
    @Json(name = "load")
    val load: Int = 0,
    @Json(name = "nickName")
    val nickName: String = "",
    @Json(name = "smallNation")
    val smallNation: String = "",
    @Json(name = "tcp")
    val tcp: String = "",
    @Json(name = "teamName")
    val teamName: String = "",
    @Json(name = "udp")
    val udp: String = "",
    @Json(name = "weidht")
    val weidht: Int = 5,
    @Json(name = "proname")
    val proname: String = "",
    @Json(name = "propwd")
    val propwd: String = "",
    @Json(name = "proport")
    val proport: String = "",
    @Json(ignore = true)
    var delay: Int = 0,
    @Json(ignore = true)
    var selected: Boolean = false
)
