/*
 * Builds a device identifier as the SHA1 of build properties and caches it in SPUtils storage, so
 * later calls return the stored value rather than recomputing it.
 */
package com.base.utils

import android.os.Build
import com.base.bean.EquipBean
import com.base.extend.encryptSHA1

object DeviceUtils {

    /**
     * 获取设备ID，首次由设备信息的SHA1生成并缓存
     */
    fun getDevicesId(): String {
        if (SPUtils.getString("CONSTANTS_DEVICES_ID", "").isEmpty()) {
            SPUtils.put("CONSTANTS_DEVICES_ID", getInfo().toString().encryptSHA1())
        }
        return SPUtils.getString("CONSTANTS_DEVICES_ID", "")
    }

    /**
     * getDevicesId hashes the toString of this bean, so changing these fields changes any newly
     * generated ID.
     */
    fun getInfo(): EquipBean {
        return EquipBean(
            Build.VERSION.INCREMENTAL,
            Build.MODEL,
            Build.DISPLAY,
            Build.FINGERPRINT,
            Build.MANUFACTURER,
            Build.USER,
            Build.HARDWARE,
            Build.HOST,
            Build.TIME.toString()
        )
    }
}
