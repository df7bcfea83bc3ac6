/*
 * Shows a centred, transparent-backed modal spinner tied to one activity. show starts a linear
 * rotation on the loading image, dismiss clears it, and cancelling with Back both closes the
 * dialog and finishes the owning activity.
 */
package com.belvavo.proxy.syrorex.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import com.belvavo.proxy.syrorex.R

class LoadingDialog(private val activity: Activity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.CENTER)
        }
        setCanceledOnTouchOutside(false) // 点击Dialog外部区域不关闭Dialog
        // Outside touches are disabled, so only Back can cancel here, and cancelling ends the page
        // as well as the dialog.
        setOnCancelListener {
            dismiss() // 设置点击返回按钮dismiss Dialog
            activity.finish() // 关闭当前页面
        }
    }

    override fun show() {
        super.show()
        // The animation starts after super.show() because the content view is set in onCreate,
        // which runs during the first show.
        findViewById<View>(R.id.iv_loading)?.apply {
            val animation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate)
            animation.interpolator = LinearInterpolator()
            startAnimation(animation)
        }
    }

    override fun dismiss() {
        findViewById<View>(R.id.iv_loading)?.apply {
            clearAnimation()
        }
        super.dismiss()
    }

}
