/*
 * WebView screen with JavaScript enabled. A plain WebViewClient keeps navigation in this view
 * instead of handing links to a browser, and back steps through page history before closing.
 */
package com.jalvano.bbh

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import com.base.base.BaseActivity
import com.base.base.NoValueViewModel
import com.jalvano.bbh.databinding.ActivityWebviewBinding

/**
 * Shows the page in the "url" extra; links open inside the same WebView.
 */
class WebviewActivity : BaseActivity<NoValueViewModel, ActivityWebviewBinding>() {

    override fun contentLayout() = R.layout.activity_webview

    override fun initView(savedInstanceState: Bundle?) {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        // Without a url extra the view stays blank.
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back walks the page history first and finishes only when no earlier page
                // remains.
                if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
            }
        })
    }

    override fun initData() {
    }
}
