/*
 * Image view that draws its content clipped to the oval inscribed in its measured bounds, so a
 * square view shows a circle. getRoundPath rebuilds the shared path on every draw from
 * measuredWidth and measuredHeight, starting at the right-middle point and sweeping 359 degrees.
 */
package com.belvavo.proxy.syrorex.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RoundView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : AppCompatImageView(context, attributeSet) {

    private val mRectF = RectF()
    private val mPath = Path()


    override fun onDraw(canvas: Canvas?) {

        canvas?.clipPath(getRoundPath())
        super.onDraw(canvas)
    }

    private fun getRoundPath(): Path {
        mPath.reset()

        mRectF.top = 0f
        mRectF.bottom = measuredHeight.toFloat()
        mRectF.left = 0f
        mRectF.right = measuredWidth.toFloat()

        mPath.moveTo(measuredWidth.toFloat(), measuredHeight / 2f)
        mPath.arcTo(mRectF, 0f, 359f)

        return mPath
    }
}
