/*
 * Asks the template view model for the PAG file's voice track and passes the file path without its
 * extension, so /x/a.pag gives /x/a. A successful result reaches the callback after 200 ms in this
 * scope, and errors are shown as a toast.
 */
package com.seltanex.soltefen.views.mv

import com.seltanex.soltefen.views.mv.helper.TemplateHelper
import com.seltanex.soltefen.widgets.THToast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.libpag.PAGFile

internal fun CoroutineScope.pagVoiceTask(pagFile: PAGFile, callback: (String) -> Unit) {
    TemplateHelper.getViewModel()
        .getPagFileVoice(pagFile, pagFile.path().substringBeforeLast("."), {
            launch {
                // Short pause before handing the voice path back
                delay(200L)
                callback(it)
            }
        }, {
            THToast.show(it)
        })
}
