/*
 * Models one server music track as a BBResInterface resource. When a direct image or audio URL is
 * missing, UploaderTokenManager builds the viewer URL from the stored path. The local file path
 * comes from the resolved audio URL unless a local path is already set.
 */
package com.seltanex.soltefen.views.mice2020.beautify.beans

import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.uploader.helpers.UploaderTokenManager
import com.seltanex.soltefen.views.mice2020.utils.AliRecoderHelper

class BBMusicServerAudio(
    val id: Int?,
    val image_url:String?,
    val image_path:String?,
    val title:String?,
    val wave:List<Float>?,
    val audio_url:String?,
    val audio_path:String?,
    val genre: String?,
    val mood:String?,
    val artist:String?,
    val duration:Int?,
    val favourited:Boolean?,
    var l_start_tus:Long = 0
):BBResInterface
{
    private var l_local_music_path:String? = null
    val imageUrl:String
        get() {
            return if(image_url != null)
                image_url
            else
                UploaderTokenManager.getOSSViewerUrl(image_path)
        }
    val audioUrl:String
        get() {
            return if(audio_url != null)
                audio_url
            else
                UploaderTokenManager.getOSSViewerUrl(audio_path)
        }
    val fileName:String?
    get() {
        // Takes the text after the last slash, so .../song.mp3 gives song.mp3. A URL without a
        // slash comes back whole, and a null audio_url gives null.
        return audio_url?.substring(audio_url.lastIndexOf('/')+1)
    }
    override fun getFId():Int = id?:0
    override fun getCover(): String = imageUrl
    override fun getFilePathUrl(): String = audioUrl
    override fun getFinalLocalFilePath(): String = l_local_music_path?:AliRecoderHelper.getSVideoMusicLocalPath(SolteFenApplication.getInstance(), filePathUrl)
    override fun getLocalZipFilePath(): String? = null
}
