package com.base.bean

import java.io.Serializable

/** Device details from DeviceUtils.getInfo (android.os.Build fields). */
data class EquipBean(
    val incremental: String = "",
    val model: String = "",
    val display: String = "",
    val fingerprint: String = "",
    val manufacturer: String = "",
    val user: String = "",
    val hardware: String = "",
    val host: String = "",
    val time: String = ""
) : Serializable
