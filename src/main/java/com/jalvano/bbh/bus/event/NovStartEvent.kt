package com.jalvano.bbh.bus.event

/**
 * Sent on Bus when the novel SDK start finishes.
 */
class NovStartEvent(val isSuccess: Boolean)
