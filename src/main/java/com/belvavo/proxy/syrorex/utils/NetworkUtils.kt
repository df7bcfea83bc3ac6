/*
 * Turns raw Wi-Fi and interface data into display strings and looks up nearby networks and an
 * interface's hardware address. Each function stands alone with no shared state; the lookups catch
 * every exception and fall back to an empty list or empty string.
 */
package com.belvavo.proxy.syrorex.utils

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager

import java.net.NetworkInterface
import java.util.LinkedHashSet

import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

object NetworkUtils
{
    fun intToIp(i: Int): String
    {
        return ((i shr 0x00) and 0xFF).toString() +"." +
                ((i shr 0x08) and 0xFF).toString() + "." +
                ((i shr 0x10) and 0xFF).toString() + "." +
                ((i shr 0x18) and 0xFF).toString()
    }

    fun intToSignalStrength(i: Int): String
    {
        // Anything at or above -50 shows as full; below that the value is shifted by 150, so -70
        // gives "80%".
        return if(i >= -50) "100%" else "${i + 150}%"
    }

    fun getSecurityType(capabilities: String?): String
    {
        if(capabilities == null)
        {
            return "unknown"
        }
        // WEP is tested first, and WPA2-PSK is tested before WPA-PSK, so a string listing both WPA
        // and WPA2 reports "WPA2".
        return if (capabilities.contains("WEP")) "WEP"
        else if(capabilities.contains("WPA2-PSK")) "WPA2"
        else if(capabilities.contains("WPA-PSK")) "WPA"
        else if(capabilities.contains("WPS")) "NONE"
        else "NONE"
    }

    fun byteToMac(hardwareAddress: ByteArray) = hardwareAddress.map {
        // Each byte becomes two uppercase hex digits, with negative bytes formatted unsigned, so
        // -1 becomes "FF".
        String.format("%02X", it)
    }.joinToString(":")

    fun getWifiScanList(context: Context): List<ScanResult>
    {
        // A LinkedHashSet keeps the order of the scan results.
        val deviceSet: LinkedHashSet<ScanResult> = LinkedHashSet<ScanResult>()
        try
        {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val scanResults: List<ScanResult> = wifiManager.scanResults
            for (result in scanResults)
            {
                // Networks with a null or blank SSID are dropped.
                if(!result.SSID.isNullOrBlank()) deviceSet.add(result)
            }
        }
        catch (e: Exception)
        {
            // Any exception returns whatever was collected before it, possibly nothing.
            e.printStackTrace()
        }
        return deviceSet.toList()
    }

    fun getWifiMac(ip: String): String
    {
        try
        {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces.hasMoreElements())
            {
                val networkInterface = networkInterfaces.nextElement()
                // Matches by substring of the interface address list's text form and returns the
                // first interface that contains the IP.
                if(networkInterface.interfaceAddresses.toString().contains(ip))
                    return byteToMac(networkInterface.hardwareAddress)
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
        return ""
    }

    fun formatBytes2String(byteLength: Long): String
    {
        // Takes the whole part of log base 1024 and clamps it to 0..3; 1536 gives 1, so "1.5 KB".
        // Zero gives negative infinity, which the clamp turns into 0, giving "0.0 B".
        val digitGroups = max(0, min((log10(byteLength.toDouble()) / log10(1024.0)).toInt(), 3))

        // String.format uses the default locale, so the decimal separator can differ by device.
        val result = String.format("%.1f", byteLength / (1024.0.pow(digitGroups.toDouble())).toFloat())
        return when(digitGroups)
        {
            0 -> "$result B"
            1 -> "$result KB"
            2 -> "$result MB"
            else -> "$result GB"
        }
    }
}
