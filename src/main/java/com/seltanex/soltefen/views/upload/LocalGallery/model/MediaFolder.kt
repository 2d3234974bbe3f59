/*
 * Serializable, mutable record of one media folder: its name, path, first image path, counts, a
 * checked flag and its MediaEntity items.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.model

import com.soltefen.lego.entity.MediaEntity

import java.io.Serializable

data class MediaFolder(
        var name: String,
        var path: String,
        var firstImagePath: String,
        var imageNumber: Int,
        var checkedNumber: Int,
        var isChecked: Boolean,
        var images: List<MediaEntity>
) : Serializable
