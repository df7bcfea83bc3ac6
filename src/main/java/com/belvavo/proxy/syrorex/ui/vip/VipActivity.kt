package com.belvavo.proxy.syrorex.ui.vip

import android.os.Bundle
import com.belvavo.proxy.common.base.CommonActivity
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ActivityVipBinding

class VipActivity : CommonActivity<ActivityVipBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.text = "VIP"
        binding.tvContent.text = "Faster servers and no ads are coming to VIP members."
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_vip
    }
}
