/*
 * Holds one promote entry mapped to the JSON keys button, pattern, promoteId and weight; missing
 * keys take the defaults.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WhPromoteConfig(
    @Json(name = "button") val button: Int = 0,
    @Json(name = "pattern") val pattern: String = "",
    @Json(name = "promoteId") val promoteId: String = "",
    @Json(name = "weight") val weight: Int = 1,
)
