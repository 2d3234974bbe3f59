/*
 * Holds one page's position, photo id and template, all nullable and unset by default.
 */
package com.raldevio.shop.beans

class PageInfo{
    var pos: PMPosHolder? = null
    var photo_id: String? = null
    var template: String? = null
}
