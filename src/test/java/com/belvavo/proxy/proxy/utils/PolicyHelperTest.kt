/*
 * Checks how PolicyHelper.convertConnectTask turns a proxy and a list of policies into connect
 * tasks: one task per policy, in order, with one connect per protocol. Ports come from the proxy's
 * own port strings first, then from the policy, then from defaults. The assertions show that
 * policy 2 yields an IKEv2 task and policy 1 an OpenVPN one, and that protocol 2 gives a UDP
 * connect.
 */
package com.belvavo.proxy.proxy.utils

import android.app.Application
import com.belvavo.proxy.common.internet.WhPolicy
import com.belvavo.proxy.common.internet.WhProtocol
import com.belvavo.proxy.common.internet.WhProxy
import com.syrorex.ikev2.Ikev2
import com.syrorex.openvpn.OpenVpn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PolicyHelperTest {
    /**
     * The tcp string mixes a space and a "tcp:*" entry. bare has no port strings at all, so only
     * policy ports and defaults apply to it.
     */
    private val proxy = WhProxy(host = "127.0.0.1", nickName = "NY", tcp = "tcp:443,tcp:8443, udp:53,tcp:*", udp = "udp:1194", ikev = "udp:4500")
    private val bare = WhProxy(host = "127.0.0.1", nickName = "NY")

    private fun ports(proxy: WhProxy, policy: WhPolicy) =
        PolicyHelper.convertConnectTask(proxy, listOf(policy)).single().connects.map { it.port }

    @Test
    fun portsComeFromTheProxyThenThePolicyThenTheDefaults() {
        val open = WhPolicy(1, listOf(WhProtocol(443, 1, 3), WhProtocol(80, 1, 3), WhProtocol(0, 2, 9)))
        val tasks = PolicyHelper.convertConnectTask(proxy, listOf(WhPolicy(2, listOf(WhProtocol(0, 1, 3))), open))
        assertEquals(listOf(Ikev2.TYPE, OpenVpn.TYPE), tasks.map { it.type })
        assertEquals(listOf("4500"), tasks[0].connects.map { it.port })
        // A listed policy port is kept; another is replaced by one of the proxy's ports.
        assertEquals("443", tasks[1].connects[0].port)
        // Port 80 is not listed, so it may become either of the listed tcp ports; the check allows
        // both.
        assertEquals(true, tasks[1].connects[1].port in listOf("443", "8443"))
        assertEquals("1194", tasks[1].connects[2].port)
        assertEquals(listOf(false, false, true), tasks[1].connects.map { it.isUseUdp })
        // proport stands in for tcp and udp, not ikev.
        val withProport = proxy.copy(proport = "tcp:9000,udp:9001")
        assertEquals(listOf("9000", "9001"), ports(withProport, WhPolicy(1, listOf(WhProtocol(0, 1), WhProtocol(0, 2)))))
        assertEquals(listOf("4500"), ports(withProport, WhPolicy(2, listOf(WhProtocol(0, 1)))))
        // No proxy ports: the policy's port, else the defaults.
        assertEquals(listOf("8080"), ports(bare, WhPolicy(1, listOf(WhProtocol(8080, 1)))))
        // With no ports anywhere, OpenVPN takes "443" for protocol 1 and "433" for protocol 2, and
        // IKEv2 takes "4500".
        assertEquals(listOf("443", "433"), ports(bare, WhPolicy(1, listOf(WhProtocol(0, 1), WhProtocol(0, 2)))))
        assertEquals(listOf("4500"), ports(bare, WhPolicy(2, listOf(WhProtocol(0, 1)))))
    }

    @Test
    fun emptyProtocolListsTakeDefaultsAndTimeoutsAreAtLeastFive() {
        val tasks = PolicyHelper.convertConnectTask(bare, listOf(WhPolicy(2, listOf()), WhPolicy(1, listOf())))
        // An empty OpenVPN list yields two default connects, "433" then "443", and the IKEv2
        // default connect has timeout 10.
        assertEquals(listOf(listOf("4500"), listOf("433", "443")), tasks.map { task -> task.connects.map { it.port } })
        assertEquals(listOf(10), tasks[0].connects.map { it.timeout })
        val timeouts = PolicyHelper.convertConnectTask(bare, listOf(WhPolicy(1, listOf(WhProtocol(0, 1, 3), WhProtocol(0, 1, 7)))))
        // A timeout of 3 is raised to 5, while 7 stays as given.
        assertEquals(listOf(5, 7), timeouts.single().connects.map { it.timeout })
    }
}
