package com.base.bean

/** Body of the global search; type 1 = videos, 2 = long videos, 3 = users. */
data class GlobalSearchForm(val keyWord: String, val page: Int, val size: Int, val type: Int)
