package com.belvavo.proxy.syrorex.utils

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.belvavo.proxy.syrorex.R

/**
 * The report's state picture: connected or disconnected.
 */
@BindingAdapter("reportIcon")
fun setReportIcon(view: ImageView, connected: Boolean) {
    view.setImageResource(if (connected) R.mipmap.img_connected else R.mipmap.img_disconnected)
}

/**
 * The report's state text: the theme colour when connected, the main text colour otherwise.
 */
@BindingAdapter("reportColor")
fun setReportColor(view: TextView, connected: Boolean) {
    view.setTextColor(view.resources.getColor(if (connected) R.color.theme_color else R.color.text_main_color))
}
