/*
 * ViewModel base that exposes toast messages as LiveData; postValue lets subclasses call showToast
 * from any thread.
 */
package com.seltanex.soltefen.base.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseNewViewModel : ViewModel() {
    val toastData = MutableLiveData<String>()

    protected fun showToast(msg: String) {
        toastData.postValue(msg)
    }
}
