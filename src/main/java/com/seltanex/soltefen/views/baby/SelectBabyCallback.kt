/*
 * Receives the member tapped in SelectBabyDialog together with that dialog, so the receiver
 * decides whether to close it.
 */
package com.seltanex.soltefen.views.baby

import com.seltanex.soltefen.models.IMember

interface SelectBabyCallback {
    fun onSelectBabyFinish(member:IMember, dialog: SelectBabyDialog)
}
