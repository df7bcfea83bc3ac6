/*
 * Exposes the SDK's VPN state as a StateFlow that starts at NOT_CONNECTED and is updated by a
 * listener registered once with VpnListener, alongside a main-thread Handler.
 */
package com.syrorex.vpncore

import android.os.Handler
import android.os.Looper
import com.syrorex.vpncore.base.VPN
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal val mainHandler = Handler(Looper.getMainLooper())

val vpnState: StateFlow<VPN.VPNState> = createVpnState()

private fun createVpnState(): StateFlow<VPN.VPNState> {
    val state = MutableStateFlow(VPN.VPNState.NOT_CONNECTED)
    VpnListener.addStateListener {
        state.value = it
    }
    return state
}
