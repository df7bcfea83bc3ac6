package com.belvavo.proxy.host

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowContextImpl

/**
 * What Android does at install, before the app's first start: the manifest's normal permissions
 * (INTERNET, ACCESS_NETWORK_STATE, ...) are granted. Robolectric grants none, and the Application's
 * onCreate (Adjust, Firebase Analytics) checks them before a test can. Dangerous ones, which the
 * app asks the user for, are left to Robolectric's grants.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
class InstalledPermissions : ShadowContextImpl() {
    @RealObject
    private lateinit var context: Context

    private fun installed(permission: String): Boolean {
        if (permission == Manifest.permission.ACCESS_FINE_LOCATION || reading) return false
        val requested = requestedBy[context.packageName] ?: read()?.also { requestedBy[context.packageName] = it }
        return requested?.contains(permission) == true
    }

    /** The package's requested permissions, or null if it can't be read yet. */
    private fun read(): Set<String>? {
        reading = true
        // Reading the package checks permissions itself; those checks answer as Robolectric's do.
        return try {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions?.toSet() ?: emptySet()
        } catch (e: Exception) {
            null
        } finally {
            reading = false
        }
    }

    @Implementation
    override fun checkCallingOrSelfPermission(permission: String): Int =
        if (installed(permission)) PackageManager.PERMISSION_GRANTED else super.checkCallingOrSelfPermission(permission)

    @Implementation
    override fun checkPermission(permission: String, pid: Int, uid: Int): Int =
        if (installed(permission)) PackageManager.PERMISSION_GRANTED else super.checkPermission(permission, pid, uid)

    companion object {
        private var reading = false

        /** A package's requested permissions, read once: the manifest does not change. */
        private val requestedBy = java.util.concurrent.ConcurrentHashMap<String, Set<String>>()
    }
}
