/*
 * Initialises the ad manager when the process starts and exposes the top activities through weak
 * references, so a finished activity can still be garbage-collected.
 */
package com.jalvano.bbh.config

import android.app.Activity
import android.app.Application
import com.jalvano.bbh.csj.TTAdManagerHolder
import java.lang.ref.WeakReference

class MyApp : Application() {

    companion object {
        @Volatile
        lateinit var weakTopActivity: WeakReference<Activity>

        @Volatile
        lateinit var weakTopRunningActivity: WeakReference<Activity>

        /**
         * Reading this before weakTopActivity has been assigned throws, because a lateinit
         * property has no default value.
         */
        val topActivity: Activity?
            get() = weakTopActivity.get()

        val topRunningActivity: Activity?
            get() = weakTopRunningActivity.get()

    }

    override fun onCreate() {
        super.onCreate()
        TTAdManagerHolder.init(this)
    }

}
