/*
 * Adds a view model to BaseFragment and maps its pageState to the loading dialog: LOADING shows
 * the dialog with the state message, and any other state dismisses it.
 */
package com.ixvivan.common.base

import androidx.viewbinding.ViewBinding

abstract class BaseVmFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB>() {

    abstract val mViewModel: VM

    override fun initPageStateListener() {
        mViewModel.pageState.observe(viewLifecycleOwner) { state ->
            if (state.type == PageStateType.LOADING) showLoading(state.msg) else dismissLoading()
        }
    }
}
