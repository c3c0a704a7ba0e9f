package com.jalvano.bbh.bus.event

/**
 * Sent on Bus when the drama SDK start finishes.
 */
class DJXStartEvent(val isSuccess: Boolean)
