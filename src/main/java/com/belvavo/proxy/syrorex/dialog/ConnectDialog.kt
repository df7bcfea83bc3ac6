/*
 * Centred confirmation dialog. Cancel only dismisses. OK calls the optional view listener, then
 * the optional callback with the stored position, then dismisses. Open it with show(position) so
 * the callback gets the intended index. Plain show() reuses the last stored value, which starts at
 * -1.
 */
package com.belvavo.proxy.syrorex.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.belvavo.proxy.common.utils.SizeUtils
import com.belvavo.proxy.syrorex.R

class ConnectDialog(cxt: Context) : Dialog(cxt) {

    var onClickListener: View.OnClickListener? = null
    var onClickOk: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_connect)

        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)

        val screenWidth = SizeUtils.getScreenWidth(context)
        // Width is screen width less 37.5 dp, centred, leaving about 18.75 dp on each side.
        val dw = SizeUtils.dip2px(context, 37.5f)
        val params = window?.attributes
        params?.width = screenWidth - dw
        window?.attributes = params

        findViewById<View>(R.id.btn_cancel)?.setOnClickListener { dismiss() }
        findViewById<View>(R.id.btn_ok)?.setOnClickListener {
            onClickListener?.onClick(it)
            onClickOk?.invoke(position)
            dismiss()
        }
    }

    /**
     * -1 means no position has been given through show(Int).
     */
    var position = -1

    fun show(position: Int) {
        // The position is stored before showing, so it is set before any click can happen.
        this.position = position
        super.show()
    }
}
