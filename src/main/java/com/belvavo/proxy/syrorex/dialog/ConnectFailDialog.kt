/*
 * Centred failure dialog, as wide as the screen less 37.5 dp. Cancel and OK both pass the clicked
 * view to the same listener and then dismiss, so the listener can tell the buttons apart only by
 * the view's id.
 */
package com.belvavo.proxy.syrorex.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.belvavo.proxy.common.utils.SizeUtils
import com.belvavo.proxy.syrorex.R

class ConnectFailDialog(
    cxt: Context,
    private val onClickListener: View.OnClickListener
) :
    Dialog(cxt) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_connect_fail)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)

        val screenWidth = SizeUtils.getScreenWidth(context)
        val dw = SizeUtils.dip2px(context, 37.5f)
        val params = window?.attributes
        // Example: a 1080 px screen with dw of 75 px (37.5 dp at density 2) gives a dialog 1005 px
        // wide.
        params?.width = screenWidth - dw
        window?.attributes = params

        findViewById<View>(R.id.btn_cancel)?.setOnClickListener {
            onClickListener.onClick(it)
            dismiss()
        }
        findViewById<View>(R.id.btn_ok)?.setOnClickListener {
            onClickListener.onClick(it)
            dismiss()
        }
    }
}
