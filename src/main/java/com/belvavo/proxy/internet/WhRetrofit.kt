package com.belvavo.proxy.internet

import com.belvavo.proxy.common.global.Wh_proxy
import com.belvavo.proxy.internet.callAdapterFactory.WohooCallAdapterFactory
import com.belvavo.proxy.internet.interceptor.WohooInterceptor
import com.belvavo.proxy.syrorex.BuildConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

// 基础域名
// The system property wohoo.baseUrl points the app at another server (the stub server in tests).
internal val BASE_URL = System.getProperty("wohoo.baseUrl", "https://api.wuhu-ground.com")

/**
 * Created once on first use; later accesses return the same instance.
 */
val unProxyRetrofit by lazy {
    Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(createOkHttpClient())
        .addCallAdapterFactory(WohooCallAdapterFactory())
        .addConverterFactory(MoshiConverterFactory.create())
        .build()
}

val proxyRetrofit by lazy {
    Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(createOkHttpClient())
        .addCallAdapterFactory(WohooCallAdapterFactory())
        .addConverterFactory(MoshiConverterFactory.create())
        .build()
}

/**
 * 统一创建 OkHttpClient（避免重复代码）
 */
internal fun createOkHttpClient(): OkHttpClient {
    val builder = OkHttpClient.Builder()
    val timeOut = 60L
    // callTimeout limits the whole call, so a request fails after 60 s even when each phase stays
    // under its own limit.
    builder.apply {
        connectTimeout(timeOut, TimeUnit.SECONDS)
        readTimeout(timeOut, TimeUnit.SECONDS)
        writeTimeout(timeOut, TimeUnit.SECONDS)
        callTimeout(timeOut, TimeUnit.SECONDS)
    }
    // 1. 自定义拦截器
    builder.addInterceptor(WohooInterceptor())
    // 2. 日志拦截器
    val logInterceptor = HttpLoggingInterceptor().apply {
        level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    }
    // Added after WohooInterceptor, so the log shows requests as that interceptor changed them;
    // BODY logs full headers and bodies, in debug builds only.
    builder.addInterceptor(logInterceptor)
    return builder.build()
}

/**
 * Checked on every call, so a change in Wh_proxy affects only requests built afterwards.
 */
fun getRetrofit(): Retrofit = if (Wh_proxy()) {
    proxyRetrofit
} else {
    unProxyRetrofit
}
