/*
 * Builds an Adjust event from an event token plus key/value callback parameters and hands it to
 * Adjust.trackEvent; the constants are the tokens and parameter names that callers pass in.
 */
package com.belvavo.proxy.common.utils

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

/**
 * Adjust 事件发送辅助工具
 */
object AdjustSender {
    // 事件：安装报告
    const val EVENT_INSTALL = "lc16qg"
    // 事件：广告收益回传
    const val EVENT_EARNING = "jhcguw"

    // 回传参数：安装引荐参数
    const val PARAM_REFERRER = "installReferrer"
    // 回传参数：谷歌商店免安装应用参数
    const val PARAM_INSTANT_PARAM = "googlePlayInstantParam"
    // 回传参数：安装引荐参数点击时间
    const val PARAM_REFERRER_CLICK_TIME = "referrerClickTime"
    // 回传参数：安装开始时间
    const val PARAM_INSTALL_BEGIN_TIME = "installBeginTime"

    // 回传参数：广告收益
    const val PARAM_VALUE = "valueMicros"
    // 回传参数：广告收益币种
    const val PARAM_CURRENCY = "currency"
    // 回传参数：广告精度
    const val PARAM_PRECISION = "precision"
    // 回传参数：广告类型
    const val PARAM_AD_FORMAT = "adFormat"


    fun send(event: String, vararg tokenValue: String) {
        val adjustEvent = AdjustEvent(event)
        var i = 1
        // Arguments are read as key then value, so an even count is expected: ("a","1","b","2")
        // adds a=1 at i=1 and b=2 at i=3, then stops at i=5.
        while (i <= tokenValue.size) {
            val k = tokenValue[i - 1]
            val v = tokenValue[i]
            adjustEvent.addCallbackParameter(k, v)
            i += 2
        }
        Adjust.trackEvent(adjustEvent)
    }
}
