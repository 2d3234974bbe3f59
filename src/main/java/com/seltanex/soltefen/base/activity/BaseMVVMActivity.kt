/*
 * Lazily builds the subclass's view model, then in loadDataOnCreate runs loadData and shows each
 * message the view model posts to toastData as a toast.
 */
package com.seltanex.soltefen.base.activity

import com.seltanex.soltefen.base.vm.BaseNewViewModel
import com.seltanex.soltefen.widgets.THToast

abstract class BaseMVVMActivity<V : BaseNewViewModel> : BaseActivityV2() {

    val vm: V by lazy {
        initViewModel()
    }

    override fun loadDataOnCreate() {
        loadData()

        vm.toastData.observe(this) {
            THToast.show(it)
        }
    }

    abstract fun initViewModel(): V

    abstract fun loadData()
}
