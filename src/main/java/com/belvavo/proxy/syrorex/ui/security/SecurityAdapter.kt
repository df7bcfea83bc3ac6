/*
 * Binds a list of title and content pairs to item_security rows, replacing the whole list on each
 * update.
 */
package com.belvavo.proxy.syrorex.ui.security

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belvavo.proxy.common.base.CommonViewHolder
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ItemSecurityBinding

class SecurityAdapter(cxt: Context) : RecyclerView.Adapter<CommonViewHolder>() {


    private var mList = listOf<SecurityItem>()
    private val inflater = LayoutInflater.from(cxt)

    /**
     * Swaps in the caller's list and redraws every row; the list starts empty, so nothing shows
     * until the first call.
     */
    fun update(mList: List<SecurityItem>) {
        this.mList = mList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val binding: ItemSecurityBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_security, parent, false)
        return CommonViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        // Rows are inflated through DataBindingUtil in onCreateViewHolder, which lets getBinding
        // find the binding here; if none is found the row is left unbound.
        val binding = DataBindingUtil.getBinding<ItemSecurityBinding>(holder.itemView)
            ?: return
        binding.tvTitle.text = mList[position].title
        binding.tvContent.text = mList[position].content
    }

    override fun getItemCount(): Int = mList.size
}
