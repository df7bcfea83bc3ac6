/*
 * Adds a ViewModel to the binding base: it is registered as a lifecycle observer, bound to the
 * layout variable named by getDataResId, and its _toast messages are shown as short toasts.
 * Subclasses build their screen in initUI, which runs after this wiring.
 */
package com.belvavo.proxy.common.base

import android.os.Bundle
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
abstract class ViewModelActivity<DB : ViewDataBinding, VM : CommonViewModel> :
    CommonActivity<DB>() {

    /**
     * Lazy, so the ViewModel is first fetched in initView, once the binding exists.
     */
    protected val viewModel: VM by lazy {
        ViewModelProvider(this).get(getVmClass())
    }

    abstract fun getVmClass(): Class<VM>

    abstract fun getDataResId(): Int

    override fun initView(savedInstanceState: Bundle?) {
        lifecycle.addObserver(viewModel)
        binding.setVariable(getDataResId(), viewModel)
        viewModel._toast.observe(this) { s ->
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
        }

        initUI(savedInstanceState)
    }

    abstract fun initUI(savedInstanceState: Bundle?)

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }
}
