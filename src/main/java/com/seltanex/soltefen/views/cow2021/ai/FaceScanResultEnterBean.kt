/*
 * Holds the moment list passed as a sticky event from launchActivity to the confirm screen.
 */
package com.seltanex.soltefen.views.cow2021.ai

import com.seltanex.soltefen.models.NMoment

class FaceScanResultEnterBean(val data: List<NMoment>)
