package com.syrorex.vpncore.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A scope whose coroutines run on the given dispatcher until close() cancels them.
 */
class CoroutineExecutor(dispatcher: CoroutineDispatcher) {
    val scope = CoroutineScope(SupervisorJob() + dispatcher)

    fun close() {
        scope.cancel()
    }
}
