package com.jalvano.bbh

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.startup.AppInitializer
import apiserver.ApiServer
import com.base.network.NetworkUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as Android does: the manifest's Application, then every provider the manifest
 * declares (androidx.startup's InitializationProvider runs com.base.base.Init). Robolectric creates
 * the Application but leaves the providers to the test. Each test is a new process to the app, so
 * androidx.startup's process-wide AppInitializer is dropped first. The app's API is then pointed at the
 * local stand-in server (stubs/apiserver), never at the host named in Init.
 */
@Suppress("UNCHECKED_CAST")
fun startApp(): Application {
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    val app = RuntimeEnvironment.getApplication()
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
        Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
    }
    NetworkUtils.setUrl(ApiServer.shared().url())
    return app
}

/** Shows [screen] from the intent this activity last started, as Android would once it is tapped through. */
fun <T : Activity> Activity.openStarted(screen: Class<T>): T =
    Robolectric.buildActivity(screen, shadowOf(this).nextStartedActivity).setup().get().also { idleMain() }
