package com.base.global

import com.base.utils.SPUtils

/** Settings kept across restarts; "" when unset. */
object ConfigSP {
    var token: String
        get() = SPUtils.getString("token")
        set(value) = SPUtils.put("token", value)

    var userId: String
        get() = SPUtils.getString("userId")
        set(value) = SPUtils.put("userId", value)

    /** JSON array of past search words. */
    var searchHistory: String
        get() = SPUtils.getString("searchHistory")
        set(value) = SPUtils.put("searchHistory", value)
}
