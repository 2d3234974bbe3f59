package com.seltanex.soltefen.helper.ext

import com.seltanex.soltefen.models.IMember

/**
 * The family list as members to pick from: empty entries dropped, the signed-in user first.
 */
fun List<IMember?>?.formatList(): List<IMember> {
    if (this == null) return emptyList()
    val members = filterNotNull()
    val me = members.filter { it.isMyself }
    return me + members.filter { !it.isMyself }
}
