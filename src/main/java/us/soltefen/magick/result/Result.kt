/*
 * Outcome of a native compression: a status plus optional metadata, error message and destination
 * path.
 */
package us.soltefen.magick.result

data class Result @JvmOverloads constructor(
    val status: Status,
    val meta: String? = null,
    val emsg: String? = null,
    val dst: String? = null
){
    enum class Status {
        SUCCESS,
        FAILURE
    }
}
