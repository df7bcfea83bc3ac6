/*
 * Retrofit CallAdapter that reports the given type for body conversion and wraps each call in a
 * WohooCall.
 */
package com.belvavo.proxy.internet.callAdapterFactory

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class WohooCallAdapter<T>(val type: Type):CallAdapter<T,Call<ResponseWrapper<T>>>{
    override fun responseType(): Type {
        return type
    }

    override fun adapt(call: Call<T>): Call<ResponseWrapper<T>> {
        return WohooCall(call)
    }
}
