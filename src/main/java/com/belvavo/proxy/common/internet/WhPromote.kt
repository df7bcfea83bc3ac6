package com.belvavo.proxy.common.internet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 推广
 * @param place 位置
 * @param promoteConfigList 推广配置列表
 * @param switch 开关
 */
@JsonClass(generateAdapter = true)
data class WhPromote(
    @Json(name = "place") val place: String = "",
    @Json(name = "promoteConfigList") val promoteConfigList: List<WhPromoteConfig> = emptyList(),
    @Json(name = "switch") val switch: Boolean = false,
)
