package com.base.extend

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration

import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import com.base.base.application

/**
 * region 屏幕信息
 */
//获取屏幕宽度
fun getScreenWidth() = application.resources.displayMetrics.widthPixels

//获取屏幕高度
fun getScreenHeight() = application.resources.displayMetrics.heightPixels
//endregion

//region 横竖屏

/**
 * 是全屏吗
 * @receiver Fragment
 * @return Boolean
 */
val Fragment.isFullScreen: Boolean get() = activity?.window?.decorView?.rootWindowInsetsCompat?.isVisible(WindowInsetsCompat.Type.systemBars()) == false

/**
 * true hides the system bars and false shows them, which matches isFullScreen reporting true while
 * the bars are hidden. Nothing happens when there is no activity or no insets controller.
 */
fun Fragment.setFullScreen(isFullScreen: Boolean) {
    val activity = activity ?: return
    activity.window.decorView.windowInsetsControllerCompat?.apply {
        val types = WindowInsetsCompat.Type.systemBars()
        if (isFullScreen) {
            hide(types)
        } else {
            show(types)
        }
    }
}

/**
 * 是全屏吗
 * @receiver Activity
 * @return Boolean
 */
val Activity.isFullScreen: Boolean get() = window.decorView.rootWindowInsetsCompat?.isVisible(WindowInsetsCompat.Type.systemBars()) == false

/**
 * Same mapping as the fragment version: true hides the system bars.
 */
fun Activity.setFullScreen(isFullScreen: Boolean) {
    window.decorView.windowInsetsControllerCompat?.apply {
        val types = WindowInsetsCompat.Type.systemBars()
        if (isFullScreen) {
            hide(types)
        } else {
            show(types)
        }
    }
}

/**
 * 是竖屏
 * @receiver Fragment
 * @return Boolean
 */
val Fragment.isPortrait: Boolean get() = activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * false requests landscape rather than releasing the lock, so either value fixes the orientation.
 * Changing requestedOrientation can recreate the activity. Nothing happens when detached.
 */
fun Fragment.setPortrait(isPortrait: Boolean) {
    val activity = this.activity ?: return
    activity.requestedOrientation = if (isPortrait) {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    } else {
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
}

/**
 * 是竖屏
 * @receiver Activity
 * @return Boolean
 */
val Activity.isPortrait get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

fun Activity.setPortrait(isPortrait: Boolean) {
    requestedOrientation = if (isPortrait) {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    } else {
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
}

/**
 * 是横屏吗
 * @receiver Fragment
 * @return Boolean
 */
val Fragment.isLandscape get() = activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * false forces portrait, so setLandscape(false) acts like setPortrait(true).
 */
fun Fragment.setLandscape(isLandscape: Boolean) {
    val activity = this.activity ?: return
    activity.requestedOrientation = if (isLandscape) {
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    } else {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

/**
 * 是横屏吗
 * @receiver Activity
 * @return Boolean
 */
val Activity.isLandscape get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

fun Activity.setLandscape(isLandscape: Boolean) {
    requestedOrientation = if (isLandscape) {
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    } else {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
//endregion
