package com.base.bean

/** One global search hit; which fields are filled depends on the search type. */
data class SearchVideoItem(
    val id: Long = 0,
    val title: String = "",
    val described: String = "",
    val cover: String = "",
    val count: Int = 0,
    val nickname: String = "",
    val userNo: String = "",
    val photo: String? = null,
    val coverUrl: String? = null,
    val description: String? = null,
    val nickName: String? = null
)
