/*
 * Stand-in for the IKEv2 engine's VpnStateService. The engine and the device's tunnel are not
 * rebuilt, and there is no tunnel: startConnect moves to CONNECTING and looks up the profile's
 * gateway; a host that resolves is CONNECTED after a short delay, one that doesn't ends in
 * DISABLED with LOOKUP_FAILED. disconnect moves to DISCONNECTING, then at once to DISABLED.
 * The OpenVPN engine stand-in (com.syrorex.openvpn.core.OpenVpnService) runs the same way.
 */
package com.syrorex.ikev2.logic

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.syrorex.ikev2.data.VpnProfileDataSource
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.concurrent.thread

open class VpnStateService : Service() {

    enum class State { DISABLED, CONNECTING, CONNECTED, DISCONNECTING }

    enum class ErrorState { NO_ERROR, LOOKUP_FAILED }

    interface VpnStateListener {
        fun stateChanged()
    }

    inner class LocalBinder : Binder() {
        val service: VpnStateService get() = this@VpnStateService
    }

    private val listeners = CopyOnWriteArraySet<VpnStateListener>()
    private val handler = Handler(Looper.getMainLooper())

    var state = State.DISABLED
        private set
    var errorState = ErrorState.NO_ERROR
        private set

    override fun onBind(intent: Intent): IBinder = LocalBinder()

    fun registerListener(listener: VpnStateListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: VpnStateListener) {
        listeners.remove(listener)
    }

    /**
     * Connects to the profile named PROFILE_NAME, or the first stored one.
     */
    fun startConnect(profileInfo: Bundle?, fromScratch: Boolean) {
        val profiles = VpnProfileDataSource.get()
        connectTo((profiles.getVpnProfile(profileInfo?.getString("PROFILE_NAME")) ?: profiles.allVpnProfiles.firstOrNull())?.gateway)
    }

    protected fun connectTo(host: String?) {
        setState(State.CONNECTING, ErrorState.NO_ERROR)
        thread {
            val resolves = host != null && runCatching { InetAddress.getByName(host) }.isSuccess
            handler.postDelayed({
                if (state == State.CONNECTING) {
                    if (resolves) setState(State.CONNECTED, ErrorState.NO_ERROR) else setState(State.DISABLED, ErrorState.LOOKUP_FAILED)
                }
            }, STEP_MILLIS)
        }
    }

    fun disconnect() {
        setState(State.DISCONNECTING, ErrorState.NO_ERROR)
        handler.post { setState(State.DISABLED, ErrorState.NO_ERROR) }
    }

    private fun setState(newState: State, newError: ErrorState) {
        state = newState
        errorState = newError
        listeners.forEach { it.stateChanged() }
    }

    companion object {
        const val STEP_MILLIS = 1000L
    }
}
