/*
 * Bundles a DuplicatesPhoto list with an NEvents list; both are reassignable.
 */
package com.seltanex.soltefen.views.baby.duplicate.model

import com.seltanex.soltefen.models.NEvents

class DuplicatesData(var data:List<DuplicatesPhoto>, var eventList:List<NEvents>)
