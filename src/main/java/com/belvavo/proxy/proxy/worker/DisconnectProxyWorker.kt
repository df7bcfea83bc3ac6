/*
 * Background WorkManager job that asks the shared proxy manager instance to disconnect. It returns
 * success once disconnect() returns and catches nothing itself.
 */
package com.belvavo.proxy.proxy.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.belvavo.proxy.proxy.WohooProxyManager

/**
 *  断开连接
 */
class DisconnectProxyWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {


    override suspend fun doWork(): Result {
        WohooProxyManager.mInstance.disconnect()
        return Result.success()
    }

    companion object {
        /**
         * Name exposed so callers can refer to this worker's queue.
         */
        const val QUEUE_NAME = "DisconnectProxyWorker"
    }

}
