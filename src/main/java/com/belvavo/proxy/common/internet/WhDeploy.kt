/*
 * Holds a remote configuration payload that Moshi decodes into one immutable value. Each property
 * is bound to an exact, case-sensitive JSON key through @Json, and its Kotlin default fills in
 * when that key is absent, so a partial or empty object still yields a complete config.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WhDeploy(
    @Json(name = "adSwitch")
    val adSwitch: Boolean = false,
    @Json(name = "firstNation")
    val firstNation: String = "us,ca",
    @Json(name = "maxProxyFlow")
    val maxProxyFlow: Int = 1024,
    @Json(name = "maxProxyTime")
    val maxProxyTime: Int = 60,
    @Json(name = "navCount")
    val navCount: Int = 3,
    @Json(name = "policyList")
    val policyList: List<WhPolicy> = listOf(),
    @Json(name = "promoteList")
    val promoteList: List<WhPromote> = listOf(),
    @Json(name = "pullTime")
    val pullTime: Long = 240,
    @Json(name = "startTime")
    val startTime: Int = 10,
    @Json(name = "adClose")
    val adClose: Int = 0,
    @Json(name = "AdFilm")
    val adfilm: Int = 0,
    @Json(name = "admaxclick")
    val admaxclick: Int = 3,
    @Json(name = "A_ad_time_set")
    val aAdTimeSet: Int = 3,
    @Json(name = "blockSelf")
    val blockSelf: Boolean = false,
    @Json(name = "Navextra")
    val navExtra: Boolean = false,
    @Json(name = "extra2")
    val extra2: Boolean = false,
    @Json(name = "FuncReport")
    val funcReport: Boolean = false,
    @Json(name = "FuncInto")
    val funcInto: Boolean = false,
    @Json(name = "FuncFinish")
    val funcFinish: Boolean = false,
    @Json(name = "FunReportNav")
    val funcNav: Boolean = false,
    @Json(name = "connectingtime")
    val connectingTime: Int = 7,//链接/重链秒数
)
