/*
 * Focusable popup, dismissed by outside touches, with Delete and Share buttons for one list item.
 * showAsDropDown records the item's position, and each button dismisses the popup and passes its
 * button code plus that stored position to callback.
 */
package com.belvavo.proxy.syrorex.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.databinding.DataBindingUtil

import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.PopupUrlBinding

class UrlPopupWindow(context: Context) : PopupWindow(context) {

    private val binding =
        DataBindingUtil.inflate<PopupUrlBinding>(LayoutInflater.from(context), R.layout.popup_url, null, false)

    /**
     * Position of the item the popup was last shown for. It stays 0 until showAsDropDown(position,
     * ...) is called, and each new show overwrites it.
     */
    private var position = 0

    companion object {
        const val BTN_DELETE = 0
        const val BTN_SHARE = 1
    }

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = binding.root

        initView()
    }

    /**
     * Receives (button code, position); for example, (BTN_SHARE, 3) after Share is tapped on item
     * 3. When it is null, clicks only dismiss the popup.
     */
    var callback: ((Int, Int) -> Unit)? = null

    private fun initView() {
        binding.btnDelete.setOnClickListener {
            dismiss()
            callback?.invoke(BTN_DELETE, position)
        }
        binding.btnShare.setOnClickListener {
            dismiss()
            callback?.invoke(BTN_SHARE, position)
        }
    }

    fun showAsDropDown(position: Int, anchor: View?, xoff: Int, yoff: Int) {
        this.position = position
        super.showAsDropDown(anchor, xoff, yoff)
    }
}
