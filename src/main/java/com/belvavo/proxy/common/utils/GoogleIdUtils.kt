/*
 * Reads the device advertising ID by binding directly to the Play services advertising ID service
 * and making raw Binder calls. getGoogleAdId binds, waits on AdvertisingConnection until the
 * service delivers its IBinder, then wraps that IBinder in AdvertisingInterface to fetch the ID.
 * It then unbinds and passes the result to the callback.
 */
package com.belvavo.proxy.common.utils

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.os.Parcel
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GoogleIdUtils {

    suspend fun getGoogleAdId(
        application:Application,
        callback:(String?)->Unit
    ) =
        withContext(Dispatchers.IO) {
            // In this branch the message string becomes the block's result, and callback is not
            // called.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                "Cannot call in the main thread, You must call in the other thread"
            } else {
                val connection = AdvertisingConnection()
                val adIntent: Intent = Intent("com.google.android.gms.ads.identifier.service.START")
                    .setPackage("com.google.android.gms")
                // Starts as an empty string, so when bindService returns false the callback
                // receives "" rather than null.
                var adId: String? = ""
                if (application.bindService(adIntent, connection, Context.BIND_AUTO_CREATE)) {
                    try {
                        // getBinder blocks until onServiceConnected delivers the binder; the
                        // finally block unbinds even when the lookup throws.
                        val adInterface = AdvertisingInterface(connection.getBinder())
                        adId = adInterface.getId()
                    } finally {
                        application.unbindService(connection)
                    }
                }
                callback(adId)
            }
        }

    private class AdvertisingConnection : ServiceConnection {
        var retrieved = false
        /**
         * Capacity is one: put in onServiceConnected waits while a binder is still unread, and an
         * interrupt there is swallowed.
         */
        private val queue = LinkedBlockingQueue<IBinder>(1)

        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            try {
                queue.put(service)
            } catch (e: InterruptedException) {
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {}

        @Throws(InterruptedException::class)
        fun getBinder(): IBinder {
            // Only one take is allowed per connection; a second call fails with
            // IllegalStateException.
            check(!retrieved)
            retrieved = true
            return queue.take()
        }
    }

    private class AdvertisingInterface(private val binder: IBinder) : IInterface {
        override fun asBinder(): IBinder {
            return binder
        }

        fun getId(): String? {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            val id: String? = try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                // Transaction code 1 carries only the interface token; readException rethrows a
                // remote failure before the ID string is read, and both parcels are recycled
                // either way.
                binder.transact(1, data, reply, 0)
                reply.readException()
                reply.readString()
            } finally {
                reply.recycle()
                data.recycle()
            }
            return id
        }

        fun isLimitAdTrackingEnabled(paramBoolean: Boolean): Boolean {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            return try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                // Sends the flag as 1 or 0 under transaction code 2 and treats any nonzero reply
                // int as true.
                data.writeInt(if (paramBoolean) 1 else 0)
                binder.transact(2, data, reply, 0)
                reply.readException()
                0 != reply.readInt()
            } finally {
                reply.recycle()
                data.recycle()
            }
        }
    }
}
