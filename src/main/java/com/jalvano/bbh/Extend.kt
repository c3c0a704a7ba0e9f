/*
 * Turns SDK dramas and VideoLateRespVO records into the shared VideoBean, where type tells them
 * apart (0 and 1). The drama mapping fills dramaId and dramaIndex, and the other mapping fills
 * videoId.
 */
package com.jalvano.bbh

import com.base.bean.VideoLateRespVO
import com.bytedance.sdk.djx.model.DJXDrama
import com.jalvano.bbh.bean.VideoBean

/**
 * Marks SDK dramas with type 0.
 */
fun DJXDrama.toVideoBean(): VideoBean {
    return VideoBean(
        title = this.title,
        desc = this.desc,
        cover = this.coverImage,
        allCount = this.total,
        type = 0,
        dramaId = this.id,
        dramaIndex = this.index,
    )
}

/**
 * Marks these with type 1. Null fields become "", 0 or 0L.
 */
fun VideoLateRespVO.toVideoBean(): VideoBean {
    return VideoBean(
        title = this.title ?: "",
        desc = this.described ?: "",
        cover = this.cover ?: "",
        allCount = this.count ?: 0,
        type = 1,
        videoId = this.id ?: 0L,
    )
}
