/*
 * Asks for Android's VPN consent from a fragment that has no UI. requestPermission adds the
 * fragment with its callback, onCreate calls VpnService.prepare, and finish reports the result
 * once and then removes the fragment.
 */
package com.syrorex.vpncore.permission

import android.app.Activity
import android.net.VpnService
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Headless fragment that asks for VPN consent and reports whether it was given.
 */
class PermissionRequestFragment : Fragment() {

    interface PermissionCallback {
        fun onResult(isOk: Boolean)
    }

    private var callback: PermissionCallback? = null

    /**
     * The launcher is registered when the fragment is constructed, before onCreate, because the
     * Activity Result API needs registration before the fragment is started.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finish(it.resultCode == Activity.RESULT_OK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = VpnService.prepare(requireContext())
        // prepare returns null when consent already exists, so success is reported at once and no
        // system dialog is shown.
        if (intent == null) finish(true) else launcher.launch(intent)
    }

    private fun finish(isOk: Boolean) {
        callback?.onResult(isOk)
        // Clearing the callback keeps a later finish from reporting a second time.
        callback = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        private const val TAG = "PermissionRequestFragment"

        fun requestPermission(activity: FragmentActivity, callback: PermissionCallback) {
            val fragment = PermissionRequestFragment().also { it.callback = callback }
            activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
        }
    }
}
