package com.jalvano.bbh

import android.app.Activity
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.jalvano.bbh.csj.DramaDetailActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the drama SDK as the launcher does once consent is given. */
fun startDramaSdk() {
    agreeToPrivacy()
    idleMain()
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
