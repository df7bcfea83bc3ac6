/*
 * Shows details of the current Wi-Fi connection in a three-column grid, with a button leading to
 * the speed function screen. initView wires the toolbar, back key and button through FullAdHelper,
 * asks for fine location if it is missing, then fills the grid. onRequestPermissionsResult fills
 * the grid again after a grant, and both ways of leaving go through fullAdHelper.extraFinish.
 */
package com.belvavo.proxy.syrorex.ui.security

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.belvavo.proxy.common.base.CommonActivity
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ActivitySecurityBinding
import com.belvavo.proxy.syrorex.ui.function.FunctionActivity
import com.belvavo.proxy.syrorex.utils.FullAdHelper
import com.belvavo.proxy.syrorex.utils.NetworkUtils
import com.belvavo.proxy.syrorex.utils.SmallFillHelper

class SecurityActivity : CommonActivity<ActivitySecurityBinding>() {

    private val mAdapter by lazy { SecurityAdapter(this) }
    private val fullAdHelper by lazy { FullAdHelper(this) }

    @SuppressLint("MissingPermission")
    override fun initView(savedInstanceState: Bundle?) {
        fullAdHelper.checkPlace("funcreport")
        SmallFillHelper(this)
        binding.actionBar.setNavigationOnClickListener {
            fullAdHelper.extraFinish()
        }

        val traffic = intent.getBundleExtra("bundle")?.getLong("traffic")
            ?: (300L..400L).random()
        binding.tvSpeed.text = "Your current download speed is slow.\nHave a further test now!"

        binding.btnOk.setOnClickListener {
            // FunctionActivity opens only when the helper invokes this callback, and it receives
            // functionId set to R.id.layout_speed in the bundle.
            fullAdHelper.extraCallback("func_into") {
                val bundle = Bundle()
                bundle.putInt("functionId", R.id.layout_speed)
                nextActivity(FunctionActivity::class.java, bundle, true)
            }

        }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = mAdapter
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            val permissions = arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
            ActivityCompat.requestPermissions(this, permissions, 200)
        }
        // Runs whether or not the permission was just requested, so without it the grid shows
        // whatever the Wi-Fi APIs return until a grant triggers a refresh.
        getNetworkState()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fullAdHelper.extraFinish()
            // Returning true consumes the back key, so the default finish does not run and closing
            // is left to extraFinish, as with the toolbar button.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Kotlin's all returns true for an empty array, so a result with no entries for code 200
        // also reloads; any other request code shows the toast.
        if (requestCode == 200 && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            getNetworkState()
            return
        }
        Toast.makeText(this,  "User rejected permission, something will be not query.", Toast.LENGTH_SHORT).show()
    }

    @SuppressLint("MissingPermission")
    private fun getNetworkState() {
        val wifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val scanList = NetworkUtils.getWifiScanList(this)
        // Scan entry of the currently connected access point, searched from the end
        val scanResult = scanList.findLast {
            it.BSSID == wifiManager.connectionInfo.bssid
        }
        // Stays null when no scan entry matched the connected BSSID, and that null is passed to
        // getSecurityType.
        val wifiCap = scanResult?.capabilities
        val ip = NetworkUtils.intToIp(wifiManager.connectionInfo.ipAddress)

        // Six items in fixed order, which fill two rows of the three-column grid; the MAC is
        // looked up from the IP string formatted above.
        mAdapter.update(listOf(
            SecurityItem("Wifi SSiD", wifiManager.connectionInfo.ssid),
            SecurityItem("Signal Strength",
                NetworkUtils.intToSignalStrength(wifiManager.connectionInfo.rssi)),
            SecurityItem("Security",
                NetworkUtils.getSecurityType(wifiCap)),
            SecurityItem("Connection",
                wifiManager.connectionInfo.frequency.toString()+ "MHz"),
            SecurityItem("IP Address", ip),
            SecurityItem("MAC Address",
                NetworkUtils.getWifiMac(ip))
        ))
    }

    override fun getLayoutResId(): Int = R.layout.activity_security
}
