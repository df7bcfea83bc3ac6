/*
 * Binds each QuestionBean to an item_question row through data binding. The list is replaced only
 * by refreshList, which then redraws every row.
 */
package com.belvavo.proxy.syrorex.ui.question

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belvavo.proxy.common.base.CommonViewHolder
import com.belvavo.proxy.syrorex.R
import com.belvavo.proxy.syrorex.databinding.ItemQuestionBinding

class QuestionAdapter(ctx: Context) : RecyclerView.Adapter<CommonViewHolder>() {
    private var mList = listOf<QuestionBean>()
    private val inflater = LayoutInflater.from(ctx)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        return CommonViewHolder(
            DataBindingUtil.inflate<ItemQuestionBinding>(inflater, R.layout.item_question, parent, false).root
        )
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        // Rows come only from DataBindingUtil.inflate in onCreateViewHolder, so the binding is
        // expected. If it is missing, the row is left unbound instead of throwing.
        val binding = DataBindingUtil.getBinding<ItemQuestionBinding>(holder.itemView) ?: return
        binding.item = mList[position]
    }

    override fun getItemCount(): Int = mList.size

    /**
     * The given list is stored as is, with no copy and no diffing.
     */
    fun refreshList(mList: List<QuestionBean>) {
        this.mList = mList
        notifyDataSetChanged()
    }
}
