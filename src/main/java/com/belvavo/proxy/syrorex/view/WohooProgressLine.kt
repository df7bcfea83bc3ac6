/*
 * Draws a pill-shaped progress bar: a full-width background fill, then a progress fill from the
 * left edge whose width follows percent, both clipped to a rounded-end path. startAnim runs a
 * ten-second decelerating animation from 0 to 100 that sets percent and redraws each frame.
 * endAnim jumps it to the end, and release cancels it and removes its listeners.
 */
package com.belvavo.proxy.syrorex.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

class WohooProgressLine @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val mPaint = Paint()

    private val mPath = Path()
    /**
     * mRectF is reused by the path and both fills, and each one sets all four edges before using
     * it.
     */
    private val mRectF = RectF()

    private val bgColor = Color.argb(255, 0xAA, 0xEC, 0xDA)
    private val progressColor = Color.argb(255, 0x00, 0xD5, 0x88)

    private val animator by lazy {
        ValueAnimator.ofFloat(0f, 100f).apply {
            duration = 10000
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                // Dividing by 100 keeps percent in 0..1, so a value of 25 gives 0.25.
                percent = (it.animatedValue as Float) / 100
                postInvalidate()
            }
        }
    }

    private var percent: Float = 0f

    init {
        mPaint.isAntiAlias = true
    }


    override fun onDraw(canvas: Canvas?) {
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        val radius = height / 2f

        // The clip is set before any fill, so both rectangles get the rounded ends.
        canvas?.clipPath(getRadiusPath(width, height, radius))


        super.onDraw(canvas)

        if (canvas == null) return

        drawBackground(width, height, radius, canvas)

        drawProgress(width, height, radius, canvas)
    }

    /**
     * The path runs along the top, around a right semicircle of diameter height, back along the
     * bottom, and around a left semicircle.
     */
    private fun getRadiusPath(width: Float, height: Float, radius: Float): Path {
        mPath.reset()
        mPath.moveTo(radius, 0f)
        mPath.lineTo(width - radius, 0f)
        mRectF.top = 0f
        mRectF.bottom = height
        mRectF.left = width - height
        mRectF.right = width
        mPath.arcTo(mRectF, -90f, 180f)
        mPath.lineTo(radius, height)
        mRectF.top = 0f
        mRectF.bottom = height
        mRectF.left = 0f
        mRectF.right = height
        mPath.arcTo(mRectF, 90f, 180f)
        return mPath
    }

    private fun drawProgress(width: Float, height: Float, radius: Float, canvas: Canvas) {
        mPaint.color = progressColor
        mPaint.style = Paint.Style.FILL

        mRectF.top = 0f
        mRectF.bottom = height
        mRectF.left = 0f
        // For example, width 300 and percent 0.25 fill from 0 to 75.
        mRectF.right = width * percent
        canvas.drawRect(mRectF, mPaint)
    }

    private fun drawBackground(width: Float, height: Float, radius: Float, canvas: Canvas) {
        mPaint.color = bgColor
        mPaint.style = Paint.Style.FILL

        mRectF.top = 0f
        mRectF.bottom = height
        mRectF.left = 0f
        mRectF.right = width
        canvas.drawRect(mRectF, mPaint)
    }

    fun startAnim() {
        animator.start()
    }

    fun endAnim() {
        animator.end()
    }

    /**
     * Once the update listener is removed, a later startAnim no longer changes percent or redraws.
     */
    fun release() {
        animator.cancel()
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
    }
}
