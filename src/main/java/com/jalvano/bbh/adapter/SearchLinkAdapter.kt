/*
 * Shows plain strings, one per item_search_link row, through BaseQuickAdapter's data binding
 * holder, putting each string into the row's name field.
 */
package com.jalvano.bbh.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.jalvano.bbh.R
import com.jalvano.bbh.databinding.ItemSearchLinkBinding

class SearchLinkAdapter : BaseQuickAdapter<String, DataBindingHolder<ItemSearchLinkBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<ItemSearchLinkBinding> {
        return DataBindingHolder(R.layout.item_search_link, parent)
    }

    override fun onBindViewHolder(
        holder: DataBindingHolder<ItemSearchLinkBinding>,
        position: Int,
        item: String?
    ) {
        val binding = holder.binding
        // When the item is null, the text view is left unset.
        item?.let {
            binding.tvName.text = it
        }
    }
}
