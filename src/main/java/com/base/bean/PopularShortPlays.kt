/*
 * Holds one short-play entry; every field is nullable and defaults to null, so absent values still
 * construct.
 */
package com.base.bean

data class PopularShortPlays(
    val id: Long? = null,
    val infoId: Long? = null,
    val tag: String? = null,
    val title: String? = null,
    val described: String? = null,
    val cover: String? = null,
    val count: Int? = null,
    val dramaId: Int? = null,
    val lookText: String? = null,
)
