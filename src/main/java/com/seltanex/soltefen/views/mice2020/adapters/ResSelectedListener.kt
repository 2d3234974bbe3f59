package com.seltanex.soltefen.views.mice2020.adapters

import com.seltanex.soltefen.views.mice2020.beautify.beans.BBResServerBean

/**
 * Told when a resource (filter) of the list is chosen; null when none is.
 */
interface ResSelectedListener {
    fun onResSelected(filter: BBResServerBean?)
}
