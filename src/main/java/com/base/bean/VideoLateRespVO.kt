/*
 * Immutable holder for one video record with nested actor and detail lists; every property is
 * nullable and defaults to null, so any omitted value stays null.
 */
package com.base.bean

/**
 * As a data class, equals, hashCode and copy use all twenty-one properties, including both nested
 * lists.
 */
data class VideoLateRespVO(
	val id: Long? = null,
	val title: String? = null,
	val described: String? = null,
	val actorList: List<VideoActorVO>? = null,
	val cover: String? = null,
	val shortCover: String? = null,
	val type: Int? = null,
	val peas: String? = null,
	val classify: String? = null,
	val channelType: String? = null,
	val tag: String? = null,
	val state: Int? = null,
	val count: Int? = null,
	val num: Int? = null,
	val dyAlbumId: Long? = null,
	val dramaId: String? = null,
	val lookText: String? = null,
	val isFree: Int? = null,
	val isDemand: Int? = null,
	val detailList: List<DetailListVO>? = null,
	val watchNum: Int? = null
)
