/*
 * Builds the visibility choices offered in search, each pairing a localized title and description
 * with a fixed type key.
 */
package com.seltanex.soltefen.views.search.manager

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.views.search.data.SearchPermissionData

/**
 * Keeps no state, so every call builds a fresh list.
 */
object PermissionDataManager {
    /**
     * Returns five options in fixed order: private, parents, myself, public, custom; only custom
     * receives familyMembers, and with no argument it gets an empty list too.
     */
    fun permissions(familyMembers: List<IMember> = listOf()): List<SearchPermissionData> =
            listOf(
                    SearchPermissionData(Global.getString(R.string.rdo_visibility_private), Global.getString(R.string.rdo_visibility_private_desc), "private"),
                    SearchPermissionData(Global.getString(R.string.rdo_visibility_parents), Global.getString(R.string.rdo_visibility_parents_desc), "parents"),
                    SearchPermissionData(Global.getString(R.string.rdo_visibility_myself), Global.getString(R.string.rdo_visibility_myself_desc), "myself"),
                    SearchPermissionData(Global.getString(R.string.rdo_visibility_public), Global.getString(R.string.rdo_visibility_public_desc), "public"),
                    SearchPermissionData(Global.getString(R.string.rdo_visibility_custom), Global.getString(R.string.rdo_visibility_custom_desc), "custom", familyMembers)
            )
}
