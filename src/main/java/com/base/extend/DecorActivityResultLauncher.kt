/*
 * Each call goes straight to the wrapped launcher, so the wrapper works only while that launcher
 * is registered.
 */
package com.base.extend

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

/** Wraps a launcher so subclasses can add behaviour around launching. */
open class DecorActivityResultLauncher<I>(private val launcher: ActivityResultLauncher<I>) :
    ActivityResultLauncher<I>() {

    override fun launch(input: I, options: ActivityOptionsCompat?) = launcher.launch(input, options)

    override fun unregister() = launcher.unregister()

    /**
     * Reports the wrapped launcher's contract, so callers see the same input and result types.
     */
    override fun getContract(): ActivityResultContract<I, *> = launcher.contract
}
