/*
 * Describes one host entry with its nested list of Proxy items. WhProxyInfoJsonAdapter reads and
 * writes it.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No field has a default, so every key must be present when parsing.
 */
@JsonClass(generateAdapter = true)
data class WhProxyInfo(
    @Json(name = "delay")
    val delay: Int,
    @Json(name = "host")
    val host: String,
    @Json(name = "nation")
    val nation: String,
    @Json(name = "nickName")
    val nickName: String,
    @Json(name = "policy")
    val policy: Int,
    @Json(name = "proxyList")
    val proxyList: List<Proxy>
)
