package com.jalvano.bbh

import android.app.Activity
import android.os.Looper
import com.base.utils.SPUtils
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.jalvano.bbh.csj.DramaDetailActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the drama SDK as the launcher does once consent is given. */
fun startDramaSdk() {
    SPUtils.put("CONSTANTS_PRIVACY_AGREED", true)
    Robolectric.buildActivity(LaunchActivity::class.java).setup()
    idleMain()
}

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [done] holds (API answers arrive from OkHttp's threads). */
fun idleMainUntil(done: () -> Boolean) {
    for (i in 0 until 100) {
        idleMain()
        if (done()) return
        Thread.sleep(50)
    }
    assertTrue(done())
}

/** The catalog drama with this exact title. */
fun catalogDrama(title: String): DJXDrama {
    var drama: DJXDrama? = null
    DJXSdk.service().searchDrama(title, false, 1, 1, object : IDJXService.IDJXCallback<List<DJXDrama>> {
        override fun onSuccess(data: List<DJXDrama>, others: DJXOthers?) { drama = data[0] }
        override fun onError(error: DJXError) {}
    })
    return drama!!
}

/** Opens the drama detail screen from [host] the way the app does, through DramaDetailActivity.start. */
fun openDramaDetail(host: Activity, drama: DJXDrama): DramaDetailActivity {
    DramaDetailActivity.start(host, drama)
    val intent = shadowOf(host).nextStartedActivity
    return Robolectric.buildActivity(DramaDetailActivity::class.java, intent).setup().get().also { idleMain() }
}
