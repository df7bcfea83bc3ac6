/*
 * Adapts an IKEv2 VpnStateService to the vpncore VPN interface. onAttach builds a
 * ServiceBindHolder whose bind callback seeds the state flow and registers this object as the
 * service's listener. connect turns the connections from setConnection into stored profiles and
 * starts the tunnel. stateChanged maps the service state, forwards it to VpnStatusService and
 * starts or stops traffic counting, whose byte counts are then forwarded too. onAttach must run
 * before connect or disconnect, since both return early while the holder is null.
 */
package com.syrorex.ikev2

import android.content.Intent
import android.os.Bundle

import com.syrorex.ikev2.data.VpnProfile
import com.syrorex.ikev2.data.VpnProfileDataSource
import com.syrorex.ikev2.logic.VpnStateService
import com.syrorex.vpncore.VpnStatusService
import com.syrorex.vpncore.base.VPN
import com.syrorex.vpncore.base.VPN.VPNState
import com.syrorex.vpncore.base.VpnType
import com.syrorex.vpncore.bean.Connection
import com.syrorex.vpncore.common.VpnLog
import com.syrorex.vpncore.util.NetTraffics
import com.syrorex.vpncore.util.ServiceBindHolder

import kotlinx.coroutines.flow.MutableStateFlow

class Ikev2 : VPN, VpnStateService.VpnStateListener, NetTraffics.ByteCountListener {

    /**
     * The companion itself is the VpnType, so the type getter returns it. PROFILE_NAME is the key
     * for the first connection's name in the start bundle.
     */
    companion object TYPE : VpnType("ikev2") {
        private const val PROFILE_NAME = "PROFILE_NAME"
    }

    /**
     * Created only in the bind callback, seeded from the service's current state. It stays null
     * before binding and is cleared again in onDetach.
     */
    private var state: MutableStateFlow<VPNState?>? = null
    private var serviceHolder: ServiceBindHolder<VpnStateService>? = null
    private var vpnService: VpnStatusService? = null
    private var mConnections: List<Connection>? = null
    private val netTraffics = NetTraffics()

    init {
        netTraffics.addByteCountListener(this)
    }

    override val type: VpnType
        get() = TYPE

    override suspend fun onAttach(vpnService: VpnStatusService) {
        this.vpnService = vpnService
        // The bind callback returns the service, so the holder's binder is the VpnStateService
        // used by the other methods. The unbind callback removes this listener.
        serviceHolder = ServiceBindHolder(vpnService, onBindVpnService = { binder ->
            val vpnService = (binder as VpnStateService.LocalBinder).service
            state = MutableStateFlow(getState(vpnService))
            vpnService.registerListener(this)
            VpnLog.d("Ikev2, registerListener")

            vpnService
        }, onUnbindVpnService = { vpnService ->
            vpnService.unregisterListener(this)
            Unit
        })
        bindVpnService()
    }

    override suspend fun onDetach() {
        // The listener is removed before unbinding, while the holder can still reach the binder.
        serviceHolder?.binder?.unregisterListener(this)
        netTraffics.stop()
        unBindVpnService()
        VpnLog.d("Ikev2, unregisterListener")

        state = null
        serviceHolder = null
        vpnService = null
    }

    override fun setConnection(connections: List<Connection>) {
        this.mConnections = connections
    }

    override suspend fun connect() {
        val serviceHolder = serviceHolder ?: return
        // Rebinds if the service was unbound after attach, so the binder can be reached before
        // starting.
        if (!serviceHolder.isBind) {
            bindVpnService()
        }
        VpnLog.d("Ikev2: startConnect")
        connectService()
    }

    override suspend fun disconnect() {
        val serviceHolder = serviceHolder ?: return
        if (!serviceHolder.isBind) {
            bindVpnService()
        }
        VpnLog.d("Ikev2: disconnect")
        this.serviceHolder?.binder?.disconnect()
    }

    private fun connectService() {
        val username = Ikev2Profile.userName
        val password = Ikev2Profile.password
        val remoteId = Ikev2Profile.remoteId
        val profiles = arrayListOf<VpnProfile>()
        // Each connection becomes one IKEV2_EAP profile whose id is its list index, so two
        // connections give ids 0 and 1. All profiles share the credentials and remote id from
        // Ikev2Profile.
        mConnections?.forEachIndexed { index, connection ->
            val vpnProfile = VpnProfile()
            vpnProfile.id = index
            vpnProfile.flags = 0
            vpnProfile.vpnType = com.syrorex.ikev2.data.VpnType.IKEV2_EAP
            vpnProfile.username = username
            vpnProfile.password = password
            vpnProfile.remoteId = remoteId
            vpnProfile.name = connection.name
            vpnProfile.gateway = connection.server
            vpnProfile.port = connection.port.toInt()

            profiles.add(vpnProfile)
        }
        val dataSource = VpnProfileDataSource.get()
        // Stored profiles are replaced as a whole, so profiles from an earlier connect do not
        // remain.
        dataSource.removeAllProfile()
        dataSource.setNewProfiles(profiles)

        val dictionary = Bundle()
        dictionary.putString("username", username)
        dictionary.putString("password", password)
        // Only the first connection's name is passed. With a null or empty list the key is left
        // out.
        mConnections?.let {
            if (it.isNotEmpty()) {
                dictionary.putString(PROFILE_NAME, it[0].name)
            }
        }
        serviceHolder?.binder?.startConnect(dictionary, true)
    }


    private suspend fun bindVpnService() {
        val intent = Intent(vpnService, VpnStateService::class.java)
        serviceHolder?.bind(intent)
    }

    private suspend fun unBindVpnService() {
        serviceHolder?.unBind()
    }

    override fun isActive(): Boolean {
        return getVpnState()?.isActive() ?: false
    }

    private fun getVpnState(): VPNState? {
        val vpnService = serviceHolder?.binder ?: return null
        return getState(vpnService)
    }

    /**
     * Any error state gives CONNECT_FAIL, whatever the connection state. DISABLED and any unlisted
     * state both give NOT_CONNECTED.
     */
    private fun getState(vpnService: VpnStateService): VPNState? {
        val errorState = vpnService.errorState
        if (errorState != VpnStateService.ErrorState.NO_ERROR) {
            return VPNState.CONNECT_FAIL
        } else {
            return when (vpnService.state) {
                VpnStateService.State.CONNECTING -> VPNState.CONNECTING
                VpnStateService.State.CONNECTED -> VPNState.CONNECTED
                VpnStateService.State.DISCONNECTING -> VPNState.DISCONNECTING
                VpnStateService.State.DISABLED -> VPNState.NOT_CONNECTED
                else -> VPNState.NOT_CONNECTED
            }
        }
    }

    override fun stateChanged() {
        val vpnState = getVpnState()
        state?.value = vpnState

        // Traffic counting runs only while CONNECTED. A null state, meaning unbound, clears the
        // flow but is not forwarded.
        if (vpnState != null) {
            if (vpnState == VPNState.CONNECTED) {
                netTraffics.start()
            } else {
                netTraffics.stop()
            }

            vpnService?.onStateChange(vpnState)
        }
    }

    /**
     * Byte counts come from NetTraffics and are forwarded. After onDetach clears vpnService they
     * are dropped.
     */
    override fun updateByteCount(inBytes: Long, outBytes: Long, diffIn: Long, diffOut: Long) {
        vpnService?.onByteCountChange(inBytes, outBytes, diffIn, diffOut)
    }

}
