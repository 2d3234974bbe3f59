/*
 * Packs launch image details into one pipe-separated file name and parses them back.
 */
package com.seltanex.soltefen.views.mice2020.launch

data class LaunchImage(val pathPrefix: String, val babyName:String, val age:String, val momentId: String, val memberId:String){
    companion object{
        @JvmStatic fun getLaunchImageByPath(launchImagePath: String?): LaunchImage? {
            if(launchImagePath == null)
                return null
            // Four pipes give the five fields needed; for example, "p|Ann|2y|m1|u9.jpg" yields
            // memberId "u9", and any extra fields are ignored.
            if(launchImagePath.count{c -> c == '|'}<4)
                return null
            val list = launchImagePath.split("|")
            return LaunchImage(list[0],list[1],list[2],list[3], list[4].substringBefore("."))
        }
    }

    val path: String get() = "$pathPrefix|$babyName|$age|$momentId|$memberId.jpg"
}
