/*
 * Turns byte counts into display sizes: a truncated whole number of megabytes, or a one-decimal
 * string scaled by powers of 1024 into B, KB, MB or GB.
 */
package com.belvavo.proxy.common.utils

import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

object StorageConvertUtils {
    fun byte2MB(bytes: Long): Int {
        // Truncates: 1,572,864 bytes gives 1.
        return (bytes / 1024.0.pow(2.0)).toInt()
    }

    fun parseBit2MaxUnit(byteLength: Long): String {
        // The floor of log base 1024 picks the unit; for zero, ln gives negative infinity, which
        // toInt turns into Int.MIN_VALUE before the clamp.
        val digitGroups = (ln(byteLength.toDouble()) / ln(1024.0)).toInt()
        // Clamped to 0..3: zero bytes give "0.0 B", larger sizes stay in GB; 1536 gives "1.5 KB".
        val groups = max(0, min(digitGroups, 3))
        val storageSize = byteLength.toFloat() / 1024.0.pow(groups.toDouble()).toFloat()
        return "${String.format("%.1f", storageSize)} ${
            when (groups) {
                0 -> "B"
                1 -> "KB"
                2 -> "MB"
                else -> "GB"
            }
        }"
    }
}
