/*
 * Mutable holder for a nullable array of StickerCategory values.
 */
package com.seltanex.soltefen.repository.server.model

class StickerCategoryServerBean(
    var categories: Array<StickerCategory>?
)
