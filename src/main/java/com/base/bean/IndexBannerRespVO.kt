package com.base.bean

/**
 * 轮播数据实体
 */
data class IndexBannerRespVO(
    val id: Long? = null,
    val type: Int? = null,
    val infoId: Long? = null,
    val dramaId: Int? = null,
    val linkUrl: String? = null,
    val cover: String? = null
)
