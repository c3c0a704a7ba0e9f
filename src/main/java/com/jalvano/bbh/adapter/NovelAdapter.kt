/*
 * Lists NovStory entries in item_noval rows through BaseQuickAdapter's data binding holder. Each
 * row shows the cover, the title with its chapter count, and the description.
 */
package com.jalvano.bbh.adapter

import android.content.Context
import android.view.ViewGroup

import com.base.loadImg
import com.bytedance.sdk.nov.api.model.NovStory
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.jalvano.bbh.R
import com.jalvano.bbh.databinding.ItemNovalBinding

class NovelAdapter : BaseQuickAdapter<NovStory, DataBindingHolder<ItemNovalBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<ItemNovalBinding> {
        return DataBindingHolder(R.layout.item_noval, parent)
    }

    override fun onBindViewHolder(
        holder: DataBindingHolder<ItemNovalBinding>,
        position: Int,
        item: NovStory?
    ) {
        val binding = holder.binding
        // When the item is null, nothing is bound.
        item?.run {
            binding.ivLogo.loadImg(coverImage)
            // Adds the chapter count to the title; for example, title "A" with total 12 gives "A
            // (共12章)".
            binding.tvName.text = "$title (共${total}章)"
            binding.tvDesc.text = desc
        }

    }
}
