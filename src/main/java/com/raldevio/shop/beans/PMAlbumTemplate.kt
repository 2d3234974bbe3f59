/*
 * Serializable album template holding ids, name, background and description, with has_banner and
 * virtual flags that default to false.
 */
package com.raldevio.shop.beans

import java.io.Serializable

class PMAlbumTemplate : Serializable {
    var background: String? = null
    var description: AlbumTemplateDescription? = null
    var has_banner: Boolean = false
    var id: Int = 0
    var name: String? = null
    var variant_id: Long = 0
    var virtual = false
}
