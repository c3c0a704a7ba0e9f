/*
 * Callback told whether the user is now logged in or out.
 */
package com.base.account

fun interface LoginStatusListener {
    fun onChange(isLogin: Boolean)
}
