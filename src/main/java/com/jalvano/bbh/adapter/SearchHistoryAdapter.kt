/*
 * RecyclerView adapter whose rows are inflated from item_search_history with data binding and
 * filled from a list of strings.
 */
package com.jalvano.bbh.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.jalvano.bbh.R
import com.jalvano.bbh.databinding.ItemSearchHistoryBinding

/**
 * Each row shows one saved search keyword in tvName.
 */
class SearchHistoryAdapter : BaseQuickAdapter<String, DataBindingHolder<ItemSearchHistoryBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<ItemSearchHistoryBinding> {
        return DataBindingHolder(R.layout.item_search_history, parent)
    }

    override fun onBindViewHolder(
        holder: DataBindingHolder<ItemSearchHistoryBinding>,
        position: Int,
        item: String?
    ) {
        // A null item leaves the row untouched, so a recycled holder keeps the previous keyword
        // text.
        item?.let {
            holder.binding.tvName.text = it
        }
    }
}
