/*
 * Holds one long video entry: its cover, description, uploader name and icon, and id. The entry
 * can be passed in a Parcel, and writeToParcel and CREATOR must agree on the order in which they
 * handle the five strings.
 */
package com.jalvano.bbh.bean

import android.os.Parcel
import android.os.Parcelable

data class LongVideoBean(
    var videoCover: String = "",
    var desc: String = "",
    var userName: String = "",
    var userIcon: String = "",
    var videoId: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in a fixed order that createFromParcel reads back in the same order, so
     * adding or reordering a field means changing both places together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoCover)
        dest.writeString(desc)
        dest.writeString(userName)
        dest.writeString(userIcon)
        dest.writeString(videoId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LongVideoBean> = object : Parcelable.Creator<LongVideoBean> {
            override fun createFromParcel(parcel: Parcel): LongVideoBean {
                // The named arguments follow the write order. The !! holds because writeToParcel
                // writes only non-null strings, but a parcel written some other way would throw
                // here.
                return LongVideoBean(
                    videoCover = parcel.readString()!!,
                    desc = parcel.readString()!!,
                    userName = parcel.readString()!!,
                    userIcon = parcel.readString()!!,
                    videoId = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<LongVideoBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
