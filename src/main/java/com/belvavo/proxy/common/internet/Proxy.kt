/*
 * Holds one JSON object's four required, non-null values: a long connect time, a port kept as
 * text, and integer protocol and result codes.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Proxy(
    @Json(name = "connectTime")
    val connectTime: Long,
    @Json(name = "port")
    val port: String,
    @Json(name = "protocol")
    val protocol: Int,
    @Json(name = "result")
    val result: Int
)
