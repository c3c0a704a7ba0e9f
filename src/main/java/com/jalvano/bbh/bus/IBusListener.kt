package com.jalvano.bbh.bus

/**
 * Receives every event sent on Bus.
 */
fun interface IBusListener {
    fun onBusEvent(event: Any)
}
