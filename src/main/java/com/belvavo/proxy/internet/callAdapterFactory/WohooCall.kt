/*
 * Adapts a Retrofit Call<T> into a Call of ResponseWrapper so asynchronous results are classified
 * before they reach the caller. enqueue hands its own callback to the wrapped call. HTTP responses
 * are sorted by catchApi, and throwables become a Failed value; both are passed on inside a
 * successful Retrofit Response. Cancellation, execution state, the request and the timeout are
 * read from the wrapped call, so both share one lifecycle.
 */
package com.belvavo.proxy.internet.callAdapterFactory

import com.belvavo.proxy.common.internet.WhResponse
import com.belvavo.proxy.internet.ApiError
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callers always get a response, never onFailure: transport errors arrive as
 * Failed(ERR_CODE_INTERNAL), empty bodies as ERR_CODE_EMPTY, null data as ERR_CODE_EMPTY_DATA.
 */
class WohooCall<T>(val target: Call<T>) : Call<ResponseWrapper<T>> {
    /**
     * Clones the wrapped call as well, since a Retrofit call can be enqueued only once.
     */
    override fun clone(): Call<ResponseWrapper<T>> {
        return WohooCall(target.clone())
    }

    override fun execute(): Response<ResponseWrapper<T>> {
        throw UnsupportedOperationException("WohooCall does not support synchronous execution")
    }

    override fun enqueue(callback: Callback<ResponseWrapper<T>>) {
        target.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val result = catchApi(response)
                callback.onResponse(this@WohooCall, Response.success(result))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callback.onResponse(
                    this@WohooCall,
                    Response.success(
                        ResponseWrapper.Failed(ApiError.ERR_CODE_INTERNAL,t.message?: ApiError.ERR_MSG_INTERNAL)))
            }
        })
    }



    override fun isExecuted(): Boolean {
        return target.isExecuted
    }

    override fun cancel() {
        target.cancel()
    }

    override fun isCanceled(): Boolean {
        return target.isCanceled
    }

    override fun request(): Request {
        return target.request()
    }

    override fun timeout(): Timeout {
        return target.timeout()
    }

    /**
     * Non-2xx responses become Failed with the HTTP status code and message; a 2xx body gets
     * further checks only when it is a WhResponse.
     */
    private fun catchApi(response: Response<T>): ResponseWrapper<T> {
        return if (response.isSuccessful) {
            if (response.body() == null) {
                return ResponseWrapper.Failed(ApiError.ERR_CODE_EMPTY, ApiError.ERR_MSG_EMPTY)
            }
            if (response.body() is WhResponse<*>) {
                val whResponse = (response.body() as WhResponse<*>)
                if (whResponse.code != 200) {
                    return ResponseWrapper.Failed(whResponse.code, whResponse.message)
                }
                // Null data is accepted only when the URL contains "report"; for example, a
                // WhResponse with code 200 and null data from a .../report path yields Success.
                if (whResponse.data == null && !response.raw().request.url.toString().contains("report")) {
                    return ResponseWrapper.Failed(ApiError.ERR_CODE_EMPTY_DATA, ApiError.ERR_MSG_EMPTY_DATA)
                }
            }
            // The null-body case has already returned above, so the !! here cannot throw.
            ResponseWrapper.Success(response.body()!!) // 包装正常 body
        } else {

            ResponseWrapper.Failed(response.code(), response.message()) // 包装异常 body
        }
    }
}
