/*
 * Moshi-serialized request carrying a single integer "authVersion" field.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class WhGetAuth(
    @Json(name = "authVersion") val authVersion: Int
) : WhRequest()
