/*
 * AndroidViewModel base that holds a shared flow for server errors, which subclasses may override,
 * and exposes the application as a Context.
 */
package com.seltanex.soltefen.base.vm

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.seltanex.soltefen.repository.server.model.ServerError
import kotlinx.coroutines.flow.MutableSharedFlow

open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    //服务器错误信息处理
    protected open val _error = MutableSharedFlow<ServerError>()

    val context: Context
        get() = getApplication<Application>()
}
