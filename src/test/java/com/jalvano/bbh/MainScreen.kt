package com.jalvano.bbh

import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The main screen with its page loaded; `page` is its WebView's shadow, `bridge` the object the page calls as Android. */
fun openMain() = Robolectric.buildActivity(MainActivity::class.java).setup()
val MainActivity.page get() = shadowOf(binding.webview)
val MainActivity.bridge get() = page.getJavascriptInterface("Android") as MainActivity.WebAppInterface
