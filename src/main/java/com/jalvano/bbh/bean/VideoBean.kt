/*
 * Holds one video's title, description, cover, counts, type and drama/video ids with positions.
 * @Parcelize generates the Parcelable code so instances can travel between Android components.
 */
package com.jalvano.bbh.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoBean(var title: String = "",
                     var desc: String = "",
                     var cover: String = "",
                     var allCount: Int = 0,
                     var type: Int = 0,
                     val dramaId: Long = 0L,
                     val dramaIndex: Int = 0,
                     val videoId: Long = 0L,
                     val videoIndex: Int = 0
) : Parcelable
