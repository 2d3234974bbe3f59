package com.raldevio.shop.server.networks

import com.google.gson.JsonParser
import retrofit2.Response

/**
 * Error answered by the shop server: the HTTP code and the message of its body
 * ({"message": "..."} or {"error": "..."}, else the body text). toString() gives the message.
 */
class PMServerErr(val code: Int, val message: String?) {

    override fun toString(): String {
        return message ?: "Error $code"
    }

    companion object {
        @JvmStatic
        fun fromResponse(response: Response<*>): PMServerErr {
            val text = try {
                response.errorBody()?.string()
            } catch (e: Exception) {
                null
            }
            var message: String? = text
            try {
                val json = JsonParser.parseString(text ?: "")
                if (json.isJsonObject) {
                    val obj = json.asJsonObject
                    val value = obj.get("message") ?: obj.get("error")
                    if (value != null && value.isJsonPrimitive) message = value.asString
                }
            } catch (e: Exception) {
            }
            if (message.isNullOrEmpty()) message = response.message()
            return PMServerErr(response.code(), message)
        }
    }
}
