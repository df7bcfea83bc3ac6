/*
 * Immutable proxy entry whose delay, host, nation and nickName map through Moshi to JSON keys of
 * the same names.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WhProxyResult(
@Json(name = "delay") val delay: Int,
@Json(name = "host") val host: String,
@Json(name = "nation") val nation: String,
@Json(name = "nickName") val nickName: String
)
