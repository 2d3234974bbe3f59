/*
 * Names the video template categories as string constants, so code can compare a template's
 * category field against one shared spelling instead of repeating literals.
 */
package com.seltanex.soltefen.models

object VideoTemplateCategory {
    const val CATEGORY_MEMORY: String = "memory"
    const val CATEGORY_YESTERYEAR: String = "yesteryear"
    const val CATEGORY_MEMORIAL_ALBUM: String = "memorialalbum"
    const val CATEGORY_BIRTHDAY: String = "birthday"
    const val CATEGORY_TIMELINE_MEMORIAL: String = "timelinememorial"
    const val CATEGORY_VIP_MEMORIAL: String = "vipmemorial"
    const val CATEGORY_JUNGLE_ANIMAL: String = "jungleanimal"
    const val CATEGORY_VIP_MEMORIAL_VE: String = "vipmemorial_ve"
}
