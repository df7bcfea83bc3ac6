/*
 * Stand-ins for the device's Google Play services, which are not rebuilt: the advertising-id
 * service of com.google.android.gms and the Play Store's install-referrer service. Plain binders
 * that answer the calls GoogleIdUtils and the install-referrer client make; the host registers
 * them with Robolectric, with a Play Store package whose referrer service resolves.
 */
package stubdevice

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import java.util.UUID
import org.robolectric.Shadows.shadowOf

object PlayServices {
    /** The device's advertising id, one a run. */
    val advertisingId = UUID.randomUUID().toString()

    /** What Play says the install came from; an organic install by default. */
    var installReferrer = "utm_source=google-play&utm_medium=organic"

    private const val REFERRER_ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"
    private val referrerService = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
    private val installTime = System.currentTimeMillis() / 1000

    fun register(app: Application) {
        val adIntent = Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms")
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            adIntent, ComponentName("com.google.android.gms", "com.google.android.gms.ads.identifier.service.AdvertisingIdService"), AdvertisingIdService()
        )
        val packageManager = shadowOf(app.packageManager)
        packageManager.installPackage(PackageInfo().apply {
            packageName = referrerService.packageName
            versionCode = 83_000_000
            applicationInfo = ApplicationInfo().apply { packageName = referrerService.packageName }
        })
        packageManager.addServiceIfNotPresent(referrerService)
        packageManager.addIntentFilterForService(referrerService, IntentFilter(REFERRER_ACTION))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(REFERRER_ACTION).setComponent(referrerService), referrerService, InstallReferrerService()
        )
    }

    private class AdvertisingIdService : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            reply?.writeNoException()
            when (code) {
                1 -> reply?.writeString(advertisingId)
                2 -> reply?.writeInt(0) // limit ad tracking: off
                else -> return false
            }
            return true
        }
    }

    private class InstallReferrerService : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != 1) return false
            data.enforceInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService")
            reply?.writeNoException()
            reply?.writeInt(1)
            Bundle().apply {
                putString("install_referrer", installReferrer)
                putLong("referrer_click_timestamp_seconds", installTime - 60)
                putLong("install_begin_timestamp_seconds", installTime)
                putBoolean("google_play_instant", false)
            }.writeToParcel(reply!!, 0)
            return true
        }
    }
}
