/*
 * A WhRequest subtype carrying a WhProxyInfo and a requestIp string, mapped by Moshi to JSON keys
 * of the same names.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WhReportConnectProxy(
    @Json(name = "proxyInfo") val proxyInfo: WhProxyInfo,
    @Json(name = "requestIp") val requestIp: String
) : WhRequest()
