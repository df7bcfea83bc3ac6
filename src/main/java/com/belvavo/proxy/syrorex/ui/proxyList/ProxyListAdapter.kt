/*
 * Feeds a RecyclerView with proxy rows plus one extra slot that shows the shared container
 * FrameLayout, which callers reach through the public container field. getItemViewType decides
 * where that slot sits. onBindViewHolder maps every other position back to a list index through
 * getRealPosition. refresh swaps the list and redraws every row. Each row carries its list index
 * in its tag and the constructor's click listener, so the listener can read the tag to find the
 * tapped proxy.
 */
package com.belvavo.proxy.syrorex.ui.proxyList

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belvavo.proxy.common.base.CommonViewHolder
import com.belvavo.proxy.common.internet.WhProxy
import com.belvavo.proxy.common.utils.SizeUtils
import com.belvavo.proxy.common.utils.WohooLog
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ItemProxyListBinding

class ProxyListAdapter(private val cxt: Context, private val onClickListener: View.OnClickListener) :
    RecyclerView.Adapter<CommonViewHolder>() {

    companion object {
        private const val VIEW_TYPE_NAV = 1
        private const val VIEW_TYPE_NORMAL = 0
    }

    /**
     * Assigning this directly does not notify the RecyclerView, while refresh does both.
     */
    var mList = listOf<WhProxy>()
    private val inflater = LayoutInflater.from(cxt)

    /**
     * The one view shown in the extra slot; onCreateViewHolder gives it full width, wrapped height
     * and a 15dp bottom margin before wrapping it in a holder.
     */
    val container: FrameLayout = FrameLayout(cxt)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        if (viewType == VIEW_TYPE_NAV) {
            container.layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { bottomMargin = SizeUtils.dip2px(cxt, 15f) }
            return CommonViewHolder(container)
        } else {
            return CommonViewHolder(
                DataBindingUtil.inflate<ItemProxyListBinding>(inflater, R.layout.item_proxy_list, parent, false).root
            )
        }
    }

    override fun onViewAttachedToWindow(holder: CommonViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    /**
     * itemCount is mList.size + 1, so the slot goes at position 3 once there are at least 3
     * proxies. For 5 proxies, positions 0-2 and 4-5 are rows and 3 is the slot. For 2 proxies,
     * itemCount is 3 and the slot is at position 2, the end. For an empty list the slot is the
     * only item, at position 0.
     */
    override fun getItemViewType(position: Int): Int {
        //数据不少于3条时在第3位插入容器，否则放在末尾
        val isNormalPosition = if (itemCount > 3) {
            position != 3
        } else {
            position != mList.size
        }
        return if (isNormalPosition) {
            VIEW_TYPE_NORMAL
        } else {
            VIEW_TYPE_NAV
        }
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val viewType = getItemViewType(position)

        if (viewType == VIEW_TYPE_NAV) {
            // The container needs no data, so it is only redrawn and the row binding below is
            // skipped.
            holder.itemView.postInvalidate()
            return
        }

        val binding = DataBindingUtil.getBinding<ItemProxyListBinding>(holder.itemView) ?: return
        binding.item = mList[getRealPosition(position)]
        // The tag is the list index, not the adapter position, so handlers can index mList with it
        // directly.
        binding.root.tag = getRealPosition(position)
        binding.root.setOnClickListener(onClickListener)
    }

    /**
     * The extra item is the container slot, counted even when mList is empty.
     */
    override fun getItemCount(): Int = mList.size + 1

    /**
     * Undoes the slot's shift. Positions before 3 are unchanged, and later ones drop by one:
     * position 4 gives index 3. This only holds because getItemViewType never sends the slot
     * position here.
     */
    private fun getRealPosition(position: Int): Int {
        val realPosition = if (position < 3) {
            position
        } else {
            position - 1
        }
        WohooLog.i("getRealPosition", "position=${position},realPosition=${realPosition}")
        return realPosition
    }

    fun refresh(mList: List<WhProxy>) {
        this.mList = mList
        notifyDataSetChanged()
    }
}
