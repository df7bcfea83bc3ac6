/*
 * Confirmation dialog that reports the chosen button to onClick as OK or CANCEL and shows an icon
 * matching the function it was opened for.
 */
package com.belvavo.proxy.syrorex.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import com.belvavo.proxy.syrorex.R

class StopDialog(ctx: Context) : Dialog(ctx) {

    companion object {
        const val OK = 1
        const val CANCEL = 2
    }

    var onClick: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_stop)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.CENTER)
        }
        // OK leaves the dialog open, so whoever receives onClick decides whether to close it;
        // Cancel dismisses first and then reports.
        findViewById<View>(R.id.btn_ok)?.apply {
            setOnClickListener {
                onClick?.invoke(OK)
            }
        }
        findViewById<View>(R.id.btn_cancel)?.apply {
            setOnClickListener {
                dismiss()
                onClick?.invoke(CANCEL)
            }
        }
    }

    fun show(functionId:Int) {
        super.show()
        // The icon is set after super.show() so the view exists. Any id other than the security
        // and speed layouts, including 0, falls back to the booster picture.
        val imageId = when (functionId) {
            R.id.layout_security -> R.mipmap.pic_security
            R.id.layout_speed -> R.mipmap.pic_test
            else -> R.mipmap.pic_booster
        }
        findViewById<ImageView>(R.id.iv_icon)?.apply {
            setImageResource(imageId)
        }
    }
}
