/*
 * Holds one JSON report entry of seven required, non-null values: five text fields, an integer
 * precisiontype and a long named values.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportValueItem(
    @Json(name = "serverIp")
    val serverIp: String,
    @Json(name = "adid")
    val adid: String,
    @Json(name = "currencycode")
    val currencycode: String,
    @Json(name = "precisiontype")
    val precisiontype: Int,
    @Json(name = "values")
    val values: Long,
    @Json(name = "adcode")
    val adcode: String,
    @Json(name = "adformat")
    val adformat: String
)
