/*
 * Stand-in for the IKEv2 engine's profile store (the engine is not rebuilt), kept in memory.
 */
package com.syrorex.ikev2.data

class VpnProfileDataSource private constructor() {
    val allVpnProfiles = mutableListOf<VpnProfile>()

    fun removeAllProfile() = allVpnProfiles.clear()

    fun setNewProfiles(profiles: List<VpnProfile>) = allVpnProfiles.addAll(profiles)

    fun getVpnProfile(name: String?): VpnProfile? = allVpnProfiles.firstOrNull { it.name == name }

    companion object {
        private val instance = VpnProfileDataSource()

        @JvmStatic
        fun get() = instance
    }
}
