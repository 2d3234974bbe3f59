/*
 * Holds the result of an image pick: images with identifier, source, size and creation time, plus
 * a user with a baby id, name and birthday, all nullable.
 */
package com.raldevio.shop.ui.web

class ImgPickCallback {
    var images: Array<ImgPickCallbackImg>? = null
    var userInfo: ImgPickCallbackUser? = null

    class ImgPickCallbackImg(
        val identifier: String?,
        val src: String?,
        val width: Int?,
        val height: Int?,
        val createdAt: Long?,
    )

    class ImgPickCallbackUser(
        val baby_id: Long?,
        val name: String?,
        val birthday: Long?,
    )
}
