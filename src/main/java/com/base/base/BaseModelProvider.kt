/*
 * Supplies ViewModel plumbing: a coroutine scope kept per BaseViewModel in its tag bag, lazy
 * ViewModel creation for fragments and activities, and reflective lookup of a ViewModel type
 * argument. The scope property reads the bag first and stores a new scope only when none is there,
 * so repeated reads share one scope. Fragment lazies go through BaseModelLazy with an optional
 * extras producer, while activity lazies use ViewModelLazy.
 */
package com.base.base

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

const val JOB_KEY = "com.base.ViewModelCoroutineScope.JOB_KEY"

/**
 * vm全局协程[JOB_KEY]与当前vm存活同命
 */

val BaseViewModel.requestScope: CoroutineScope
    get() {
        // A missing key yields null; setTagRequest uses putIfAbsent, so if two callers race, both
        // get whichever scope was stored first. SupervisorJob keeps one failed child from
        // cancelling its siblings.
        return getRequest<CoroutineScope>(JOB_KEY) ?: setTagRequest(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }


@MainThread
fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null,
    extrasProducer: (() -> String?)? = null,
): Lazy<VM> {
    // The fallback lambda reads the fragment's defaultViewModelProviderFactory only when it is
    // invoked, not when the lazy is created.
    val factoryPromise = factoryProducer ?: { defaultViewModelProviderFactory }
    return BaseModelLazy(viewModelClass, storeProducer, factoryPromise, extrasProducer)
}


/**
 * The reified type lets callers write provider.get<MyVM>() without passing a Class.
 */
inline fun <reified VM : ViewModel> ViewModelProvider.get(): VM = get(VM::class.java)


/**
 * 从父类的泛型参数中取出第一个 ViewModel 类型
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Any.getTypeClass(): KClass<T> {
    // Only the direct superclass is inspected, and it must be parameterized or this throws.
    val type = javaClass.genericSuperclass as? ParameterizedType
        ?: throw IllegalArgumentException("The class is not a parameterized type.")
    // Type arguments that are not plain classes, such as parameterized ones, are skipped; for
    // BaseFragment<FooBinding, FooVM>, FooBinding fails the ViewModel check and FooVM is returned.
    val clazz = type.actualTypeArguments
        .asSequence()
        .mapNotNull { it as? Class<*> }
        .firstOrNull { ViewModel::class.java.isAssignableFrom(it) }
        ?: throw IllegalArgumentException("The class does not contain a ViewModel type argument.")
    // Unchecked cast: the caller's T must match the class that was found.
    return clazz.kotlin as KClass<T>
}

@MainThread
fun <V : ViewModel> FragmentActivity.createViewModelLazy(
    viewModelClass: KClass<V>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<V> {
    val factoryPromise = factoryProducer ?: {
        defaultViewModelProviderFactory
    }
    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise)

}
