/*
 * Base fragment that inflates a subclass-chosen data-binding layout and sends the view model's
 * loading and toast events to the host activity. onViewCreated sets mActivity, registers
 * observers, then calls initView; onResume later calls initData, so data reloads whenever the
 * fragment returns to the foreground.
 */
package com.base.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.base.extend.toast

abstract class BaseFragment<T:BaseViewModel, D:ViewDataBinding>: Fragment() {

    lateinit var binding:D
    //快速获取viewModel实例
    val viewModel: T by createViewModelLazy(getTypeClass(), {
        viewModelStore
    },{
        defaultViewModelProviderFactory
    },{
        null
    })
    lateinit var mActivity: Activity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, contentLayout(), container, false)
        // The view lifecycle, not the fragment's, so layout bindings stop when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
    
    /**
     * 刷新数据调用
     * */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so initData must tolerate repeated calls.
        initData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity  = requireActivity()
        registerUiEvent()
        initView()
    }

    fun registerUiEvent() {
        viewModel.requestEvent.showDialog.observe(viewLifecycleOwner, {
            showLoading(it)
        })
        viewModel.requestEvent.dismissDialog.observe(viewLifecycleOwner, {
            dismissLoading()
        })
        viewModel.requestEvent.toastEvent.observe(viewLifecycleOwner,{
            toast(this, it)
        })
    }

    fun showLoading(message: String?) {
        val a = requireActivity()
        // Loading UI belongs to the activity; a host that is not a BaseActivity shows nothing.
        if (a is BaseActivity<*,*>){
            a.showLoading(message)
        }
    }

    fun dismissLoading() {
        val a = requireActivity()
        if (a is BaseActivity<*,*>){
            a.dismissLoading()
        }
    }

    open fun generateKey():String? = null

    open fun activityModel():Boolean = false

    abstract fun contentLayout():Int

    abstract fun initView()

    abstract fun initData()
}
