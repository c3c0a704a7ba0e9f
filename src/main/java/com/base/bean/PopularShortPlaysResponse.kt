/*
 * Wraps a list of PopularShortPlays entries that defaults to null, not empty.
 */
package com.base.bean

data class PopularShortPlaysResponse(
    val popularShortPlaysList: List<PopularShortPlays>? = null
)
