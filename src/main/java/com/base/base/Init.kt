/*
 * App Startup initializer that sets up global state at launch. It stores the Application and
 * derives the file provider authority from the package name. It initializes MMKV, keeps
 * activityCache in step with activity creation and destruction, enables logging, sets the
 * NetworkUtils base URL, installs the default SmartRefreshLayout header and footer, and
 * initializes toasts. It has no dependencies, so it does not wait for any other initializer.
 */
package com.base.base

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.base.R
import com.base.extend.activityCache
import com.base.extend.doOnActivityLifecycle
import com.base.extend.fileProviderAuthority
import com.base.network.NetworkUtils
import com.base.utils.LogUtils
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV

class Init: Initializer<Unit> {
    override fun create(context: Context) {
        // The cast throws ClassCastException if the given context is not an Application.
        application = context as Application
        // For the package com.example.app, the authority becomes com.example.app.provider.
        fileProviderAuthority = application.packageName + ".provider"

        // 初始化 mmkv
        MMKV.initialize(context)
        // Activities are added when created and removed when destroyed, so the cache holds only
        // activities that have not been destroyed.
        application.doOnActivityLifecycle(doCreated = { activity, _ ->
            // 添加到栈到缓存
            activityCache.add(activity)
        }, doDestroyed = { activity ->
            // 从栈到缓存移除
            activityCache.remove(activity)
        })

        LogUtils.myIsShow = true

        NetworkUtils.setUrl("http://www.baidu.com")
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { ctx, layout ->
            layout.setPrimaryColorsId(R.color.black, R.color.white)
            ClassicsHeader(ctx)
        }
        // Each refresh layout without its own footer gets a classic footer with its drawable size
        // set to 20.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { c, _ -> //指定为经典Footer
            ClassicsFooter(c).setDrawableSize(20f)
        }
        ToastUtils.init(application)
    }


    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
