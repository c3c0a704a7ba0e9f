/*
 * Stores the login token and cached user info through SPUtils and tells registered listeners
 * whenever a token is written.
 */
package com.base.account

import com.base.bean.EquipBean
import com.base.utils.SPUtils

object AccountUtils {
    /**
     * Nothing here removes listeners.
     */
    val changeList by lazy { mutableListOf<LoginStatusListener>() }
    fun addChangeListener(listener: LoginStatusListener) {
        changeList.add(listener)
    }

    var token: String
        get() = SPUtils.getString("CONTSANTS_MY_ACCOUNT", "")
        set(value) {
            SPUtils.put("CONTSANTS_MY_ACCOUNT", value)
            // Each write notifies, even if the value is unchanged; an empty token reports false.
            changeList.forEach { listener ->
                listener.onChange(value.isNotEmpty())
            }
        }


    /**
     * Missing or unparsable stored JSON yields a new EquipBean, never null.
     */
    var userInfo: EquipBean
        get() = SPUtils.mk.decodeString("CONSTANTS_USER_INFO")?.let {
            try {
                SPUtils.gson.fromJson(it, EquipBean::class.java)
            } catch (e: Exception) {
                null
            }
        } ?: EquipBean()
        set(value) {
            SPUtils.put("CONSTANTS_USER_INFO", value)
        }
}
