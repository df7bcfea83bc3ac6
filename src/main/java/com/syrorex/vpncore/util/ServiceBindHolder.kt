/*
 * Wraps bindService in a suspend call. bind parks its coroutine in waiting until the
 * ServiceConnection reports a connection. binder then holds the mapped service until unBind or a
 * disconnect clears it. Waiters are resumed together, and they are also resumed when bindService
 * refuses the bind.
 */
package com.syrorex.vpncore.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Binds a service and suspends until it is connected. onBindVpnService maps the IBinder to what
 * binder holds (by default the IBinder itself); onUnbindVpnService undoes it.
 */
@Suppress("UNCHECKED_CAST")
class ServiceBindHolder<T>(
    private val context: Context,
    private val onBindVpnService: (IBinder) -> T = { it as T },
    private val onUnbindVpnService: (T) -> Unit = {},
) {
    var binder: T? = null
        private set

    val isBind: Boolean get() = binder != null

    // Every coroutine suspended in bind; all of them are resumed by the next connection.
    private val waiting = mutableListOf<Continuation<Unit>>()

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            binder = service?.let(onBindVpnService)
            resumeWaiting()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            binder?.let(onUnbindVpnService)
            binder = null
        }
    }

    private fun resumeWaiting() {
        // The list is copied and cleared before resuming, so a resumed caller that binds again
        // starts a new wait.
        val continuations = waiting.toList()
        waiting.clear()
        continuations.forEach { it.resume(Unit) }
    }

    suspend fun bind(intent: Intent) {
        if (isBind) return
        suspendCancellableCoroutine { cont ->
            waiting.add(cont)
            // When the system refuses the bind, waiters resume at once with binder still null, so
            // callers must check binder afterwards.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) resumeWaiting()
        }
    }

    suspend fun unBind() {
        val bound = binder ?: return
        // The mapping is undone here, because Android does not call onServiceDisconnected after an
        // explicit unbindService.
        onUnbindVpnService(bound)
        binder = null
        context.unbindService(connection)
    }
}
