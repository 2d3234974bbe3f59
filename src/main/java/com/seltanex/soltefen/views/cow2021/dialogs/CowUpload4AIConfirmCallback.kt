/*
 * Single-method callback through which an implementer receives one Boolean aiConfirming value.
 */
package com.seltanex.soltefen.views.cow2021.dialogs

interface CowUpload4AIConfirmCallback {
    fun aiConfirming(aiConfirming: Boolean)
}
