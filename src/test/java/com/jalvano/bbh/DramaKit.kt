package com.jalvano.bbh

import android.app.Activity
import apiserver.ApiServer
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.jalvano.bbh.csj.DramaDetailActivity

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
    return host.openStarted(DramaDetailActivity::class.java)
}

/** Reward notices the API server got for this user. */
fun rewardsFor(uid: String) = ApiServer.shared().rewards().filter { it["ouid"].asString == uid }
