package com.belvavo.proxy.syrorex.ui.optimize.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belvavo.proxy.syrorex.ui.optimize.fragment.OptimizeAppFragment
import com.belvavo.proxy.syrorex.ui.optimize.fragment.OptimizeUrlFragment

class OptimizeAdapter(private val ctx: FragmentActivity) : FragmentStateAdapter(ctx) {
    /**
     * The pager and the activity both reach the same lazily created instances through these
     * properties. In a recreated activity they are the pages the pager restored (tagged "f" and
     * the position).
     */
    val appFragment: OptimizeAppFragment by lazy {
        ctx.supportFragmentManager.findFragmentByTag("f0") as? OptimizeAppFragment ?: OptimizeAppFragment()
    }
    val urlFragment: OptimizeUrlFragment by lazy {
        ctx.supportFragmentManager.findFragmentByTag("f1") as? OptimizeUrlFragment ?: OptimizeUrlFragment()
    }

    /**
     * Position 0 gives the app fragment, and every other position gives the URL fragment. Each is
     * created once and reused.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) appFragment else urlFragment
    }

    override fun getItemCount(): Int {
        return 2
    }
}
