/*
 * Turns a server entry and its connection policies into connect tasks for the VPN core, one task
 * per policy with one connection per protocol entry. Missing protocol entries are replaced by
 * built-in defaults. Every port goes through checkPort, which uses getTargetPortList to parse the
 * server's comma-separated port strings and then keeps the policy's port, picks a random server
 * port or uses a fixed default.
 */
package com.belvavo.proxy.proxy.utils

import com.belvavo.proxy.common.internet.WhPolicy
import com.belvavo.proxy.common.internet.WhProtocol
import com.belvavo.proxy.common.internet.WhProxy
import com.belvavo.proxy.common.utils.WohooLog
import com.syrorex.ikev2.Ikev2
import com.syrorex.openvpn.OpenVpn
import com.syrorex.vpncore.bean.ConnectTask
import com.syrorex.vpncore.bean.Connection

object PolicyHelper {

    private const val TAG = "PolicyHelper"

    /**
     * Output order follows policyList, and an empty list gives an empty result. Only POLICY_IKEV
     * selects IKEv2; any other policy value becomes an OpenVPN task.
     */
    fun convertConnectTask(proxy: WhProxy, policyList: List<WhPolicy>): List<ConnectTask> {
        return policyList.map { policy ->    //每套连接策略转换成一个ConnectTask
            ConnectTask(
                if (policy.policy == WohooApiConst.POLICY_IKEV) {
                    Ikev2.TYPE
                } else {
                    OpenVpn.TYPE
                },
                (policy.protocolList?.takeIf { it.isNotEmpty() } ?: run {
                    //如果协议策略为null或为空，设置默认的协议策略
                    if (policy.policy == WohooApiConst.POLICY_IKEV) listOf(
                        WhProtocol(0, 1, 10))
                    else listOf(
                        WhProtocol(0, WohooApiConst.PROTOCOL_UDP, 10),
                        WhProtocol(0, WohooApiConst.PROTOCOL_TCP, 10))
                }).map {    //协议策略转换为Connection
                    // The policy type wins over the protocol, so an IKEv2 policy is always
                    // MODE_IKEV. For OpenVPN, any protocol code other than TCP falls to MODE_UDP.
                    val proType = when {
                        policy.policy == WohooApiConst.POLICY_IKEV -> WohooApiConst.MODE_IKEV
                        it.protocol == WohooApiConst.PROTOCOL_TCP -> WohooApiConst.MODE_TCP
                        else -> WohooApiConst.MODE_UDP
                    }
                    Connection(
                        proxy.nickName,
                        proxy.host,
                        checkPort(proxy, proType, it.port),
                        it.protocol == WohooApiConst.PROTOCOL_UDP,
                        if (it.timeout < 5) 5 else it.timeout   //超时时间最少为5秒
                    )
                }
            )
        }
    }

    /**
     * Checks run in order. With no server ports and a port of 0 or less, the mode's default is
     * used, such as 443 for TCP or 4500 for IKEv2. With no server ports, the policy port is kept.
     * A port found on the server list is kept. Otherwise a random server port is chosen, so [443,
     * 8443] with port 80 yields 443 or 8443.
     */
    private fun checkPort(proxy: WhProxy, proType: Int, port: Int): String {
        val portList: List<Int> = when (proType) {
            // A non-blank proport overrides tcp and udp. IKEv2 reads only ikev, matched by the
            // udp: prefix.
            WohooApiConst.MODE_TCP -> getTargetPortList(proxy.proport.ifBlank { proxy.tcp }, "tcp:")
            WohooApiConst.MODE_UDP -> getTargetPortList(proxy.proport.ifBlank { proxy.udp }, "udp:")
            WohooApiConst.MODE_IKEV -> getTargetPortList(proxy.ikev, "udp:")
            else -> emptyList()
        }
        WohooLog.i(TAG, "proxy portList=$portList")
        val defaultPort = when (proType) {
            WohooApiConst.MODE_TCP -> 443
            WohooApiConst.MODE_UDP -> 433
            WohooApiConst.MODE_IKEV -> 4500
            else -> port
        }
        return when {
            portList.isEmpty() && port <= 0 -> {        //如果vps的端口列表为空，并且连接策略的端口为空
                WohooLog.i(TAG, "proxy portList is empty and connect plan is blank,return defaultPort=$defaultPort")
                defaultPort.toString()
            }
            portList.isEmpty() -> {     //如果vps的端口列表为空，直接返回连接策略的端口
                WohooLog.i(TAG, "proxy portList is empty,return port of connect plan=$port")
                port.toString()
            }
            portList.contains(port) -> {    //如果vps端口列表包含了连接策略中提供的端口，直接返回连接策略中的端口
                WohooLog.i(TAG, "return port of connect plan=$port")
                port.toString()
            } else -> {     //否则从vps端口列表中随机取一个
                val targetPort = portList.random()
                WohooLog.i(TAG, "random return one of vps portList=$targetPort")
                targetPort.toString()
            }
        }
    }

    /**
     * For "tcp:443, udp:1194,tcp:*,tcp:abc" with key "tcp:", the result is [443]. The UDP and
     * wildcard items are dropped, the text after the first colon is parsed, and "abc" becomes -1
     * and is filtered out.
     */
    private fun getTargetPortList(portString: String, key: String): List<Int> {
        return portString.split(",")
            .asSequence()
            .filter { it.trim().isNotBlank() && it.contains(key) && !it.contains("*") }
            .map { it.substring(it.indexOf(":") + 1) }
            .filter { it.isNotBlank() }
            .map { it.trim().toIntOrNull() ?: -1 }
            .filter { it > 0 }
            .toList()
    }
}
