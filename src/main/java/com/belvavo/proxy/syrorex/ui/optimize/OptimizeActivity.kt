/*
 * Hosts a two-page pager, with the app list on page 0 and the website list on page 1, and tabs
 * titled from tabList. The activity reaches both page fragments through the adapter's lazy
 * properties. The save button calls saveData on whichever page is showing, and the add button
 * opens the URL page's add dialog. The add button is visible only while the pager reports page 1.
 * Both the back key and the toolbar's navigation button leave through fullAdHelper.extraFinish.
 */
package com.belvavo.proxy.syrorex.ui.optimize

import android.os.Bundle
import android.view.KeyEvent
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.belvavo.proxy.common.base.ViewModelActivity
import com.belvavo.proxy.syrorex.BR
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ActivityOptimizeBinding
import com.belvavo.proxy.syrorex.ui.optimize.adapter.OptimizeAdapter
import com.belvavo.proxy.syrorex.utils.FullAdHelper
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

class OptimizeActivity : ViewModelActivity<ActivityOptimizeBinding, OptimizeViewModel>() {

    private val fullAdHelper by lazy {
        FullAdHelper(this)
    }

    private val mAdapter by lazy {
        OptimizeAdapter(this)
    }

    private val tabList = listOf("APP", "WEBSITE")

    override fun initUI(savedInstanceState: Bundle?) {
        binding.actionBar.setNavigationOnClickListener { fullAdHelper.extraFinish() }
        binding.viewPager.apply {
            //先计算高度
            post {
                // This runs in post, after layout, so the measured heights are known. The pager
                // gets the scroll view's height minus the tab strip's, e.g. 1800 - 150 = 1650 px,
                // so it fills the space under the tabs.
                layoutParams.height =
                    binding.scrollView.measuredHeight - binding.tabLayout.measuredHeight
                requestLayout()
            }
            isUserInputEnabled = true
            adapter = mAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // position is the left page of the pair being shown. The button therefore
                    // appears only once page 1 fully fills the view, and it hides as soon as a
                    // drag back toward page 0 begins.
                    binding.btnAdd.isVisible = position == 1
                }
            })
        }
        // The two tab titles line up with the adapter's two pages by index. With both flags true,
        // the tabs follow changes to the adapter and jump to a page with a smooth scroll.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true) { tab, position ->
            tab.text = tabList[position]
        }.attach()
        binding.btnSave.setOnClickListener {
            saveOptimize()
        }
        binding.btnAdd.setOnClickListener {
            addUrl()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the default back handling never runs.
            fullAdHelper.extraFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun addUrl() {
        mAdapter.urlFragment.showAddDialog()
    }

    private fun saveOptimize() {
        // The coroutine is tied to the activity's lifecycle and is cancelled if the activity is
        // destroyed. Any page index other than 0 or 1 saves nothing.
        lifecycleScope.launch {
            if (binding.viewPager.currentItem == 0) {
                mAdapter.appFragment.saveData()
            } else if (binding.viewPager.currentItem == 1) {
                mAdapter.urlFragment.saveData()
            }
        }
    }

    override fun getDataResId(): Int {
        return BR.vm
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_optimize
    }

    override fun getVmClass(): Class<OptimizeViewModel> {
        return OptimizeViewModel::class.java
    }
}
