/*
 * Groups an optional user record with an optional array of image records, and every field can be
 * null.
 */
package com.raldevio.shop.beans

/**
 * Template:
 *  {"user_info":{"baby_id":"111111","name":"AA","birthday":"111111"},
    "images":[
    {"identifier":"img_1","src":"/xx.jpg","width":200,"height":200,"createdAt":111}]}
 */

class ImgPickCallback {
    class ImgPickCallbackUser(val baby_id:Long?,val name:String?,val birthday:Long?)
    class ImgPickCallbackImg(val identifier:String?, val src:String?, val width:Int?, val height:Int?, val createdAt:Long?)

    var userInfo:ImgPickCallbackUser? = null
    /**
     * An array, so a null array and an empty array are distinct cases.
     */
    var images:Array<ImgPickCallbackImg>? = null
}
