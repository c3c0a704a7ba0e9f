/*
 * Holds one lazily built Retrofit AccountServices for the current base URL. Both methods
 * synchronize on the object, so a URL change and a build never interleave. setUrl must run before
 * the first accountService call, because Retrofit rejects the initial empty base URL.
 */
package com.base.network

import com.base.network.convert.MyGsonConverterFactory
import com.base.network.interf.AccountServices
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object NetworkUtils {
    private var url = ""
    private var service: AccountServices? = null

    /** Sets the API base URL; a new URL rebuilds the service on next use. */
    @Synchronized
    fun setUrl(url: String) {
        if (url != this.url) {
            this.url = url
            service = null
        }
    }

    @Synchronized
    fun accountService(): AccountServices = service ?: Retrofit.Builder()
        .baseUrl(url)
        .client(OkHttpClient())
        .addConverterFactory(MyGsonConverterFactory.create(Gson()))
        .build()
        .create(AccountServices::class.java)
        .also { service = it }
}
