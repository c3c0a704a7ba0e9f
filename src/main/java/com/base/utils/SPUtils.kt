/*
 * Key-value storage over the default MMKV instance. Primitives and strings are stored natively,
 * while Parcelable and Serializable objects are stored as Gson JSON strings and parsed back by the
 * reified getters. MMKV and Gson are both created lazily on first use, so MMKV must be initialized
 * before any call.
 */
package com.base.utils

import android.os.Parcelable
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.io.Serializable

object SPUtils {

    val mk: MMKV by lazy {
        MMKV.defaultMMKV()
    }

    val gson: Gson by lazy {
        Gson()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return mk.decodeBool(key, defaultValue)
    }

    fun getDouble(key: String, defaultValue: Double = 0.0): Double {
        return mk.decodeDouble(key, defaultValue)
    }

    fun getFloat(key: String, defaultValue: Float = 0F): Float {
        return mk.decodeFloat(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return mk.decodeInt(key, defaultValue)
    }

    /**
     * mk and gson must be public because the body of this inline function is copied into its
     * callers.
     */
    inline fun <reified T : Parcelable> getParcelable(key: String, parcelable: T? = null): T? {
        val json = mk.decodeString(key)
        // A missing key and JSON that Gson cannot parse both return the supplied fallback.
        if (json != null) {
            return try {
                gson.fromJson(json, T::class.java)
            } catch (ex: Exception) {
                parcelable
            }
        }
        return parcelable
    }

    inline fun <reified T : Serializable> getSerializable(key: String, serializable: T? = null): T? {
        val json = mk.decodeString(key)
        if (json != null) {
            return try {
                gson.fromJson(json, T::class.java)
            } catch (ex: Exception) {
                serializable
            }
        }
        return serializable
    }

    fun getString(key: String, default: String = ""): String {
        return mk.decodeString(key, default) ?: default
    }

    /**
     * The type check picks the matching MMKV encode overload. Any other type throws
     * IllegalArgumentException instead of being silently dropped.
     */
    fun put(key: String, value: Any) {
        when (value) {
            is String -> mk.encode(key, value)
            is Boolean -> mk.encode(key, value)
            is Int -> mk.encode(key, value)
            is Long -> mk.encode(key, value)
            is Float -> mk.encode(key, value)
            is Double -> mk.encode(key, value)
            is Parcelable -> mk.encode(key, gson.toJson(value))
            is Serializable -> mk.encode(key, gson.toJson(value))
            else -> throw IllegalArgumentException("Unsupported type for key '$key': ${value::class.java}")
        }
    }

    /**
     * 清除某个key值的数据
     * @param key String
     */
    fun removeFromKey(key: String) {
        mk.removeValueForKey(key)
    }
}
