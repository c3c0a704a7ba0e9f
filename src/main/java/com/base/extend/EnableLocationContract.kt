/*
 * Asks the user to enable location by opening the system location source settings, then reports
 * whether the GPS provider is on. getSynchronousResult skips the screen when GPS is already
 * enabled, and parseResult checks the provider again on return.
 */
package com.base.extend

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import com.base.base.application

class EnableLocationContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)

    override fun getSynchronousResult(
        context: Context,
        input: Unit
    ): SynchronousResult<Boolean>? {
        val lm = ContextCompat.getSystemService(application, LocationManager::class.java)
        // Returning null makes the launcher open the settings screen.
        return if (lm?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) {
            SynchronousResult(true)
        } else {
            null
        }
    }

    /**
     * resultCode and intent are ignored, so only the provider state on return decides.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        val lm = ContextCompat.getSystemService(application, LocationManager::class.java)
        return lm?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
    }
}
