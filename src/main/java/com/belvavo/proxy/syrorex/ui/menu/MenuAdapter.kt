/*
 * Binds MenuBean items into data-bound rows for a RecyclerView. On bind, each row gets its item,
 * its icon stored as the view tag, and the shared click callback. That lets one listener tell the
 * rows apart.
 */
package com.belvavo.proxy.syrorex.ui.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belvavo.proxy.common.base.CommonViewHolder
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ItemMenuBinding

class MenuAdapter(ctx: Context, var mList: List<MenuBean>) :
    RecyclerView.Adapter<CommonViewHolder>() {

    private val inflate = LayoutInflater.from(ctx)
    var callback: View.OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        return CommonViewHolder(
            DataBindingUtil.inflate<ItemMenuBinding>(
                inflate, R.layout.item_menu, parent, false
            ).root
        )
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        // If the row view carries no binding, the row is left unbound.
        val binding = DataBindingUtil.getBinding<ItemMenuBinding>(holder.itemView) ?: return
        binding.item = mList[position]
        binding.root.apply {
            // The icon ID goes into the tag so the single callback can tell which row was tapped.
            tag = mList[position].icon
            // The callback is read at bind time, so rows bound before it is set keep a null
            // listener until they are rebound.
            setOnClickListener(callback)
        }
    }
}
