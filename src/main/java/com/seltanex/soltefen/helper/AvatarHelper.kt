/*
 * Maps a relation, then a gender, to an avatar drawable resource id, and every unmatched value
 * falls back to a default.
 */
package com.seltanex.soltefen.helper

import com.seltanex.soltefen.R

object AvatarHelper {
    @JvmStatic
    fun loadDrawableByRelationOrGender(relation: String?, gender: String? = null): Int {
        return when (relation) {
            "grandpa" -> R.drawable.avatar_grandpa
            "grandma" -> R.drawable.avatar_grandma
            else -> loadDrawableByGender(gender)
        }
    }

    @JvmStatic
    fun loadDrawableByGender(gender: String?): Int {
        // Any gender other than "male", null included, gets the female avatar.
        return when (gender) {
            "male" -> R.drawable.avatar_male
            else -> R.drawable.avatar_female
        }
    }
}
