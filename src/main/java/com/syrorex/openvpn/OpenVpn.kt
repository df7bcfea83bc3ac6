/*
 * Connects the OpenVPN engine's bound service to the VPN interface, as Ikev2 does for IKEv2.
 * onAttach binds OpenVpnService and registers this object as its state listener. connect fills the
 * shared profile from the first Connection and starts the engine. Each state callback is mapped to
 * a VPN.VPNState and forwarded to the VpnStatusService, together with the byte counts from this
 * object's own NetTraffics sampler while connected. connect and disconnect act only once onAttach
 * has bound the service, because both go through the holder's binder.
 */
package com.syrorex.openvpn

import android.content.Intent
import com.syrorex.ikev2.logic.VpnStateService
import com.syrorex.openvpn.core.OpenVpnService
import com.syrorex.vpncore.VpnStatusService
import com.syrorex.vpncore.base.VPN
import com.syrorex.vpncore.base.VpnType
import com.syrorex.vpncore.bean.Connection
import com.syrorex.vpncore.common.VpnLog
import com.syrorex.vpncore.util.NetTraffics
import com.syrorex.vpncore.util.ServiceBindHolder

/**
 * Bridges the OpenVPN engine's service to the shared VpnStatusService, as Ikev2 does for IKEv2:
 * it starts the engine with OpenVpnProfile's profile on the first connection, and forwards state
 * and byte counts.
 */
class OpenVpn : VPN, VpnStateService.VpnStateListener, NetTraffics.ByteCountListener {

    /**
     * The companion object is itself the VpnType, so OpenVpn.TYPE both names the type and is what
     * type returns.
     */
    companion object TYPE : VpnType("openvpn")

    private var serviceHolder: ServiceBindHolder<OpenVpnService>? = null
    private var vpnService: VpnStatusService? = null
    /**
     * connect uses only the first entry, and an empty list makes connect return without starting
     * anything.
     */
    private var mConnections: List<Connection> = emptyList()
    private val netTraffics = NetTraffics()

    init {
        netTraffics.addByteCountListener(this)
    }

    override val type: VpnType
        get() = TYPE

    override suspend fun onAttach(vpnService: VpnStatusService) {
        this.vpnService = vpnService
        // The binder must be a VpnStateService.LocalBinder whose service is an OpenVpnService. The
        // listener is added on bind and removed on unbind, so stateChanged arrives only while the
        // service is bound.
        serviceHolder = ServiceBindHolder(vpnService, onBindVpnService = { binder ->
            ((binder as VpnStateService.LocalBinder).service as OpenVpnService).also { it.registerListener(this) }
        }, onUnbindVpnService = { it.unregisterListener(this) })
        serviceHolder?.bind(Intent(vpnService, OpenVpnService::class.java))
    }

    override suspend fun onDetach() {
        // Sampling is stopped first, because its loop otherwise keeps running on the main thread
        // after detach.
        netTraffics.stop()
        serviceHolder?.unBind()
        serviceHolder = null
        vpnService = null
    }

    override fun setConnection(connections: List<Connection>) {
        mConnections = connections
    }

    override suspend fun connect() {
        val connection = mConnections.firstOrNull() ?: return
        // With no profile (setCert has not run yet), nothing starts, and the Unit from the log
        // call becomes the return value.
        val profile = OpenVpnProfile.getProfile() ?: return VpnLog.e("OpenVpn: no profile, auth not set")
        // The shared profile object is changed in place, so these server settings stay on it until
        // the next connect overwrites them.
        profile.mName = connection.name
        profile.mServerName = connection.server
        profile.mServerPort = connection.port
        profile.mUseUdp = connection.isUseUdp
        VpnLog.d("OpenVpn: startVpn ${connection.server}:${connection.port}")
        serviceHolder?.binder?.startVpn(profile)
    }

    override suspend fun disconnect() {
        VpnLog.d("OpenVpn: disconnect")
        serviceHolder?.binder?.disconnect()
    }

    override fun isActive(): Boolean = getVpnState()?.isActive() ?: false

    private fun getVpnState(): VPN.VPNState? {
        val service = serviceHolder?.binder ?: return null
        // Any error state takes precedence over the state, so an error during CONNECTING is
        // reported as CONNECT_FAIL.
        if (service.errorState != VpnStateService.ErrorState.NO_ERROR) return VPN.VPNState.CONNECT_FAIL
        return when (service.state) {
            VpnStateService.State.CONNECTING -> VPN.VPNState.CONNECTING
            VpnStateService.State.CONNECTED -> VPN.VPNState.CONNECTED
            VpnStateService.State.DISCONNECTING -> VPN.VPNState.DISCONNECTING
            VpnStateService.State.DISABLED -> VPN.VPNState.NOT_CONNECTED
        }
    }

    override fun stateChanged() {
        val vpnState = getVpnState() ?: return
        // Sampling runs only while CONNECTED. start does nothing if a loop is already running, so
        // repeated CONNECTED callbacks keep the current counters.
        if (vpnState == VPN.VPNState.CONNECTED) netTraffics.start() else netTraffics.stop()
        vpnService?.onStateChange(vpnState)
    }

    override fun updateByteCount(inBytes: Long, outBytes: Long, diffIn: Long, diffOut: Long) {
        vpnService?.onByteCountChange(inBytes, outBytes, diffIn, diffOut)
    }
}
