/*
 * Base activity that inflates a data-binding layout from the subclass's layout id, colours the
 * status bar, lets a toolbar with id action_bar close the screen, and then calls initView. Screens
 * opened through nextActivity get their extras packed into one Bundle under COMMON_BUNDLE.
 */
package com.belvavo.proxy.common.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.belvavo.proxy.common.R
import com.belvavo.proxy.common.const_.CommonConst

abstract class CommonActivity<DB : ViewDataBinding> : AppCompatActivity() {

    abstract fun getLayoutResId(): Int

    lateinit var binding: DB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutResId())
        // Setting the lifecycle owner lets LiveData bound in the layout update the views while
        // this activity is active.
        binding.lifecycleOwner = this
        setBarBgColor(R.color.status_bar_bg)
        setBarTextColor(true)
        // findViewById returns null when the layout has no view with this id, so no back handler
        // is set.
        findViewById<Toolbar>(R.id.action_bar)?.setNavigationOnClickListener {
            finish()
        }
        initView(savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
    }

    fun nextActivity(next: Class<*>, finish: Boolean = false) {
        nextActivity(next, Bundle(), finish)
    }

    fun nextActivity(next: Class<*>, bundle: Bundle, finish: Boolean = false) {
        startActivity(Intent(this, next).apply {
            putExtra(COMMON_BUNDLE, bundle)
        })
        if (finish) {
            finish()
        }
    }

    /**
     * Assigning systemUiVisibility replaces every flag: true gives dark status bar icons, and
     * false leaves only LAYOUT_STABLE.
     */
    fun setBarTextColor(black: Boolean) {
        window.decorView.systemUiVisibility =
            if (black) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    fun setBarBgColor(resId: Int) {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(resId)
    }

    companion object {
        const val COMMON_BUNDLE = "bundle"

        /**
         * Companion fields live for the whole process and are shared by every activity; outside
         * starts at CommonConst.REQUESTING.
         */
        var displayingAd = false
        var outside = CommonConst.REQUESTING
    }
}
