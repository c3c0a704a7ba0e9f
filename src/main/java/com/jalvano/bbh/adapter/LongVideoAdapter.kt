/*
 * Binds LongVideoBean items into item_long_video rows through BaseQuickAdapter's data binding
 * holder. Each row shows the video cover, the description, the uploader's name and the uploader's
 * icon.
 */
package com.jalvano.bbh.adapter

import android.content.Context
import android.view.ViewGroup

import com.base.loadImg
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.jalvano.bbh.R
import com.jalvano.bbh.bean.LongVideoBean
import com.jalvano.bbh.databinding.ItemLongVideoBinding

class LongVideoAdapter : BaseQuickAdapter<LongVideoBean, DataBindingHolder<ItemLongVideoBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<ItemLongVideoBinding> {
        return DataBindingHolder(R.layout.item_long_video, parent)
    }

    override fun onBindViewHolder(
        holder: DataBindingHolder<ItemLongVideoBinding>,
        position: Int,
        item: LongVideoBean?
    ) {
        val binding = holder.binding
        // When the item is null, no view in the row is touched.
        item?.let {
            binding.ivLogo.loadImg(it.videoCover)
            binding.tvDesc.text = it.desc
            binding.tvName.text = it.userName
            binding.ivUserLogo.loadImg(it.userIcon)
        }
    }
}
