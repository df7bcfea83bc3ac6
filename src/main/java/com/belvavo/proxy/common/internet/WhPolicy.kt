package com.belvavo.proxy.common.internet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param policy 策略
 * @param protocolList 协议列表
 */
@JsonClass(generateAdapter = true)
data class WhPolicy(
    @Json(name = "policy") val policy: Int = 1,
    @Json(name = "protocolList") val protocolList: List<WhProtocol> = emptyList(),
)
