package com.belvavo.proxy.syrorex.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.belvavo.proxy.ad_moudle.const_.AdConst
import com.belvavo.proxy.common.utils.SizeUtils

/**
 * Lays a transparent film over a full-screen ad for filmDuration seconds (the deploy's AdFilm). The
 * film takes touches, except in a closeSize-dp square (adClose) in the top end corner, where the
 * ad's close button is.
 */
object AdAttachUtils {
    var filmDuration = 0
    var closeSize = 0

    @SuppressLint("ClickableViewAccessibility")
    fun attachView(activity: Activity) {
        if (!AdConst.isAdActivity(activity) || filmDuration <= 0) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        if (content.findViewWithTag<View>(FILM_TAG) != null) return
        val closePx = SizeUtils.dip2px(activity, closeSize.toFloat())
        val film = View(activity)
        film.tag = FILM_TAG
        film.setOnTouchListener { view, event ->
            val atEnd = if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) event.x < closePx else event.x >= view.width - closePx
            !(atEnd && event.y < closePx)
        }
        content.addView(film, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        film.postDelayed({ content.removeView(film) }, filmDuration * 1000L)
    }

    private const val FILM_TAG = "ad_film"
}
