/*
 * Result type holding either a decoded response or an error code and message.
 */
package com.belvavo.proxy.internet.callAdapterFactory

sealed class ResponseWrapper<out T> {
    data class Success<out T>(val response: T): ResponseWrapper<T>()
    data class Failed(val code: Int, val message: String) : ResponseWrapper<Nothing>()
}
