/*
 * Shows the privacy page in a WebView and reports the user's choice through the callback: 0 from
 * the exit view, 1 from the agree view. When the dialog starts, its window is resized to a fixed
 * share of the screen width, with the height wrapping its content.
 */
package com.jalvano.bbh.dialog

import android.graphics.Color
import android.util.DisplayMetrics
import android.view.WindowManager
import com.base.base.BaseDialog
import com.base.base.NoValueViewModel
import com.jalvano.bbh.R
import com.jalvano.bbh.databinding.DialogPrivacyBinding

/**
 * The dialog does not dismiss itself on a click, so each tap calls func again until the caller
 * closes it.
 */
class PrivacyDialog(val func: (Int) -> Unit) : BaseDialog<NoValueViewModel, DialogPrivacyBinding>() {
    override fun contentLayout()= R.layout.dialog_privacy
    override fun initView() {
        binding.tvExit.setOnClickListener {
            func(0)
        }
        binding.tvAgree.setOnClickListener {
            func(1)
        }
        mActivity.resources.getText(R.string.user_privacy).toString()
        // A transparent page background lets the dialog background show behind the page.
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        binding.webView.loadUrl("https://docs.example/live/protocol/android-privacyProtocol.html")
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Without a dialog there is no window to size, so nothing happens.
        if (dialog != null) {
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            val window = dialog.window!!
            // Width is 85% of the screen, e.g. 1080 px gives 918.
            window.setLayout((dm.widthPixels * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
