/*
 * Draws a row of pointCount circles along the top edge, with the one at activePoint in the active
 * color and the rest in the normal color. onMeasure fits the row for any wrap_content dimension,
 * and setActive moves the highlight and requests a redraw.
 */
package com.belvavo.proxy.syrorex.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.belvavo.proxy.common.utils.SizeUtils

class ViewPagerIndicator @JvmOverloads constructor(ctx: Context, attributeSet: AttributeSet? = null) : View(ctx, attributeSet) {

    private val mPaint = Paint()

    private val normalColor = Color.argb(255, 0xaa, 0xec, 0xda)
    private val activeColor = Color.argb(255, 0x00, 0xd5, 0x88)

    private var pointCount = 4

    private val pointMargin by lazy {
        SizeUtils.dip2px(context, 10f)
    }
    private val pointRadius by lazy {
        SizeUtils.dip2px(context, 6f)
    }

    private var activePoint = 0


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // For example, with 4 points, pointRadius 12 px and pointMargin 20 px, width is 4*24 +
        // 3*20 = 156 and height is 24.
        val width = pointCount * pointRadius * 2 + (pointCount - 1) * pointMargin
        val height = pointRadius * 2

        // When neither dimension is wrap_content, no branch runs and the size from super.onMeasure
        // stands.
        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(width, height)
        } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(width, heightSize)
        } else if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, height)
        }

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) return

        drawPoint(canvas)

    }

    private fun drawPoint(canvas: Canvas) {
        mPaint.color = normalColor

        var pointCenterX: Float
        val pointCenterY = pointRadius.toFloat()

        for (i in 0 until pointCount) {
            // Each center is one diameter plus one margin further right; with radius 12 and margin
            // 20, point 1 sits at 44 + 12 = 56.
            pointCenterX = (pointRadius * 2 + pointMargin) * i + pointRadius.toFloat()
            if (i == activePoint) {
                mPaint.color = activeColor
            } else {
                mPaint.color = normalColor
            }
            canvas.drawCircle(pointCenterX, pointCenterY, pointRadius.toFloat(), mPaint)
        }
    }


    /**
     * An index outside 0 until pointCount leaves every point in the normal color; postInvalidate
     * lets this be called off the UI thread.
     */
    fun setActive(index: Int) {
        activePoint = index
        postInvalidate()
    }
}
