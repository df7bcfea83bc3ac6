package com.syrorex.vpncore.bean

import com.syrorex.vpncore.base.VpnType

/**
 * One connect attempt for auto-connect: the VPN type and the connections it tries.
 */
data class ConnectTask(val type: VpnType, val connects: List<Connection>)
