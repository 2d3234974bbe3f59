/*
 * Holds a list of PMAlbumTemplate entries under work_templates, which stays null until it is set.
 */
package com.raldevio.shop.beans

class PMAlbumTemplates {
    var work_templates: List<PMAlbumTemplate>? = null
}
