/*
 * Base ViewModel holding a thread-safe tag bag of request-scoped objects, event holders for
 * loading dialogs and toasts, and exception-to-message handling. Objects stored with setTagRequest
 * are closed in onCleared if they are Closeable, and then the bag is emptied. Throwables are
 * turned into DataException through ExceptionEngine unless they already are one, and the resulting
 * errMsg is posted to toastEvent.
 */
package com.base.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.Closeable
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    /**
     * ConcurrentHashMap rejects null keys and values, so only non-null objects can be stored.
     */
    val requestBagOfTags by lazy {
        ConcurrentHashMap<String, Any>()
    }

    //加载弹窗事件
    val requestEvent by lazy { RequestEvent() }

    class RequestEvent {
        //显示弹窗事件
        val showDialog by lazy { SingleLiveEvent<String?>() }

        //隐藏弹窗事件
        val dismissDialog by lazy { SingleLiveEvent<String?>() }

        /**
         *提示信息 吐司
         */
        val toastEvent by lazy { SingleLiveEvent<String>() }
    }

    /**
     *  显示弹窗
     */
    fun showLoading(msg: String? = null) = requestEvent.showDialog.postValue(msg)

    /**
     *  隐藏弹窗
     */
    fun dismissLoading() = requestEvent.dismissDialog.call()

    /**
     *  主要用延迟初始化获取值
     */
    @Suppress("UNCHECKED_CAST")
    internal fun <T : Any> getRequest(key: String): T? = requestBagOfTags[key] as? T

    /**
     * 主要给快速设置一个值,一般用于嵌套请求
     */
    @Suppress("UNCHECKED_CAST")
    internal fun <T : Any> setTagRequest(key: String, newValue: T): T =
        requestBagOfTags.putIfAbsent(key, newValue) as? T ?: newValue

    /**
     * Every Closeable in the bag is closed before clear(), so nothing is dropped while still open.
     */
    override fun onCleared() {
        super.onCleared()
        // 遍历并关闭 requestBagOfTags 中的 Closeable 对象
        requestBagOfTags.values.forEach { obj ->
            closeRequest(obj)
        }
        // 清空 requestBagOfTags
        requestBagOfTags.clear()
    }

    /**
     * Values that are not Closeable are ignored, and only IOException from close() is caught and
     * printed.
     */
    fun closeRequest(obj: Any?) {
        if (obj is Closeable) {
            try {
                obj.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     *
     * @param e Throwable 异常
     * @param custom Function1<Throwable, Boolean> 返回 true 时弹出默认的提示信息
     */
    fun handleException(e: Throwable, custom: (e: Throwable) -> Boolean) {
        e.printStackTrace()
        // When custom returns true, the default message is toasted; a DataException is used as it
        // is, and anything else is converted first.
        if (custom.invoke(e)) {
            val exception =  if (e is DataException)e else ExceptionEngine.handleException(e)
            requestEvent.toastEvent.postValue(exception.errMsg)
        }
    }

    /**
     * 捕获异常后 弹出吐司
     */
    fun handleMyExcep(t: Throwable, isToast: Boolean = true) {
        // Nothing is posted when the mapped errMsg is null or isToast is false.
        val exception = (if (t is DataException) t else ExceptionEngine.handleException(t)).errMsg
        if (exception != null && isToast) {
            requestEvent.toastEvent.postValue(exception)
        }
    }

    /**
     * Launches on viewModelScope, which is cancelled when the ViewModel is cleared; this is
     * separate from the requestScope property scope kept in the bag.
     */
    fun requestScope(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch {
        block()
    }

}
