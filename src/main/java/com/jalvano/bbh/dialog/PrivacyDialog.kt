package com.jalvano.bbh.dialog

import android.util.DisplayMetrics
import com.base.base.BaseDialog
import com.base.base.NoValueViewModel
import com.jalvano.bbh.R
import com.jalvano.bbh.databinding.DialogPrivacyBinding

/**
 * Callback receives 0 when the user taps exit and 1 when they agree.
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
        // Color 0 is fully transparent, so the dialog background shows behind the page.
        binding.webView.setBackgroundColor(0)
        binding.webView.loadUrl("https://docs.example/live/protocol/android-privacyProtocol.html")
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            val window = dialog.window!!
            // -2 is WRAP_CONTENT; width is 85% of the screen, e.g. 1080 px gives 918.
            window.setLayout((dm.widthPixels * 0.85).toInt(), -2)
        }
    }
}
