/*
 * Process-wide singleton listener list. CopyOnWriteArrayList lets listeners add or remove
 * themselves during delivery without breaking the loop; such changes take effect from the next
 * event.
 */
package com.jalvano.bbh.bus

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * App-wide event bus: sendEvent hands the event to every listener on the main thread.
 */
class Bus {
    companion object {
        private val instance = Bus()

        @JvmStatic
        fun getInstance(): Bus = instance
    }

    private val listeners = CopyOnWriteArrayList<IBusListener>()

    fun addListener(l: IBusListener) {
        // addIfAbsent ignores a listener that is already registered, so it receives each event
        // only once.
        listeners.addIfAbsent(l)
    }

    fun removeListener(l: IBusListener) {
        listeners.remove(l)
    }

    fun sendEvent(event: Any) {
        val main = Looper.getMainLooper()
        if (Looper.myLooper() == main) {
            listeners.forEach { it.onBusEvent(event) }
        } else {
            Handler(main).post { sendEvent(event) }
        }
    }
}
