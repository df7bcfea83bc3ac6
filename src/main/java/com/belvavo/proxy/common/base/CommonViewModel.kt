package com.belvavo.proxy.common.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * ViewModelActivity adds it as a lifecycle observer and shows each _toast value as a toast.
 */
abstract class CommonViewModel : ViewModel(), LifecycleEventObserver {

    val _toast = MutableLiveData<String>()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        onActivityStateChanged(event)
    }

    abstract fun onActivityStateChanged(event: Lifecycle.Event)
}
