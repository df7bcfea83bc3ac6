/*
 * Logs Firebase Analytics events whose parameters are passed as alternating name and value strings
 * and packed into a Bundle. Both senders go through the shared writer, which callers must set
 * before any event is recorded. writeWithState also tags each event with the shared state code, so
 * state should be updated before the events it is meant to label. The constants supply event and
 * parameter names for callers.
 */
package com.belvavo.proxy.common.utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Firebase 事件发送辅助工具
 */
object FirebaseSender {
    // 启动页进入事件
    const val EVENT_ENTER_START = "P_load"
    // 主页进入事件
    const val EVENT_ENTER_MAIN = "P_Main"
    // 隐私政策页进入事件
    const val EVENT_ENTER_PRIVACY = "P_Privacy"
    // 隐私政策页同意事件
    const val EVENT_AGREE_PRIVACY = "P_Privacy_Agree"
    // 节点类型列表页（位置）页进入事件
    const val EVENT_ENTER_POSITION = "P1_Location"
    // 节点类型列表页（位置）页退出事件
    const val EVENT_BACK_POSITION = "P1_Location_Back"
    // 选择节点页进入事件
    const val EVENT_ENTER_PROXYLIST = "P1_VPNList"
    // 选择节点页退出事件
    const val EVENT_BACK_PROXYLIST = "P1_VPNList_Back"
    // 上报页进入事件
    const val EVENT_ENTER_REPORT = "P1_Report"
    // 上报页退出事件
    const val EVENT_BACK_REPORT = "P1_Report_Back"
    // 点击按钮开始连接节点
    const val EVENT_START_CONNECT = "C_start"
    // 成功连接上节点
    const val EVENT_SUCCESS_CONNECT = "C_succeed"
    // 连接节点失败
    const val EVENT_FAIL_CONNECT = "C_fail"
    // 点击按钮停止节点
    const val EVENT_STOP_CONNECT = "C_stop"
    // 启动页广告开始请求
    const val EVENT_LOAD_START_AD = "A_request_start"
    // 启动页广告请求成功
    const val EVENT_LOAD_SUCCESS_START_AD = "A_resucceed_start"
    // 启动页广告请求失败
    const val EVENT_LOAD_FAIL_START_AD = "A_refail_start"
    // 启动页广告显示
    const val EVENT_SHOW_START_AD = "A_show_start"
    // 主页广告开始请求
    const val EVENT_LOAD_HOME_AD = "A_request_home"
    // 主页广告请求成功
    const val EVENT_LOAD_SUCCESS_HOME_AD = "A_resucceed_home"
    // 主页广告请求失败
    const val EVENT_LOAD_FAIL_HOME_AD = "A_refail_home"
    // 主页广告显示
    const val EVENT_SHOW_HOME_AD = "A_show_home"
    // 附加广告展示
    const val EVENT_SHOW_EXTRA_AD = "A_show_extra1"
    // 附加广告2展示
    const val EVENT_SHOW_EXTRA_AD2 = "A_show_extra2"
    // 结束页广告开始请求
    const val EVENT_LOAD_FINISH_AD = "A_request_finish"
    // 结束页广告请求成功
    const val EVENT_LOAD_SUCCESS_FINISH_AD = "A_resucceed_finish"
    // 结束页广告请求失败
    const val EVENT_LOAD_FAIL_FINISH_AD = "A_refail_finish"
    // 结束页广告显示
    const val EVENT_SHOW_FINISH_AD = "A_show_finish"
    // 上报页广告开始请求
    const val EVENT_LOAD_REPORT_AD = "A_request_report"
    // 上报页广告请求成功
    const val EVENT_LOAD_SUCCESS_REPORT_AD = "A_resucceed_report"
    // 上报页广告请求失败
    const val EVENT_LOAD_FAIL_REPORT_AD = "A_refail_report"
    // 上报页广告显示
    const val EVENT_SHOW_REPORT_AD = "A_show_report"

    // 配置请求开始事件
    const val EVENT_CONFIG_REQUEST = "GLBconfig"
    // 配置请求成功事件
    const val EVENT_CONFIG_REQUEST_SUCCESS = "GLBconfig1"
    // 配置请求失败事件
    const val EVENT_CONFIG_REQUEST_FAILED = "GLBconfig0"

    // VPS请求成功事件
    const val EVENT_VPS_REQUEST_SUCCESS = "SeverList1"
    // VPS请求失败事件
    const val EVENT_VPS_REQUEST_FAILED = "SeverList0"
    // VPS请求开始事件
    const val EVENT_VPS_REQUEST = "SeverList"

    // 导航附加广告展示
    const val EVENT_SHOW_NAV_EXTRA_AD = "A_show_navextra"
    // 功能页导航广告展示
    const val EVENT_SHOW_FUNC_NAV_AD = "A_show_funcnav"
    // 功能页进入广告展示
    const val EVENT_SHOW_FUNC_INTO_AD = "A_show_funcinto"
    // 功能页完成广告展示
    const val EVENT_SHOW_FUNC_FINISH_AD = "A_show_funcfinish"
    // 功能页上报广告展示
    const val EVENT_SHOW_FUNC_REPORT_AD = "A_show_funcreport"

    const val PARAM_AD_ID = "ad_id"
    const val PARAM_AD_MESSAGE = "Feedback"
    const val PARAM_PORT = "Port"
    const val PARAM_STATE = "state"

    /**
     * These codes are kept in state, and writeWithState sends them as text, so STATE_US is logged
     * as "1".
     */
    const val STATE_NONE = 0
    const val STATE_US = 1
    const val STATE_OTHER = 2

    /**
     * Null until assigned elsewhere; while it is null, both senders still build the Bundle but
     * then drop the event through the safe call.
     */
    var writer: FirebaseAnalytics? = null
    var state: Int = STATE_NONE

    /**
     * The state entry goes in first, so a caller pair whose name equals PARAM_STATE replaces it,
     * because Bundle.putString overwrites an existing key.
     */
    fun writeWithState(event: String, vararg pair: String) {
        // An odd count would leave a name with no value; rejecting it here throws before anything
        // is logged.
        if (pair.size % 2 == 1) {
            throw RuntimeException("参数名和参数值必须成对传入")
        }
        val bundle = Bundle()
        bundle.putString(PARAM_STATE, state.toString())
        var i = 1
        // Steps two at a time, reading pair[i - 1] as the name and pair[i] as the value: for four
        // strings, i is 1 then 3, and the loop ends at 5.
        while (i <= pair.size) {
            val k = pair[i - 1]
            val v = pair[i]
            bundle.putString(k, v)
            i += 2
        }
        writer?.logEvent(event, bundle)
    }

    /**
     * Same pairing and odd-count rule as writeWithState, but the Bundle carries only the caller's
     * pairs, with no state entry.
     */
    fun write(event: String, vararg pair: String) {
        if (pair.size % 2 == 1) {
            throw RuntimeException("参数名和参数值必须成对传入")
        }
        val bundle = Bundle()
        var i = 1
        while (i <= pair.size) {
            val k = pair[i - 1]
            val v = pair[i]
            bundle.putString(k, v)
            i += 2
        }
        writer?.logEvent(event, bundle)
    }
}
