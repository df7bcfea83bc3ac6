/*
 * Shows the app menu as a vertical list of six rows, each built from an icon and a title. The
 * activity is the single click listener for every row. MenuAdapter tags each row with its icon
 * resource ID, and onClick switches on that tag to open the FAQ, about or optimize screens, the
 * privacy link, feedback mail or app sharing.
 */
package com.belvavo.proxy.syrorex.ui.menu

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvavo.proxy.common.base.CommonActivity
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ActivityMenuBinding
import com.belvavo.proxy.syrorex.ui.about.AboutActivity
import com.belvavo.proxy.syrorex.ui.optimize.OptimizeActivity
import com.belvavo.proxy.syrorex.ui.question.QuestionActivity
import com.belvavo.proxy.syrorex.utils.ThirdUtils

/**
 * Describe 菜单界面
 */
class MenuActivity : CommonActivity<ActivityMenuBinding>(), View.OnClickListener {

    /**
     * The adapter is built lazily on first use in initView, so getMenuList's getString calls run
     * once the activity is ready to resolve resources.
     */
    private val mAdapter: MenuAdapter by lazy {
        MenuAdapter(this, getMenuList())
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_menu
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The callback is set before the adapter is attached, because rows read it when they are
        // bound.
        mAdapter.callback = this
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MenuActivity, RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }
    }

    /**
     * Each icon ID doubles as the row's identity for onClick, so icons must stay unique and match
     * the branches there.
     */
    private fun getMenuList() = listOf(
        MenuBean(R.mipmap.i_faq, getString(R.string.menu_item_title_faq)),
        MenuBean(R.mipmap.i_about, getString(R.string.menu_item_title_about)),
        MenuBean(R.mipmap.i_privacy, getString(R.string.menu_item_title_privacy)),
        MenuBean(R.mipmap.i_opatimization, getString(R.string.menu_item_title_opatimization)),
        MenuBean(R.mipmap.i_help, getString(R.string.menu_item_title_help)),
        MenuBean(R.mipmap.i_tell, getString(R.string.menu_item_title_tell))
    )

    override fun onClick(v: View?) {
        // A null view, or a tag that is not an Int, ends the handler without doing anything.
        val icon = v?.tag as? Int ?: return
        when (icon) {
            R.mipmap.i_faq -> {
                nextActivity(QuestionActivity::class.java)
            }

            R.mipmap.i_about -> {
                nextActivity(AboutActivity::class.java)
            }

            R.mipmap.i_privacy -> {
                ThirdUtils.openLink(this, getString(R.string.privacy_url))
            }

            R.mipmap.i_opatimization -> {
                nextActivity(OptimizeActivity::class.java)
            }

            R.mipmap.i_help -> {
                ThirdUtils.feedback(this, getString(R.string.email))
            }
            // The package name is formatted into the playstore string's placeholder to build the
            // shared store link.
            R.mipmap.i_tell -> {
                ThirdUtils.shareApp(
                    this,
                    String.format(getString(R.string.playstore), "com.belvavo.proxy.syrorex")
                )
            }
            else -> {}
        }
    }
}
