/*
 * Lazily fetches a ViewModel through store and factory lambdas, optionally under a custom key, and
 * caches the first result.
 */
package com.base.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

class BaseModelLazy<VM: ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory,
    private val key: (() -> String?)? = null
): Lazy<VM> {

    private var cached: VM? = null

    override val value: VM
        get() {
            val viewModel = cached
            return if (viewModel == null) {
                val factory = factoryProducer()
                val store = storeProducer()
                val k = key?.invoke()
                // A null or empty key uses the provider's default key for the class; any other key
                // lets several instances of one class live in one store.
                if (!k.isNullOrEmpty()){
                    ViewModelProvider(store, factory).get(k, viewModelClass.java).also {
                        cached = it
                    }
                }else{
                    ViewModelProvider(store, factory).get(viewModelClass.java).also {
                        cached = it
                    }
                }
            } else {
                viewModel
            }
        }

    /**
     * True only after value has been read once.
     */
    override fun isInitialized(): Boolean = cached != null
}
