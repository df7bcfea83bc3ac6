/*
 * Holds the port, protocol and timeout integers read from JSON, which default to 0, 1 and 3 when
 * absent.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WhProtocol(
    @Json(name = "port") val port: Int = 0,
    @Json(name = "protocol") val protocol: Int = 1,
    @Json(name = "timeout") val timeout: Int = 3,
)
