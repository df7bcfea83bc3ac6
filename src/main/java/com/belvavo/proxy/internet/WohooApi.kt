/*
 * Declares the POST endpoints of the proxy backend and small helpers that build request bodies for
 * three of them. Each endpoint is a suspend function whose result is a WhResponse wrapped in
 * ResponseWrapper by the call adapter registered in WhRetrofit. wohooApi() creates an
 * implementation from getRetrofit(), and the extension functions turn plain arguments into body
 * objects before passing them to the matching endpoint.
 */
package com.belvavo.proxy.internet

import com.belvavo.proxy.common.internet.WhAuth
import com.belvavo.proxy.common.internet.WhDeploy
import com.belvavo.proxy.common.internet.WhGetAuth
import com.belvavo.proxy.common.internet.WhProxyInfo
import com.belvavo.proxy.common.internet.WhProxyList
import com.belvavo.proxy.common.internet.WhProxyResult
import com.belvavo.proxy.common.internet.WhReportConnectProxy
import com.belvavo.proxy.common.internet.WhReportProxy
import com.belvavo.proxy.common.internet.WhReportValue
import com.belvavo.proxy.common.internet.WhRequest
import com.belvavo.proxy.common.internet.WhResponse
import com.belvavo.proxy.common.internet.WhUserIp
import com.belvavo.proxy.internet.callAdapterFactory.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Paths without a leading slash resolve under BASE_URL's path, /client/advalues/report resolves
 * from the host root, and getAuth takes its whole address from its url argument.
 */
interface WohooApi {
    // 获取配置
    @POST("getDeploy")
    suspend fun getDeploy(
        @Body param: WhRequest = WhRequest()
    ): ResponseWrapper<WhResponse<WhDeploy>>

    // 上报代理结果
    @POST("reportProxy")
    suspend fun reportProxy(
        @Body param: WhReportProxy
    ): ResponseWrapper<WhResponse<Any>>

    // 上报连接的代理
    @POST("reportConnectProxy")
    suspend fun reportConnectProxy(
        @Body param: WhReportConnectProxy
    ): ResponseWrapper<WhResponse<Any>>

    // 上报广告
    @POST("/client/advalues/report")
    suspend fun reportValue(
        @Body param: WhReportValue
    ): ResponseWrapper<WhResponse<Any>>

    // 获取授权
    @POST
    suspend fun getAuth(
        @Url url: String,
        @Body param: WhGetAuth
    ): ResponseWrapper<WhResponse<WhAuth>>

    // 获取userip
    @POST("userIp")
    suspend fun getUserIp(
        @Body param: WhRequest = WhRequest()
    ): ResponseWrapper<WhResponse<WhUserIp>>

    // 获取代理列表
    @POST("getProxyList")
    suspend fun getProxyList(
        @Body param: WhRequest = WhRequest()
    ): ResponseWrapper<WhResponse<WhProxyList>>
}

/**
 * Builds a new implementation on each call, so Wh_proxy is read again; a caller that keeps the
 * result keeps the Retrofit chosen at that moment.
 */
fun wohooApi(): WohooApi = getRetrofit().create(WohooApi::class.java)

suspend fun WohooApi.whGetAuth(
    url: String, version: Int
): ResponseWrapper<WhResponse<WhAuth>> {
    val param = WhGetAuth(authVersion = version)
    return getAuth(url, param)
}

/**
 * The whole list goes in one WhReportProxy body.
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
    // userIp is sent as the requestIp field.
    val param = WhReportConnectProxy(
        proxyInfo = proxyInfo,
        requestIp = userIp
    )
    return reportConnectProxy(param)
}
