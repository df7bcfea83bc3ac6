/*
 * Suspends the calling coroutine while PermissionRequestFragment asks for VPN permission, then
 * resumes it with the boolean result that the fragment's callback delivers.
 */
package com.syrorex.vpncore.permission

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend inline fun <reified T : FragmentActivity> T.requestVpnPermission(): Boolean =
    suspendCancellableCoroutine { cont ->
        PermissionRequestFragment.requestPermission(this,
            object : PermissionRequestFragment.PermissionCallback {
                override fun onResult(isOk: Boolean) {
                    cont.resume(isOk)
                }
            })
    }
