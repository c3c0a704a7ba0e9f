/*
 * Lists VideoBean items in item_video_detail rows through BaseQuickAdapter's data binding holder.
 * Each row shows the cover, the title and the episode count.
 */
package com.jalvano.bbh.adapter

import android.content.Context
import android.view.ViewGroup

import com.base.loadImg
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.jalvano.bbh.R
import com.jalvano.bbh.bean.VideoBean
import com.jalvano.bbh.databinding.ItemVideoDetailBinding

class VideoAdapter : BaseQuickAdapter<VideoBean, DataBindingHolder<ItemVideoDetailBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<ItemVideoDetailBinding> {
        return DataBindingHolder(R.layout.item_video_detail, parent)
    }

    override fun onBindViewHolder(
        holder: DataBindingHolder<ItemVideoDetailBinding>,
        position: Int,
        item: VideoBean?
    ) {
        val binding = holder.binding
        // When the item is null, nothing is bound.
        item?.run {
            binding.ivLogo.loadImg(cover)
            binding.tvName.text = title
            // Wraps the episode count in a label; for example, allCount 30 is shown as "全30集".
            binding.tvAll.text = "全${allCount}集"
        }
    }
}
