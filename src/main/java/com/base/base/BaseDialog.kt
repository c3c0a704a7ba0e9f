/*
 * Base dialog fragment that inflates a subclass-chosen data-binding layout and sends the view
 * model's loading and toast events to the host activity. onCreate sets the style, onCreateView
 * builds binding, and onViewCreated sets mActivity, wires observers, then calls initView, so all
 * three are ready there.
 */
package com.base.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.base.R
import com.base.extend.toast

abstract class BaseDialog<T: BaseViewModel, D: ViewDataBinding>: DialogFragment(){

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.MyFragmentDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned root view is attached by the fragment itself,
        // not here.
        binding = DataBindingUtil.inflate(inflater, contentLayout(), container, false)
        // Tying bindings to the view lifecycle keeps LiveData in the layout from updating a
        // destroyed view.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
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
        // Loading UI belongs to the activity; a host that is not a BaseActivity gets no loading
        // indicator.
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
}
