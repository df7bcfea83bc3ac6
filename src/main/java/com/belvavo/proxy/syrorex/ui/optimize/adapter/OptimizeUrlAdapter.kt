/*
 * Shows numbered URL rows followed by one blank footer at index mList.size, which is never bound
 * to data. Each row's more button stores the row's position in its tag and uses the click listener
 * given to the constructor, so one handler serves every row. refresh copies the incoming list and
 * then redraws everything.
 */
package com.belvavo.proxy.syrorex.ui.optimize.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belvavo.proxy.common.base.CommonViewHolder
import com.belvavo.proxy.common.utils.SizeUtils
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ItemOptimizeUrlBinding

class OptimizeUrlAdapter(
    private val ctx: Context,
    private val onClickListener: View.OnClickListener
) : RecyclerView.Adapter<CommonViewHolder>() {

    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_FOOTER = 2
    }

    private val inflater = LayoutInflater.from(ctx)
    var mList = mutableListOf<String>()

    override fun getItemViewType(position: Int): Int {
        return if (position == mList.size) VIEW_TYPE_FOOTER else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            CommonViewHolder(
                DataBindingUtil.inflate<ItemOptimizeUrlBinding>(
                    inflater,
                    R.layout.item_optimize_url,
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
        // The footer has no data binding, so it is skipped here and mList is never read past its
        // end.
        DataBindingUtil.getBinding<ItemOptimizeUrlBinding>(holder.itemView)?.apply {
            item = mList[position]
            // Row numbers shown to the user start at 1, so position 0 is labelled 1.
            index = position + 1
            btnMore.apply {
                // The shared listener can recover which URL was tapped from this tag.
                tag = position
                setOnClickListener(onClickListener)
            }
        }
    }

    override fun getItemCount(): Int {
        // One extra slot for the footer, so an empty list still yields one item.
        return mList.size + 1
    }

    fun refresh(mList: List<String>) {
        // toMutableList makes a new list, so changes to this adapter's list and to the caller's
        // list do not affect each other.
        this.mList = mList.toMutableList()
        notifyDataSetChanged()
    }

}
