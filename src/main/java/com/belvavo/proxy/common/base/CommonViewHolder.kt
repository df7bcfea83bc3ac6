/*
 * Plain RecyclerView holder that adds nothing to the view it wraps.
 */
package com.belvavo.proxy.common.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
