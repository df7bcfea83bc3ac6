/*
 * Declares a generic JSON envelope holding a numeric code, a message and a payload of type T.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WhResponse<T>(
        @Json(name = "code") val code: Int,
        @Json(name = "message") val message: String,
        @Json(name = "data") val data: T
)
