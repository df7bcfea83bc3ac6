/*
 * Fetches the user's IP record and exposes it through positionInfo for the bound layout. When the
 * activity reports ON_CREATE, a coroutine in viewModelScope runs getPosition. getPosition calls
 * getUserIp on the IO dispatcher. A success passes the response's data to setPosition, and a
 * failure posts its message to the inherited _toast.
 */
package com.belvavo.proxy.syrorex.ui.position

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belvavo.proxy.common.base.CommonViewModel
import com.belvavo.proxy.common.internet.WhUserIp
import com.belvavo.proxy.internet.wohooApi
import com.belvavo.proxy.internet.callAdapterFactory.ResponseWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PositionViewModel : CommonViewModel() {
    /**
     * Stays empty until a request succeeds; a failed request leaves any earlier value in place.
     */
    val positionInfo = MutableLiveData<WhUserIp>()

    override fun onActivityStateChanged(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                viewModelScope.launch {
                    getPosition()
                }
            }
            else -> {}
        }
    }

    private suspend fun getPosition() = withContext(Dispatchers.IO) {
        val result = wohooApi().getUserIp()
        when (result) {
            is ResponseWrapper.Failed -> _toast.postValue(result.message)
            is ResponseWrapper.Success -> setPosition(result.response.data)
        }
    }

    private suspend fun setPosition(data: WhUserIp) = withContext(Dispatchers.Main) {
        positionInfo.postValue(data)
    }
}
