/*
 * Describes the JSON document read by WhProxyListJsonAdapter: an auth URL and version plus two
 * WhProxy lists, each with a default used when its key is absent.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WhProxyList(
    @Json(name = "authUrl")
    val authUrl: String="",
    @Json(name = "authVersion")
    val authVersion: Int=1,
    @Json(name = "goodProxy")
    val goodProxy: List<WhProxy> = emptyList(),
    @Json(name = "normalProxy")
    val normalProxy: List<WhProxy> = emptyList()
)
