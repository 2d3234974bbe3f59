/*
 * Four constants, each with a sort key from 0 to 3 in declaration order and a lowercase string.
 */
package com.seltanex.soltefen.views.babybook.beans

enum class LikesType(val sort: Int, val value: String) {
    Like(0, "like"),
    Cute(1, "cute"),
    Funny(2, "funny"),
    Stunned(3, "stunned")
}
