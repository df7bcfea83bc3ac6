package com.belvavo.proxy.internet

import com.belvavo.proxy.common.internet.WhAuth
import com.belvavo.proxy.common.internet.WhDeploy
import com.belvavo.proxy.common.internet.WhGetAuth
import com.belvavo.proxy.common.internet.WhProxyList
import com.belvavo.proxy.common.internet.WhReportConnectProxy
import com.belvavo.proxy.common.internet.WhReportProxy
import com.belvavo.proxy.common.internet.WhReportValue
import com.belvavo.proxy.common.internet.WhRequest
import com.belvavo.proxy.common.internet.WhResponse
import com.belvavo.proxy.internet.callAdapterFactory.ResponseWrapper
import com.belvavo.proxy.common.internet.WhUserIp
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Every method returns ResponseWrapper, which comes from WohooCallAdapterFactory. Relative paths
 * resolve against BASE_URL, while a leading slash resolves from its host root. getAuth takes its
 * address from the url argument, so an absolute URL replaces BASE_URL entirely. Methods with a
 * default WhRequest body can be called without arguments.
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
