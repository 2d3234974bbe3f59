package com.raldevio.shop.beans

/**
 * example:
 * {"min": 1, "max": null, "max_height": null, "max_width": null, "min_height": 600, "min_width": 600,
 * "video": true, "landscape": false, "date": "2015-06-28", "identifiers": ["img_2", "img_1", "item_22_x"],
    "user_info": {"baby_id": "8180", "name": "A", "birthday": 1432651034}}
 */

class ImgPick {
    /**
     * Setters are private, so outside code can only read these; unset values stay null or false.
     */
    var min:Int? = null
        private set
    var max:Int? = null
        private set
    var minWidth:Int? = null
        private set
    var minHeight:Int? = null
        private set
    var video:Boolean = false
        private set
    var landscape:Boolean = false
        private set
    var date:String? = null
        private set
    /**
     * This is null, not an empty list, until assigned.
     */
    var identifiers:ArrayList<String>? = null
        private set
    var userInfo:PMUser? = null
        private set
}
