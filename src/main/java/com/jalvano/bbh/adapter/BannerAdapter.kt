/*
 * Shows a list of banner images in a RecyclerView and reports taps on them. setData replaces the
 * whole list and redraws every row. Each bound row loads its cover image and forwards a click,
 * with that banner and its position, to the listener set through setOnItemClickListener.
 */
package com.jalvano.bbh.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.base.bean.IndexBannerRespVO
import com.base.loadImg
import com.jalvano.bbh.R

class BannerAdapter : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    /**
     * The adapter's own list; setData copies entries into it, so later changes to the caller's
     * list do not reach the adapter.
     */
    private val bannerList = ArrayList<IndexBannerRespVO>()
    /**
     * Stays null until setOnItemClickListener runs, and the safe call below makes taps before then
     * do nothing.
     */
    private var onItemClickListener: ((IndexBannerRespVO, Int) -> Unit)? = null

    fun setData(list: List<IndexBannerRespVO>) {
        bannerList.clear()
        bannerList.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (IndexBannerRespVO, Int) -> Unit) {
        this.onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val banner = bannerList[position]
        // A null cover becomes an empty string, so loadImg always gets a non-null value.
        holder.imageView.loadImg(banner.cover ?: "")

        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(banner, position)
        }
    }

    override fun getItemCount(): Int = bannerList.size

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.ivBanner)
    }
}
