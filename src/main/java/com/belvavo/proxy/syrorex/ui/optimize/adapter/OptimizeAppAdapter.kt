/*
 * Shows a list of OptimizeApp cells followed by one blank footer, which always sits at index
 * mList.size. The grid span lookup and the view-type choice both test that index, so the footer
 * spans a full row and is never bound to data. Each cell stores its position in its tag and shares
 * the adapter as its click listener. A click toggles that app's checked flag in place and redraws
 * only that row.
 */
package com.belvavo.proxy.syrorex.ui.optimize.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvavo.proxy.common.base.CommonViewHolder
import com.belvavo.proxy.common.utils.SizeUtils
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ItemOptimizeAppBinding

class OptimizeAppAdapter(private val ctx: Context) : RecyclerView.Adapter<CommonViewHolder>(),
    View.OnClickListener {

    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_FOOTER = 2
    }

    /**
     * With 7 apps, positions 0 to 6 take 1 column each and position 7, the footer, takes 3,
     * filling a whole row.
     */
    val spansize = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (position == mList.size)
                3// 底部condentView 3列
            else
                1 // 正常View 1列
        }
    }

    private val inflater = LayoutInflater.from(ctx)
    var mList = emptyList<OptimizeApp>()

    override fun getItemViewType(position: Int): Int {
        return if (position == mList.size) VIEW_TYPE_FOOTER else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            CommonViewHolder(
                DataBindingUtil.inflate<ItemOptimizeAppBinding>(
                    inflater,
                    R.layout.item_optimize_app,
                    parent,
                    false
                ).root
            )
        } else {
            //$footerView 是任意高度，并且宽度充满的View
            val footerView = View(ctx)
            val height = SizeUtils.dip2px(ctx, 100f)
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
            footerView.layoutParams = layoutParams
            CommonViewHolder(footerView)
        }
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        // The footer is a plain View with no data binding, so getBinding returns null and the
        // block is skipped. This also keeps mList from being read at index mList.size.
        DataBindingUtil.getBinding<ItemOptimizeAppBinding>(holder.itemView)?.apply {
            item = mList[position]
            root.tag = position
            root.setOnClickListener(this@OptimizeAppAdapter)
        }
    }

    override fun getItemCount(): Int {
        // The extra item is the footer, so an empty list still shows one item.
        return mList.size + 1
    }

    fun refresh(mList: List<OptimizeApp>) {
        // The passed list is stored without a copy, so checked flags toggled here change the same
        // OptimizeApp objects the caller holds.
        this.mList = mList
        notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        val position = v?.tag as? Int
        position?.let {
            // Toggles the flag in place: a checked app becomes unchecked and the reverse, and only
            // that row is rebound.
            mList[position].checked = !mList[position].checked
            notifyItemChanged(position)
        }
    }
}
