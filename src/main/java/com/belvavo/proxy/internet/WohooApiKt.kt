package com.belvavo.proxy.internet

import com.belvavo.proxy.common.internet.WhAuth
import com.belvavo.proxy.common.internet.WhGetAuth
import com.belvavo.proxy.common.internet.WhProxyInfo
import com.belvavo.proxy.common.internet.WhProxyResult
import com.belvavo.proxy.common.internet.WhReportConnectProxy
import com.belvavo.proxy.common.internet.WhReportProxy
import com.belvavo.proxy.common.internet.WhResponse
import com.belvavo.proxy.internet.callAdapterFactory.ResponseWrapper

/**
 * Builds a new proxy on each call, using whichever Retrofit instance getRetrofit returns at that
 * moment.
 */
fun wohooApi(): WohooApi = getRetrofit().create(WohooApi::class.java)

suspend fun WohooApi.whGetAuth(
    url: String, version: Int
): ResponseWrapper<WhResponse<WhAuth>> {
    val param = WhGetAuth(authVersion = version)
    return getAuth(url, param)
}

/**
 * The list is sent as given, so an empty list still makes a request.
 */
suspend fun WohooApi.whReportProxy(
    resultList: List<WhProxyResult>
): ResponseWrapper<WhResponse<Any>> {
    val param = WhReportProxy(resultList)
    return reportProxy(param)
}

suspend fun WohooApi.whReportConnectProxy(
    proxyInfo: WhProxyInfo,
    userIp: String
): ResponseWrapper<WhResponse<Any>> {
    val param = WhReportConnectProxy(
        proxyInfo = proxyInfo,
        requestIp = userIp
    )
    return reportConnectProxy(param)
}
