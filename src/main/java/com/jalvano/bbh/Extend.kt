package com.jalvano.bbh

import com.base.bean.VideoLateRespVO
import com.bytedance.sdk.djx.model.DJXDrama
import com.jalvano.bbh.bean.VideoBean

/**
 * Marks SDK dramas with source 0.
 */
fun DJXDrama.toVideoBean(): VideoBean {
    return VideoBean(
        title = this.title,
        describe = this.desc,
        cover = this.coverImage,
        count = this.total,
        source = 0,
        this.id,
        this.index,
    )
}

/**
 * Marks these with source 1. Null fields become "", 0 or 0L.
 */
fun VideoLateRespVO.toVideoBean(): VideoBean {
    return VideoBean(
        title = this.title ?: "",
        describe = this.described ?: "",
        cover = this.cover ?: "",
        count = this.count ?: 0,
        source = 1,
        id = this.id ?: 0L,
        watchNum = this.watchNum ?: 0,
    )
}
