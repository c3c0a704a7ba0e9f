/*
 * Holds one page of T items with paging numbers, defaulting to zero.
 */
package com.base.bean

data class PageInfo<T>(
    val end: Int = 0,
    val limit: Int = 0,
    val list: List<T>? = null,
    val page: Int = 0,
    val start: Int = 0,
    val total: Int = 0,
    val useTotal: Boolean = false
)
