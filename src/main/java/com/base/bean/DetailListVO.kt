package com.base.bean

/** One episode of a video. */
data class DetailListVO(
    val id: Long? = null,
    val num: Int? = null,
    val title: String? = null
)
