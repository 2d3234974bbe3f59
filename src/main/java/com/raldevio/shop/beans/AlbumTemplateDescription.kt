package com.raldevio.shop.beans

import java.io.Serializable

/**
 * The look of an album template: its title, its thumbnail (template) and its front and back cover
 * images.
 */
class AlbumTemplateDescription : Serializable {
    var title: String? = null
    var template: String? = null
    var front: String? = null
    var back: String? = null
}
