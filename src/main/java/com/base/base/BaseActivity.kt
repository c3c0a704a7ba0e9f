/*
 * Base activity that sets a data-binding layout, creates a view model of type V, and pins text
 * scaling to 1 so the system font size cannot resize the UI. onCreate builds the binding, hides
 * the action bar, sets the system bars, connects the view model's request events to a loading
 * dialog and toasts, then calls initView. initData runs on every onResume.
 */
package com.base.base

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.base.R
import com.base.extend.setupSystemBars
import com.base.extend.toast

abstract class BaseActivity<V : BaseViewModel, D : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: D
    lateinit var mActivity: AppCompatActivity

    /**
     * Lazy, so it is first built in registerUiEvent during onCreate, once viewModelStore is
     * available.
     */
    val viewModel: V by createViewModelLazy(getTypeClass(), { viewModelStore }, null)

    /**--------------页面基础公用函数------------------**/
    abstract fun initData()
    abstract fun contentLayout(): Int
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * Built on the first showLoading; it is not cancelable, so back does not dismiss it while
     * loading.
     */
    val loadingDialog: AlertDialog by lazy {
        val customView = layoutInflater.inflate(R.layout.dialog_loading, null)
        AlertDialog.Builder(this)
            .setView(customView) // 使用自定义布局
            .setCancelable(false) // 加载时不允许用户取消弹窗
            .create().apply {
                // 设置背景透明
                window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
    }

    /**
     * Covers configuration overrides applied after attachBaseContext, which would otherwise bring
     * back the system font scale.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.fontScale = 1f
        super.applyOverrideConfiguration(overrideConfiguration)

    }
    override fun attachBaseContext(newBase: Context) {
        // 禁用系统字体大小的影响
        val configuration = Configuration(newBase.resources.configuration)
        configuration.fontScale = 1f // 强制字体大小为 1
        val context = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(context)
    }


    /**
     * Makes sp equal dp, for example density 2.75 with a font scale of 1.3 gives scaledDensity
     * 3.575, which is reset to 2.75.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val metrics: DisplayMetrics = resources.displayMetrics
        if (metrics.scaledDensity != metrics.density) {
            metrics.scaledDensity = metrics.density
        }
        return resources
    }

    /**--------------页面基础公用函数------------------**/


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        // Setting lifecycleOwner lets LiveData bound in the layout update the views.
        binding = DataBindingUtil.setContentView(this, contentLayout())
        binding.lifecycleOwner = this
        supportActionBar?.hide()
        setupSystemBars(this, false)
        registerUiEvent()
        initView(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, so initData must tolerate
        // repeated calls.
        initData()
    }

    fun registerUiEvent() {
        viewModel.requestEvent.run {
            showDialog.observe(this@BaseActivity) { showLoading(it) }
            dismissDialog.observe(this@BaseActivity) { dismissLoading() }
            toastEvent.observe(this@BaseActivity) { toast(it) }
        }
    }


    /** 显示加载框 */
    fun showLoading(message: String? = null) {
        // The isFinishing check avoids showing a dialog on a closing window.
        if (!isFinishing && !loadingDialog.isShowing) {
            loadingDialog.show()
        }
        // The text is set after show, once the dialog's layout exists; a null message keeps the
        // previous text.
        if (message != null) {
            loadingDialog.findViewById<TextView>(R.id.loading_message)?.text = message
        }
    }


    fun dismissLoading() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

}
