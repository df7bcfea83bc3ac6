/*
 * Stand-in for the IKEv2 engine's profile types (the engine is not rebuilt).
 */
package com.syrorex.ikev2.data

enum class VpnType { IKEV2_EAP }
