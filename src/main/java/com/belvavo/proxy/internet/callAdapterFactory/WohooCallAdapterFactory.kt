/*
 * Lets Retrofit unwrap ResponseWrapper responses. For each service method the factory either
 * builds a WohooCallAdapter for the wrapped type or returns null, so Retrofit tries its next
 * factory.
 */
package com.belvavo.proxy.internet.callAdapterFactory

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Adapts methods returning Call<ResponseWrapper<T>>, which is how Retrofit sees a suspend function
 * returning ResponseWrapper<T>.
 */
class WohooCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val wrapperType = getParameterUpperBound(0, returnType)
        if (getRawType(wrapperType) != ResponseWrapper::class.java || wrapperType !is ParameterizedType) return null
        // For Call<ResponseWrapper<User>> this passes User's type, and a wildcard such as ?
        // extends User also resolves to User.
        return WohooCallAdapter<Any>(getParameterUpperBound(0, wrapperType))
    }
}
