/*
 * The main screen of the proxy app, which starts and stops the connection and opens the other
 * screens. Most clicks go through setBlockClick, which drops them while connecting or until
 * CommonActivity.outside allows them. Proxy state reaches the views through viewModel.proxyState
 * and handleState. A connect from connectOperation runs beside a timeDown coroutine, which polls
 * the state once a second, may use fullAdHelper, and ends in handleConnected or a fail report.
 * That coroutine is held in timeDownJob so that handleState and onStop can cancel it.
 */
package com.belvavo.proxy.syrorex.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.belvavo.proxy.common.base.CommonActivity
import com.belvavo.proxy.common.base.ViewModelActivity
import com.belvavo.proxy.common.const_.CommonConst
import com.belvavo.proxy.common.global.whShare
import com.belvavo.proxy.common.utils.FirebaseSender
import com.belvavo.proxy.common.utils.WohooLog
import com.belvavo.proxy.proxy.WohooProxyManager
import com.belvavo.proxy.proxy.ping.WohooPingManager
import com.belvavo.proxy.proxy.utils.WohooProxyState
import com.belvavo.proxy.syrorex.BR
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ActivityMainBinding
import com.belvavo.proxy.syrorex.dialog.OutsideDialog
import com.belvavo.proxy.syrorex.ui.function.FunctionActivity
import com.belvavo.proxy.syrorex.ui.menu.MenuActivity
import com.belvavo.proxy.syrorex.ui.optimize.OptimizeActivity
import com.belvavo.proxy.syrorex.ui.position.PositionActivity
import com.belvavo.proxy.syrorex.ui.proxyList.ProxyListActivity
import com.belvavo.proxy.syrorex.ui.quit.QuitActivity
import com.belvavo.proxy.syrorex.ui.report.ReportActivity
import com.belvavo.proxy.syrorex.ui.vip.VipActivity
import com.belvavo.proxy.syrorex.utils.FullAdHelper
import com.belvavo.proxy.syrorex.utils.SmallFillHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : ViewModelActivity<ActivityMainBinding, MainViewModel>() {
    /**
     * The running timeout from connectOperation. It is cleared by cancelTimeDownJob on CONNECTED,
     * on CONNECT_FAIL or NOT_CONNECTED, and in onStop while still connecting.
     */
    private var timeDownJob: Job? = null

    private val fullAdHelper by lazy {
        FullAdHelper(this)
    }

    /**
     * Shown by setBlockClick when CommonActivity.outside is REQUEST_FALSE; internal, so other code
     * in the module can reach it.
     */
    internal val outsideDialog by lazy {
        OutsideDialog(this)
    }

    override fun initUI(savedInstanceState: Bundle?) {
        fullAdHelper.checkPlace("home")

        // The instance is not kept; only its construction has an effect here.
        SmallFillHelper(this)

        // Wrapped by setBlockClick, so this click does nothing while connecting or while outside
        // is anything but REQUEST_TRUE.
        binding.actionBar.setNavigationOnClickListener(setBlockClick(binding.actionBar){
            nextActivity(MenuActivity::class.java)
        })
        // Menu items check only for CONNECTING and ignore CommonActivity.outside. Returning true
        // consumes every item, unknown ids included.
        binding.actionBar.setOnMenuItemClickListener {
            if (WohooProxyManager.mInstance.proxyState == WohooProxyState.CONNECTING){
                Toast.makeText(this,"VPN is connecting, please wait a moment.",Toast.LENGTH_SHORT).show()
            }else{
                when(it.itemId){
                    R.id.menu_position -> nextActivity(PositionActivity::class.java)
                    R.id.menu_quit -> nextActivity(QuitActivity::class.java)
                    R.id.menu_vip -> nextActivity(VipActivity::class.java)
                }
            }
            true
        }
        binding.btnList.setOnClickListener(setBlockClick(binding.btnList){
            nextActivity(ProxyListActivity::class.java)
        })
        binding.btnOptimize.setOnClickListener(setBlockClick(binding.btnOptimize){
            nextActivity(OptimizeActivity::class.java)
        })
        binding.ivProxy.setOnClickListener(
            setBlockClick(binding.ivProxy){
                handleClick()
            }
        )
        // The clicked layout's own id is passed on, so FunctionActivity learns which of the three
        // tiles was tapped.
        binding.layoutBooster.setOnClickListener(setBlockClick(binding.layoutBooster){
            goFunction(it.id)
        })
        binding.layoutSecurity.setOnClickListener(setBlockClick(binding.layoutSecurity){
            goFunction(it.id)
        })
        binding.layoutSpeed.setOnClickListener(setBlockClick(binding.layoutSpeed){
            goFunction(it.id)
        })

        viewModel.proxyState.observe(this) {
            handleState(it)
        }
        // Any change of the ping running flag refreshes the top proxy, whatever its new value.
        WohooPingManager.running.observe(this) {
            viewModel.refreshTopProxy()
        }
    }

    /**
     * Back does not finish this activity: it sends the user to the home screen, leaving this
     * screen and any connect in progress alive. Other keys fall through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val home = Intent(Intent.ACTION_MAIN)
            home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * CONNECTING shows a looping animation and CONNECTED hands off to handleConnected(true).
     * CONNECT_FAIL and NOT_CONNECTED end the timeout and reset the button. Any other state leaves
     * the views as they are.
     */
    private fun handleState(state: WohooProxyState) {
        WohooLog.i("timeDown", "receive state=$state")

        when (state) {
            WohooProxyState.CONNECTING -> {
                viewModel.refreshTopProxy()
                binding.ivState.isVisible = false
                binding.tvState.isVisible = true
                binding.tvState.setTextColor(resources.getColor(R.color.text_main_color))
                binding.tvState.text = "Connecting"
                binding.ivProxy.setAnimation("anim/connecting.json")
                binding.ivProxy.repeatCount = LottieDrawable.INFINITE
                binding.ivProxy.repeatMode = LottieDrawable.RESTART
                binding.ivProxy.playAnimation()
            }
            WohooProxyState.CONNECTED -> {
                handleConnected(true)
                // The timeout has nothing left to do; left running it would open a second report.
                cancelTimeDownJob()
            }
            WohooProxyState.CONNECT_FAIL, WohooProxyState.NOT_CONNECTED -> {
                cancelTimeDownJob()
                viewModel.refreshTopProxy()
                binding.ivState.isVisible = false
                binding.tvState.isVisible = false
                // The flag defaults to true and is set false on the first tap in handleClick, so
                // the guide animation plays only until the user has tried to connect once.
                if (whShare.getBoolean("SPKEY_GUIDE_VPN",true)) {
                    binding.ivProxy.setAnimation("anim/guide.json")
                    binding.ivProxy.repeatCount = LottieDrawable.INFINITE
                    binding.ivProxy.repeatMode = LottieDrawable.RESTART
                    binding.ivProxy.playAnimation()
                }else{
                    binding.ivProxy.clearAnimation()
                    binding.ivProxy.setImageResource(R.mipmap.img_disconnected)
                }
            }
            else -> {
            }
        }

        // Only CONNECT_FAIL opens the fail report here; NOT_CONNECTED just resets the views.
        if (state == WohooProxyState.CONNECT_FAIL) {
            val bundle = Bundle().apply {
                putBoolean("failReport", true)
            }
            nextActivity(ReportActivity::class.java, bundle)
        }
    }

    /**
     * isAlive decides whether the tap disconnects or connects. Disconnect runs in a coroutine, and
     * its state change comes back through handleState.
     */
    private fun handleClick() {
        if (WohooProxyManager.mInstance.isAlive()){
            FirebaseSender.write("C_stop","Port","main")
            lifecycleScope.launch {
                WohooProxyManager.mInstance.disconnect()
            }
        }else{
            whShare.edit().putBoolean("SPKEY_GUIDE_VPN",false).apply()
            connectOperation()
        }
    }

    private fun connectOperation() {
        var item = WohooPingManager.mInstance.getGoodProxy()
        // With no proxy available yet, no timeout is started and nothing is connected.
        if (item == null){
            Toast.makeText(this,"please wait a monent, still loading data",Toast.LENGTH_SHORT).show()
        }else{
            // The connecting timeout runs beside the connect.
            timeDownJob = timeDown()
            lifecycleScope.launch {
                FirebaseSender.write("C_start","Port","main")
                WohooProxyManager.mInstance.connect(this@MainActivity,item)
            }
        }
    }

    /**
     * Checks the state once after each second for the number of seconds saved under
     * SPKEY_CONNECTING_TIME, 7 by default, so checks run at 1 s through 7 s. From the third check
     * on, fullAdHelper is used at most once, on the first tick where readyComplete is true.
     * showInt is true while that callback is pending, and firstInt becomes false once the helper
     * has been used.
     */
    private fun timeDown() = lifecycleScope.launch {
        val connectTime = whShare.getInt("SPKEY_CONNECTING_TIME",7) //默认7s
        var showInt = false
        var firstInt = true
        var countingDown = true
        for (index in 1..connectTime) {
            delay(1000)
            val state = WohooProxyManager.mInstance.proxyState
            WohooLog.i("timeDown", "time down check state=$state")

            if (index >= 3) {
                if (firstInt && fullAdHelper.readyComplete()) {
                    WohooLog.i("timeDown", "show int")
                    showInt = true
                    firstInt = false
                    // Runs after the loop may have moved on. CONNECTED is reported here without
                    // the helper, because firstInt is already false. NOT_CONNECTED is reported
                    // only once countingDown is false; while the loop is still running, later
                    // ticks pick up CONNECTED.
                    fullAdHelper.callback {
                        WohooLog.i("timeDown", "dismiss int")
                        showInt = false
                        val realState = WohooProxyManager.mInstance.proxyState
                        if (realState == WohooProxyState.CONNECTED) {
                            WohooLog.i("timeDown", "handle state = CONNECTED")
                            handleConnected(firstInt)
                            this@launch.cancel()
                        } else if (!countingDown){
                            if (realState == WohooProxyState.NOT_CONNECTED) {
                                WohooLog.i("timeDown", "handle state = NOT_CONNECTED")
                                val bundle = Bundle().apply {
                                    putBoolean("failReport", true)
                                }
                                nextActivity(ReportActivity::class.java, bundle)
                            }
                        }
                    }
                } else if (!firstInt && !showInt && state == WohooProxyState.CONNECTED) {
                    handleConnected(firstInt)
                    this@launch.cancel()
                    return@launch
                }
            }
        }

        // Tells a still-pending helper callback that the loop is over, so it must report a failure
        // itself.
        countingDown = false
        // Still connecting when time runs out: the connect is aborted and reported. The fail
        // report opens now unless the helper callback is pending, in which case that callback
        // decides. The report goes through fullAdHelper only if the helper was not used during
        // this connect.
        if (WohooProxyManager.mInstance.proxyState == WohooProxyState.CONNECTING){
            WohooLog.i("timeDown", "over time handle state = CONNECTING")
            WohooProxyManager.mInstance.disconnect()
            WohooProxyManager.mInstance.reportApi()
            if (!showInt) {
                WohooLog.i("timeDown", "over time go report")
                val bundle = Bundle().apply {
                    putBoolean("failReport", true)
                }
                if (firstInt) {
                    fullAdHelper.nextActivity(ReportActivity::class.java, bundle)
                } else {
                    nextActivity(ReportActivity::class.java, bundle)
                }
            }
        } else if (!showInt && WohooProxyManager.mInstance.proxyState == WohooProxyState.CONNECTED) {
            WohooLog.i("timeDown", "over time go report")
            handleConnected(firstInt)
            this@launch.cancel()
        }
    }

    /**
     * Nulling the field makes a second call a no-op.
     */
    private fun cancelTimeDownJob() {
        timeDownJob?.cancel()
        timeDownJob = null
    }

    /**
     * Shows the connected look and opens ReportActivity. With first true the report opens through
     * fullAdHelper; with false it opens directly. timeDown passes false once it has already used
     * the helper, so the helper is not used twice in one connect.
     */
    internal fun handleConnected(first: Boolean) {

        binding.ivState.isVisible = true
        binding.tvState.isVisible = true
        binding.tvState.setTextColor(resources.getColor(R.color.white))
        binding.tvState.text = "Connected"
        // Stops the Lottie animation before the still image replaces it.
        binding.ivProxy.clearAnimation()
        binding.ivProxy.setImageResource(R.mipmap.img_connected)

        if (first) {
            fullAdHelper.nextActivity(ReportActivity::class.java)
        } else {
            nextActivity(ReportActivity::class.java)
        }
    }

    /**
     * Wraps a click so it only runs when allowed. While the proxy is CONNECTING the click is
     * dropped with a toast. Otherwise CommonActivity.outside decides: REQUESTING shows a loading
     * toast, REQUEST_FALSE shows outsideDialog, and REQUEST_TRUE runs block. Any other value drops the click silently.
     */
    private fun setBlockClick(v:View, block: View.OnClickListener): View.OnClickListener {
        return object: View.OnClickListener{
            /**
             * Passes the view that was actually clicked to block, which is how goFunction receives
             * the tile's id.
             */
            override fun onClick(v: View?) {
                if (WohooProxyManager.mInstance.proxyState == WohooProxyState.CONNECTING){
                    Toast.makeText(this@MainActivity,"VPN is connecting, please wait a moment.",Toast.LENGTH_SHORT).show()
                    return
                }
                if (CommonActivity.outside == CommonConst.REQUESTING) {
                    Toast.makeText(this@MainActivity,"please wait a moment, still loading data",Toast.LENGTH_SHORT).show()
                } else if (CommonActivity.outside == CommonConst.REQUEST_FALSE){
                    outsideDialog.show()
                } else if (CommonActivity.outside == CommonConst.REQUEST_TRUE){
                    block.onClick(v)
                }
            }
        }
    }

    /**
     * FunctionActivity opens only when fullAdHelper invokes this lambda for the "func_into" place;
     * the tile id travels as "functionId".
     */
    private fun goFunction (id: Int){
        val bundle = Bundle().apply {
            putInt("functionId",id)
        }
        fullAdHelper.extraCallback("func_into"){
            nextActivity(FunctionActivity::class.java,bundle)
        }
    }

    override fun getDataResId(): Int = BR.vm

    override fun getLayoutResId(): Int = R.layout.activity_main

    override fun getVmClass(): Class<MainViewModel> = MainViewModel::class.java

    /**
     * Leaving the screen during a connect aborts both the connect and its timeout, so no timeout
     * report opens in the background. The event is logged as "other", to tell it apart from the
     * "main" stop in handleClick.
     */
    override fun onStop() {
        super.onStop()
        if (WohooProxyManager.mInstance.proxyState == WohooProxyState.CONNECTING){
            FirebaseSender.write("C_stop", "Port", "other")
            lifecycleScope.launch {
                WohooProxyManager.mInstance.disconnect()
            }
            cancelTimeDownJob()
        }
    }

}
