/*
 * Activity helpers: toasts through ToastUtils, hiding the soft keyboard, drawing content edge to
 * edge under a transparent status bar with a chosen icon tone, and passing only activity creation
 * and destruction to two lambdas.
 */
package com.base.extend

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import com.hjq.toast.ToastUtils

/** Activities alive now, oldest first (kept by Init). */
val activityCache = mutableListOf<Activity>()

fun Activity.toast(msg: String) = ToastUtils.show(msg)

/**
 * The fragment is not used; the toast goes through the same global ToastUtils call.
 */
fun toast(fragment: Fragment, msg: String) = ToastUtils.show(msg)

fun Activity.hideKeyboard() {
    // Falls back to the decor view when nothing has focus, because hiding needs a window token
    // from this window.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * JvmName keeps this top-level function from clashing in Java with the extension above, which also
 * compiles to a static hideKeyboard(Activity).
 */
@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

/**
 * Lays the content under a transparent status bar. isDark = dark status bar icons (for light pages).
 */
fun Activity.immerseStatusBar(isDark: Boolean) {
    // Content is laid out behind the system bars, so layouts must apply insets themselves to avoid
    // being covered.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    setupSystemBars(this, isDark)
}

/** isDark = dark icons on the status and navigation bars. */
fun setupSystemBars(activity: Activity, isDark: Boolean) {
    WindowCompat.getInsetsController(activity.window, activity.window.decorView).apply {
        isAppearanceLightStatusBars = isDark
        isAppearanceLightNavigationBars = isDark
    }
}

/**
 * The callbacks object is not kept, so the returned Unit gives the caller nothing to unregister
 * later; the other five callbacks do nothing.
 */
fun Application.doOnActivityLifecycle(
    doCreated: (Activity, Bundle?) -> Unit,
    doDestroyed: (Activity) -> Unit
) = registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = doCreated(activity, savedInstanceState)
    override fun onActivityDestroyed(activity: Activity) = doDestroyed(activity)
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
})
