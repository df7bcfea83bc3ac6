/*
 * Keeps the latest VPN state and traffic figures for the whole process and passes them to
 * registered listeners. The internal stateChange and byteCountChange calls feed it. New listeners
 * get the current values at once, so they need no separate first query. State notices are posted
 * to mainHandler and sent only on a real change. Byte counts go out on the calling thread on every
 * update.
 */
package com.syrorex.vpncore

import com.syrorex.vpncore.base.VPN
import com.syrorex.vpncore.base.VpnType
import com.syrorex.vpncore.common.VpnLog
import java.util.ArrayList
import java.util.LinkedList

object VpnListener {
    var vpnType: VpnType? = null

    var curVpnState: VPN.VPNState = VPN.VPNState.NOT_CONNECTED
        private set

    private val stateListeners: MutableList<VPN.VPNStateListener> = LinkedList()

    val connectInfoList: MutableList<VPN.ConnectionInfo> = ArrayList()

    private val byteCountListeners: MutableList<VPN.ByteCountListener> = LinkedList()

    var curSpeedIn: Long = 0L
        private set
    var curSpeedOut: Long = 0L
        private set
    var curDiffIn: Long = 0L
        private set
    var curDiffOut: Long = 0L
        private set

    /**
     * The current state is replayed straight away on the caller's thread.
     */
    fun addStateListener(stateListener: VPN.VPNStateListener) {
        stateListeners.add(stateListener)
        stateListener.onStateChange(curVpnState)
    }

    fun removeStateListener(stateListener: VPN.VPNStateListener) {
        stateListeners.remove(stateListener)
    }

    fun addByteCountListener(byteCountListener: VPN.ByteCountListener) {
        byteCountListeners.add(byteCountListener)
        byteCountListener.onByteCountChange(curSpeedIn, curSpeedOut, curDiffIn, curDiffOut)
    }

    fun removeByteCountListener(byteCountListener: VPN.ByteCountListener) {
        byteCountListeners.remove(byteCountListener)
    }

    private fun notifyStateChange(state: VPN.VPNState) {
        VpnLog.d("Core VpnStatusManager, state change, state=$state")
        // Listeners get the state captured here, even if curVpnState changes before the post runs.
        mainHandler.post {
            stateListeners.forEach {
                it.onStateChange(state)
            }
        }
    }

    private fun notifyByteCountChange(
        speedIn: Long,
        speedOut: Long,
        diffIn: Long,
        diffOut: Long
    ) {
        VpnLog.d(
            "Core VpnStatusManager, byte count change, in=$speedIn, out=$speedOut, " +
                    "diffIn=$diffIn, diffOut=$diffOut"
        )
        byteCountListeners.forEach {
            it.onByteCountChange(speedIn, speedOut, diffIn, diffOut)
        }
    }

    internal fun stateChange(state: VPN.VPNState) {
        // Duplicates are dropped: reporting NOT_CONNECTED twice notifies only once.
        if (curVpnState != state) {
            curVpnState = state
            notifyStateChange(state)
        }
    }

    /**
     * Unlike state, these values are stored and pushed even when unchanged.
     */
    internal fun byteCountChange(speedIn: Long, speedOut: Long, diffIn: Long, diffOut: Long) {
        curSpeedIn = speedIn
        curSpeedOut = speedOut
        curDiffIn = diffIn
        curDiffOut = diffOut
        notifyByteCountChange(
            speedIn, speedOut, diffIn, diffOut
        )
    }

}
