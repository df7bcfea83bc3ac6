/*
 * Identifies a VPN kind by its lowercased name, so equality, hashing and toString ignore the given
 * case.
 */
package com.syrorex.vpncore.base

open class VpnType(name: String) {
    val type: String = name.lowercase()

    override fun equals(other: Any?): Boolean {
        return other is VpnType && type == other.type
    }

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String {
        return type
    }
}
