/*
 * Holds one resident and one temporary activity through weak references, so a cached activity can
 * still be collected and either return may give null. Every method is synchronized on the
 * instance.
 */
package com.belvavo.proxy.ad_moudle.utils

import android.app.Activity
import java.lang.ref.WeakReference

class ActivityCacheBox {
    companion object{
        /**
         * Created on first access and shared by all callers.
         */
        val mInstance by lazy { ActivityCacheBox() }
    }

    private var resident:WeakReference<Activity>? = null
    private var temp:WeakReference<Activity>? = null

    @Synchronized
    fun cacheResident(activity:Activity){
        resident = WeakReference(activity)
    }

    @Synchronized
    fun cacheTemp(activity:Activity){
        temp = WeakReference(activity)
    }

    @Synchronized
    fun returnResident():Activity? = resident?.get()

    @Synchronized
    fun returnTemp():Activity? = temp?.get()
}
