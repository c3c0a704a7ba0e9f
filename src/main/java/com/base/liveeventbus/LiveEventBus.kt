package com.base.liveeventbus

import com.jeremyliao.liveeventbus.core.Observable
import com.jeremyliao.liveeventbus.LiveEventBus as Bus

/**
 * Front for the library bus: get<T>(key) is typed, get(key) carries Any.
 */
object LiveEventBus {
    fun <T> get(key: String): Observable<T> = Bus.get(key)

    @JvmName("getAny")
    fun get(key: String): Observable<Any> = Bus.get(key)
}
