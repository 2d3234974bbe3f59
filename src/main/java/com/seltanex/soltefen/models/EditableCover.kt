/*
 * Holds a cover string plus a JSON text in info that parseInfo turns into the nested Info
 * structure with Gson.
 */
package com.seltanex.soltefen.models

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

/**
 * Cover image and its layout info, stored as JSON in [info].
 */
data class EditableCover (val cover: String?, val info:String?):Serializable {
    /**
     * Returns null both when info is null and when Gson throws; the error is printed and
     * swallowed.
     */
    fun parseInfo():Info? {
        var result:Info? = null
        try {
            val token = object : TypeToken<Info>() {

            }
            info?.let {
                result = Gson().fromJson(it, token.type)
            }
        } catch (e:Throwable) {
            e.printStackTrace();
        }
        return result
    }

    /**
     * Gson fills these fields by name, so property names must match the JSON keys, such as
     * timeline_tip.
     */
    data class Info(val config:Config, val image:Image) {
        data class Config(val expire:String, val timeline_tip:String, val use_for:String)
        data class Image(val rect:List<String>)
    }

    data class InfoData(val rect:List<String>, val font_size:Int, val color:String, val alignment:Int):Serializable
    data class InfoImage(val rect:List<String>):Serializable
}
