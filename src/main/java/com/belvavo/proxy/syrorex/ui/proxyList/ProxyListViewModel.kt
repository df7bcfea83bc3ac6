/*
 * Builds the proxy list for the proxy list screen on the IO dispatcher, using the ping manager's
 * good proxy and its proxy list. It flags which proxy shows as selected and publishes the good
 * proxy through goodProxy LiveData. refreshList fetches a fresh list from the API through
 * ProxyDataManager.
 */
package com.belvavo.proxy.syrorex.ui.proxyList

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.belvavo.proxy.common.base.CommonViewModel
import com.belvavo.proxy.common.internet.WhProxy
import com.belvavo.proxy.common.internet.WhProxyList
import com.belvavo.proxy.proxy.WohooProxyManager
import com.belvavo.proxy.proxy.ping.WohooPingManager
import com.belvavo.proxy.syrorex.dataManager.ProxyDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProxyListViewModel : CommonViewModel() {
    val goodProxy = MutableLiveData<WhProxy>()

    override fun onActivityStateChanged(event: Lifecycle.Event) {

    }

    suspend fun getProxyList(): List<WhProxy> {
        return withContext(Dispatchers.IO) {
            val isVpnStart = WohooProxyManager.mInstance.isAlive()
            val goodProxy = WohooPingManager.mInstance.getGoodProxy()
            // With no good proxy the screen gets an empty list, and goodProxy is not updated.
            if (goodProxy == null) {
                return@withContext listOf()
            }

            this@ProxyListViewModel.goodProxy.postValue(goodProxy)
            // This sets selected on the ping manager's own list objects, and that same list is
            // returned. While the VPN is alive, the proxy whose host matches the last proxy in use
            // is marked. Otherwise the good proxy's host is marked.
            WohooPingManager.mInstance.proxyList.forEach {
                if (isVpnStart) {
                    it.selected = it.host == WohooProxyManager.mInstance.lastProxy?.host
                } else {
                    if (goodProxy.host == it.host) {
                        it.selected = true
                    } else {
                        it.selected = false
                    }
                }
            }
            return@withContext WohooPingManager.mInstance.proxyList
        }
    }

    suspend fun refreshList(): WhProxyList? {
        return ProxyDataManager.getProxyListByApi()
    }
}
