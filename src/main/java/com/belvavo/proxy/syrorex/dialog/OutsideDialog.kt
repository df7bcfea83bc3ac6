/*
 * Blocking notice dialog whose only way out is the OK button, which exits the whole app through
 * WohooActivityCallback.exitApp; Back and outside touches are both disabled.
 */
package com.belvavo.proxy.syrorex.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.belvavo.proxy.common.utils.SizeUtils
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.base.WohooActivityCallback

class OutsideDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_outside)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.CENTER)
        }
        // Width is the screen width minus 37.5dp; for example, 1080px at density 2 gives 1080 - 75
        // = 1005px. The window attributes are read, changed and written back so the new width
        // applies.
        val width = SizeUtils.getScreenWidth(getContext()) - SizeUtils.dip2px(getContext(), 37.5f)
        val layoutParams = window?.attributes
        layoutParams?.width = width
        window?.attributes = layoutParams


        setCanceledOnTouchOutside(false) // 点击Dialog外部区域不关闭Dialog
        setCancelable(false)

        findViewById<View>(R.id.btn_ok)?.setOnClickListener {
            WohooActivityCallback.exitApp()
        }
    }
}
