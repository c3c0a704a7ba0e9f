/*
 * Binds UserBean items into item_user rows through BaseQuickAdapter's data binding holder. Each
 * row shows the icon, the nickname and the user id.
 */
package com.jalvano.bbh.adapter

import android.content.Context
import android.view.ViewGroup

import com.base.loadImg
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.jalvano.bbh.R
import com.jalvano.bbh.bean.UserBean
import com.jalvano.bbh.databinding.ItemUserBinding

class UserAdapter : BaseQuickAdapter<UserBean, DataBindingHolder<ItemUserBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<ItemUserBinding> {
        return DataBindingHolder(R.layout.item_user, parent)
    }

    override fun onBindViewHolder(
        holder: DataBindingHolder<ItemUserBinding>,
        position: Int,
        item: UserBean?
    ) {
        val binding = holder.binding
        // When the item is null, nothing is bound.
        item?.run {
            binding.ivLogo.loadImg(icon)
            binding.tvName.text = nickname
            // Adds a label to the id; for example, userId "1024" is shown as "ID: 1024".
            binding.tvId.text = "ID: $userId"
        }
    }
}
