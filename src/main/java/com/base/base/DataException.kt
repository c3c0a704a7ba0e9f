/*
 * Exception with an error code and message, built directly or from an ERROR entry.
 */
package com.base.base

class DataException(var code: Int, var errMsg: String?, t: Throwable? = null) :
    Exception(t) {
    constructor(errorType: ERROR, t: Throwable? = null) : this(
        errorType.code, (t?.message) ?: errorType.err, t
    )
}
