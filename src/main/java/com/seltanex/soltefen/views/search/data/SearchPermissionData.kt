/*
 * Describes one visibility option: title, description, type key and a member list that is empty by
 * default.
 */
package com.seltanex.soltefen.views.search.data

import com.seltanex.soltefen.models.IMember

data class SearchPermissionData(
        val title: String,
        val desc: String,
        val type: String,
        val familyMembers: List<IMember> = listOf()
)
