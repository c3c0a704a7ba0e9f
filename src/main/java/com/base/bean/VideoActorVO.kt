/*
 * Holds one actor's fields as nullable strings, all defaulting to null.
 */
package com.base.bean

data class VideoActorVO(
    val actorId: String? = null,
    val name: String? = null,
    val photo: String? = null,
    val type: String? = null
)
