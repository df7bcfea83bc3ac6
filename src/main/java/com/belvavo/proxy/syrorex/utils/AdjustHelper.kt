package com.belvavo.proxy.syrorex.utils

import android.app.Application
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.belvavo.proxy.common.global.whShare
import com.belvavo.proxy.common.utils.AdjustSender

object AdjustHelper {
    // The first commit holds no Adjust app token; this placeholder has the token's form.
    private const val APP_TOKEN = "bv7xq2m9k4ps"

    fun init(app: Application) {
        Adjust.onCreate(AdjustConfig(app, APP_TOKEN, AdjustConfig.ENVIRONMENT_PRODUCTION))
    }

    /**
     * Sends the install event with the Play referrer once: SPKEY_UPLOAD_INSTALL is stored only
     * after it went out, so a start without a referrer tries again next time.
     */
    fun uploadInstall(app: Application) {
        ThirdUtils.readReferrer(app) { details ->
            details ?: return@readReferrer
            AdjustSender.send(
                AdjustSender.EVENT_INSTALL,
                AdjustSender.PARAM_REFERRER, details.installReferrer.orEmpty(),
                AdjustSender.PARAM_INSTANT_PARAM, details.googlePlayInstantParam.toString(),
                AdjustSender.PARAM_REFERRER_CLICK_TIME, details.referrerClickTimestampSeconds.toString(),
                AdjustSender.PARAM_INSTALL_BEGIN_TIME, details.installBeginTimestampSeconds.toString()
            )
            whShare.edit().putBoolean("SPKEY_UPLOAD_INSTALL", true).apply()
        }
    }
}
