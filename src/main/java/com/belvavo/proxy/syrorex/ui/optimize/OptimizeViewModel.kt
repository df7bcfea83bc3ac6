/*
 * A view model for this screen that keeps no state and ignores every lifecycle event.
 */
package com.belvavo.proxy.syrorex.ui.optimize

import androidx.lifecycle.Lifecycle
import com.belvavo.proxy.common.base.CommonViewModel

class OptimizeViewModel : CommonViewModel() {

    override fun onActivityStateChanged(event: Lifecycle.Event) {
    }

}
