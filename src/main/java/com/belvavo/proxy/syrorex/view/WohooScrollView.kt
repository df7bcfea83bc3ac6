/*
 * Nested scroll container that holds back an inner scrolling child until a TabLayout inside it
 * reaches the top, and hands positive-velocity flings to an inner RecyclerView. Both targets are
 * found by getTargetView's depth-first search.
 */
package com.belvavo.proxy.syrorex.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout

class WohooScrollView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    NestedScrollView(context, attributeSet) {

    /**
     * Downward pre-scroll is never consumed here. Without a TabLayout, tabTop is 0 and scrollY is
     * never below it, so nothing is consumed.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val targetView = getTargetView(this, TabLayout::class.java)
        // top is measured relative to the TabLayout's own parent.
        val tabTop = targetView?.top ?: 0

        // consume upward scrolling until the tab bar reaches the top
        if (dy > 0) {
            if (scrollY < tabTop) {
                // The whole dy is applied even past tabTop, so scrollY 90, tabTop 100 and dy 30
                // moves by 30.
                scrollBy(0, dy)
                consumed[1] = dy
            }
        }
    }

    override fun fling(velocityY: Int) {
        super.fling(velocityY)

        if (velocityY > 0) {
            val recyclerView = getTargetView(this, RecyclerView::class.java)
            (recyclerView as? RecyclerView)?.fling(0, velocityY)
        }

    }


    fun getTargetView(viewGroup: ViewGroup, clazz: Class<*>): View? {
        val count = viewGroup.childCount
        for (i in 0..count) {
            val childView = viewGroup.getChildAt(i)
            // Matches only the exact runtime class, not subclasses; a null child matches nothing.
            if (childView?.javaClass == clazz) {
                return childView
            } else if (childView is ViewGroup) {
                // A child group's subtree is searched before its later siblings, and a miss there
                // moves on to the next sibling.
                return getTargetView(childView, clazz) ?: continue
            }
        }
        return null
    }
}
