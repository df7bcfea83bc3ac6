package com.belvavo.proxy.syrorex.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.belvavo.proxy.common.utils.WohooLog
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The install referrer from Play, and the intents that leave the app: mail, links and sharing.
 */
object ThirdUtils {
    private const val TAG = "ThirdUtils"

    /**
     * Hands over the Play install referrer, or null when Play's referrer service can't answer.
     */
    fun readReferrer(context: Context, onResult: (ReferrerDetails?) -> Unit) {
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                val details = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    runCatching { client.installReferrer }.getOrNull()
                } else null
                WohooLog.i(TAG, "install referrer code=$responseCode referrer=${details?.installReferrer}")
                client.endConnection()
                onResult(details)
            }

            override fun onInstallReferrerServiceDisconnected() {}
        })
    }

    /**
     * Organic installs come from Play with utm_medium=organic, or with no referrer; without an
     * answer from Play the install counts as organic.
     */
    suspend fun checkOrganic(context: Context): Boolean = suspendCancellableCoroutine { cont ->
        readReferrer(context) { details ->
            val referrer = details?.installReferrer.orEmpty()
            cont.resume(referrer.isBlank() || referrer.contains("utm_medium=organic"))
        }
    }

    fun feedback(activity: Activity, email: String) {
        start(activity, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
    }

    fun openLink(context: Context, url: String) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun shareApp(context: Context, text: String) {
        start(context, Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
    }

    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            WohooLog.i(TAG, "no app takes ${intent.action}: ${e.message}")
        }
    }
}
