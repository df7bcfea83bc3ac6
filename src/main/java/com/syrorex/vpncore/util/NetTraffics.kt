/*
 * Samples device-wide network totals from TrafficStats in a coroutine on the main thread. start
 * launches a single loop and stop cancels it. Every second, each registered listener receives the
 * totals and the bytes counted since the previous sample. The companion formats such figures as
 * notification text.
 */
package com.syrorex.vpncore.util

import android.content.Context
import android.net.TrafficStats
import android.text.format.Formatter
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * While started, samples the device's traffic once a second and reports the totals and the
 * difference from the last second.
 */
class NetTraffics {

    interface ByteCountListener {
        fun updateByteCount(inBytes: Long, outBytes: Long, diffIn: Long, diffOut: Long)
    }

    /**
     * Copy-on-write, so a listener can be added while the loop is iterating over the list.
     */
    private val listeners = CopyOnWriteArrayList<ByteCountListener>()
    private var job: Job? = null

    fun addByteCountListener(listener: ByteCountListener) {
        listeners.add(listener)
    }

    fun start() {
        // At most one loop runs, so a second start while running does nothing.
        if (job != null) return
        job = CoroutineScope(Dispatchers.Main).launch {
            // The baseline is read at start, so the first report covers only the first second. For
            // example, received totals of 5000 and then 7000 bytes give diffIn 2000.
            var lastIn = TrafficStats.getTotalRxBytes()
            var lastOut = TrafficStats.getTotalTxBytes()
            while (isActive) {
                delay(1000)
                val totalIn = TrafficStats.getTotalRxBytes()
                val totalOut = TrafficStats.getTotalTxBytes()
                listeners.forEach { it.updateByteCount(totalIn, totalOut, totalIn - lastIn, totalOut - lastOut) }
                lastIn = totalIn
                lastOut = totalOut
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    companion object {
        /**
         * The notification's text: per-second rate and total, down then up.
         */
        @JvmStatic
        fun getNetStat(context: Context, speedIn: Long, diffIn: Long, speedOut: Long, diffOut: Long): String {
            fun size(bytes: Long) = Formatter.formatShortFileSize(context, bytes)
            // The per-second figure comes first and the total follows in parentheses. For example,
            // diffIn 2048 and speedIn 10485760 read roughly as "↓ 2.0 kB/s (10 MB)"; the units
            // depend on the platform formatter.
            return "↓ ${size(diffIn)}/s (${size(speedIn)})   ↑ ${size(diffOut)}/s (${size(speedOut)})"
        }
    }
}
