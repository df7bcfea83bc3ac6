/*
 * Feeds the guide pager exactly four PrivacyFragment pages. Each page gets its position under the
 * "index" argument, which the fragment maps to an image, a title and a description.
 */
package com.belvavo.proxy.syrorex.ui.guide

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PrivacyAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        return PrivacyFragment().apply {
            arguments = Bundle().apply {
                putInt("index", position)
            }
        }
    }
}
