/*
 * Rewrites HTTP bodies passing through the OkHttp chain. Each outgoing body is encrypted with
 * WohooCryptUtils and then gzip-compressed. Each incoming body is gunzipped and then decrypted,
 * the reverse order. Bodies that are null or declare zero length pass through unchanged in both
 * directions. Debug builds log the plain request and response text.
 */
package com.belvavo.proxy.internet.interceptor

import com.telnelor.WohooCryptUtils
import com.belvavo.proxy.common.utils.WohooLog
import com.belvavo.proxy.syrorex.BuildConfig
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

class WohooInterceptor : Interceptor {
    companion object {

        private const val TAG = "WohooInterceptor"
    }
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        WohooLog.i(TAG,"url=${original.url}")

        //对请求参数进行加密
        val body = original.body
        // The method is kept and only the body is swapped, so a request without a body is sent as
        // is.
        val gzipRequest = original.newBuilder()
            .method(original.method, compress(body))
            .build()

        val response = chain.proceed(gzipRequest)
        return response.newBuilder()
            .body(decompress(response.body))
            .build()
    }

    @Throws(IOException::class)
    private fun decompress(responseBody: ResponseBody?): ResponseBody? {
        if (responseBody == null ) return responseBody
        // A length of -1, which means unknown, is not caught here and still goes through
        // decompression.
        if (responseBody.contentLength() == 0L) return responseBody
        //   解压缩
        val byteArrayOutputStream = ByteArrayOutputStream()
        var gzipInput: InputStream? = null
        var out: BufferedOutputStream? = null
        try {
            out = BufferedOutputStream(byteArrayOutputStream)
            val gzip = GZIPInputStream(responseBody.byteStream())
            gzipInput = gzip
            var n: Int
            val buf = ByteArray(1024)
            // Copies the inflated stream in 1024-byte chunks until read returns -1 at the end of
            // the stream.
            while (gzip.read(buf).also { n = it } != -1) {
                out.write(buf, 0, n)
            }
            out.flush()
        } finally {
            out?.close()
            gzipInput?.close()
            responseBody.close()
        }

        val unCompressByteArray = byteArrayOutputStream.toByteArray()
        // Decryption runs on the whole inflated byte array, so the response is held fully in
        // memory.
        val decryptByte = WohooCryptUtils.decryptAESData(unCompressByteArray)
        if (BuildConfig.DEBUG) WohooLog.i(TAG,"response=${String(decryptByte)}")
        byteArrayOutputStream.close()

        // The new plain body keeps the content type of the original body.
        return decryptByte.toResponseBody(responseBody.contentType())
    }

    /**
     * 请求参数做 aes 加密和压缩
     */
    @Throws(IOException::class)
    private fun compress(requestBody: RequestBody?): RequestBody? {
        if (requestBody == null ) return  requestBody
        if (requestBody.contentLength() == 0L) return requestBody

//        加密
        val buffer = Buffer()
        // Writing into an okio Buffer collects the body bytes whatever the RequestBody
        // implementation is.
        requestBody.writeTo(buffer)

        val rawData = buffer.readByteArray()
        if (BuildConfig.DEBUG) WohooLog.i(TAG,"param=${String(rawData)}")
        val encryptByte = WohooCryptUtils.encryptAESData(rawData)

//        压缩
        val byteArrayOutputStream = ByteArrayOutputStream()
        val gzip = GZIPOutputStream(byteArrayOutputStream)
        gzip.write(encryptByte)
        gzip.flush()
        // Closing the gzip stream writes the gzip trailer, so toByteArray must come after it.
        gzip.close()
        byteArrayOutputStream.flush()
        val compress = byteArrayOutputStream.toByteArray()
        byteArrayOutputStream.close()
        return compress.toRequestBody(requestBody.contentType(),0,compress.size)
    }


}
