/*
 * Centred confirmation dialog for an exchange, as wide as the screen less 37.5 dp. OK passes the
 * stored position to the callback and dismisses; cancel only dismisses. The position starts at 0
 * and is replaced by show(Int).
 */
package com.belvavo.proxy.syrorex.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.belvavo.proxy.common.utils.SizeUtils
import com.belvavo.proxy.syrorex.R

/**
 * 兑换dialog
 */
class ExchangeDialog(
    cxt: Context,
    private val onClickListener: (Int) -> Unit
) : Dialog(cxt) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_exchange)

        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)

        val screenWidth = SizeUtils.getScreenWidth(context)
        val dw = SizeUtils.dip2px(context, 37.5f)
        val params = window?.attributes
        params?.width = screenWidth - dw
        window?.attributes = params

        findViewById<View>(R.id.btn_cancel)?.setOnClickListener { dismiss() }
        findViewById<View>(R.id.btn_ok)?.setOnClickListener {
            onClickListener.invoke(position)
            dismiss()
        }
    }

    private var position = 0
    fun show(position: Int) {
        // Here the dialog is shown first and the position is stored after. The OK handler reads
        // the position only on a later click, so it sees the new value.
        super.show()
        this.position = position
    }


}
