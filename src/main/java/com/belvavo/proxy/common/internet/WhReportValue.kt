/*
 * Request body holding a JSON "dataList" array of ReportValueItem entries.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WhReportValue(@Json(name = "dataList") val dataList: List<ReportValueItem>):
    WhRequest()
