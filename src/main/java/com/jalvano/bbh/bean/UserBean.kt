/*
 * Holds one user: uid, nickname, userId and icon. The user can be passed in a Parcel, and
 * writeToParcel and CREATOR must handle the four strings in the same order.
 */
package com.jalvano.bbh.bean

import android.os.Parcel
import android.os.Parcelable

data class UserBean(
    var uid: String = "",
    var nickname: String = "",
    var userId: String = "",
    var icon: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the contract that createFromParcel depends on, so any field change
     * must be made in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeString(nickname)
        dest.writeString(userId)
        dest.writeString(icon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBean> = object : Parcelable.Creator<UserBean> {
            override fun createFromParcel(parcel: Parcel): UserBean {
                // Reads the fields back in write order. The !! relies on every field having been
                // written as a non-null String.
                return UserBean(
                    uid = parcel.readString()!!,
                    nickname = parcel.readString()!!,
                    userId = parcel.readString()!!,
                    icon = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<UserBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
