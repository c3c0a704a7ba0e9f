/*
 * Drives EnableLocationContract and SaveToUriLauncher through a launched screen's activity result
 * registry, with GPS toggled on the shadow LocationManager. With GPS on, the contract answers true
 * without starting anything; with it off, it opens location settings, and a cancelled return gives
 * false. The photo launcher hands the camera a content URI in the cache.
 */
package com.base.extend

import android.app.Activity
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import com.jalvano.bbh.LaunchActivity
import com.jalvano.bbh.startApp
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

/** B9: EnableLocationContract and SaveToUriLauncher through a screen's result registry. */
@RunWith(RobolectricTestRunner::class)
class ActivityResultTest {
    @Test
    fun locationSettingsOnlyWhenGpsIsOffAndPhotoToACacheUri() {
        val app = startApp()
        val screen = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        var result: Boolean? = null
        val location = screen.activityResultRegistry.register("gps", EnableLocationContract()) { result = it }
        gps.setProviderEnabled(GPS_PROVIDER, true)
        // The answer comes without an activity, so idling the looper is enough to deliver true.
        location.launch(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, result)
        assertNull(shadowOf(screen).nextStartedActivityForResult)
        gps.setProviderEnabled(GPS_PROVIDER, false)
        location.launch(Unit)
        val settings = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.action)
        // GPS is still off when the cancelled result returns, and the callback gets false.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertEquals(false, result)

        val photo = screen.activityResultRegistry.register("pic", TakePicture()) {}
        val uri = SaveToUriLauncher(photo, Uri.EMPTY, "jpg").launchAndSaveToCache()
        // The URI names a file of digits plus the given extension under the provider's cache path.
        assertTrue(uri.toString().matches(Regex("content://com.jalvano.bbh.provider/cache/\\d+\\.jpg")))
        val camera = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(uri, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java))
    }
}
