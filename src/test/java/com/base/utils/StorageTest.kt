/*
 * Exercises the key-value storage helpers across a second app start. Values of each supported
 * type, a Parcelable and a Serializable bean, the token and the device id are written, then
 * startApp runs again and each value must come back with its type. The second test covers defaults
 * for missing keys, malformed stored text, key removal, a rejected value type and the token
 * listener.
 */
package com.base.utils

import com.base.account.AccountUtils
import com.base.bean.EquipBean
import com.base.global.ConfigSP
import com.jalvano.bbh.bean.UserBean
import com.jalvano.bbh.startApp
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** B1: SPUtils over the MMKV stand-in, AccountUtils, DeviceUtils. */
@RunWith(RobolectricTestRunner::class)
class StorageTest {
    @Test
    fun valuesKeepTheirTypesAcrossARestart() {
        startApp()
        SPUtils.put("b", true); SPUtils.put("i", 3); SPUtils.put("f", 1.5f); SPUtils.put("d", 2.5)
        SPUtils.put("p", UserBean("u1")); SPUtils.put("e", EquipBean(model = "M")); ConfigSP.token = "tk"
        val id = DeviceUtils.getDevicesId()
        // startApp runs again here, so every read below follows a second start rather than the
        // first one.
        startApp()
        assertTrue(SPUtils.getBoolean("b")); assertEquals(3, SPUtils.getInt("i"))
        assertEquals(1.5f, SPUtils.getFloat("f")); assertEquals(2.5, SPUtils.getDouble("d"), 0.0)
        assertEquals(UserBean("u1"), SPUtils.getParcelable<UserBean>("p"))
        assertEquals(EquipBean(model = "M"), SPUtils.getSerializable<EquipBean>("e"))
        assertEquals("tk", ConfigSP.token)
        // The device id must be exactly 40 lowercase hex digits and must not change across the
        // restart.
        assertTrue(id.matches(Regex("[0-9a-f]{40}")))
        assertEquals(id, DeviceUtils.getDevicesId())
    }

    @Test
    fun fallbacksRemovalListenersAndUnsupportedTypes() {
        startApp()
        val fallback = UserBean("x")
        assertSame(fallback, SPUtils.getParcelable("p", fallback))
        // Stored text that is broken JSON, and an array under the user-info key, must not throw.
        // Reads fall back to the given default, to null, or to an empty EquipBean.
        SPUtils.put("p", "{bad"); SPUtils.put("CONSTANTS_USER_INFO", "[1]")
        assertSame(fallback, SPUtils.getParcelable("p", fallback))
        assertNull(SPUtils.getSerializable<EquipBean>("p"))
        assertEquals(EquipBean(), AccountUtils.userInfo)
        SPUtils.removeFromKey("p")
        assertEquals("d", SPUtils.getString("p", "d"))
        // put accepts only the listed value types, and anything else is rejected at once rather
        // than stored.
        assertThrows(IllegalArgumentException::class.java) { SPUtils.put("o", Any()) }
        val heard = mutableListOf<Boolean>()
        AccountUtils.addChangeListener { heard += it }
        AccountUtils.token = "t1"
        AccountUtils.token = ""
        // A non-empty token is heard as true and the empty one as false, in the order they were
        // set.
        assertEquals(listOf(true, false), heard)
    }
}
