package com.raldevio.shop.beans

import java.io.Serializable

/**
 * The look of an album template: its title, its thumbnail (template), its front and back cover
 * images and the images inside them (left behind the front cover, right behind the back one).
 */
class AlbumTemplateDescription : Serializable {
    var title: String? = null
    var template: String? = null
    var front: String? = null
    var back: String? = null
    var left: String? = null
    var right: String? = null
}
