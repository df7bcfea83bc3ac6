/*
 * Carries WhProxyResult entries under the JSON key resultList, as a WhRequest subtype.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WhReportProxy(
    @Json(name = "resultList") val resultList: List<WhProxyResult>
) :WhRequest()
