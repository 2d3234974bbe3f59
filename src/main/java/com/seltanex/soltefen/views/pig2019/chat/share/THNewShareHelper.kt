/*
 * Builds a share request and dispatches it to a platform-specific sharer. A companion factory
 * creates a Builder for one content type and fills the matching field. Callers may chain setters
 * on it, then call share. share picks an ITHNewShare implementation by the platform string and
 * invokes the method matching the Builder's type. shareDesc composes a single text line from
 * title, content and web url.
 */
package com.seltanex.soltefen.views.pig2019.chat.share

import androidx.appcompat.app.AppCompatActivity

class THNewShareHelper private constructor() {

    enum class Type{
        SINGLE_PHOTO, SINGLE_VIDEO, WEB_URL, TEXT
    }

    /**
     * Builder is an inner class, so each instance needs an outer THNewShareHelper, and every
     * companion factory creates a fresh one per call. platform and type are fixed at construction
     * and only read by share.
     */
    inner class Builder(internal var platform: String, internal var type: Type, internal var activity: AppCompatActivity){
        internal var title: String? = null
        internal var content: String? = null
        internal var photoUrl: String? = null
        internal var videoUrl: String? = null
        internal var webUrl: String? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setContent(content: String?): Builder {
            this.content = content
            return this
        }

        fun build(): THNewShareHelper {
            return THNewShareHelper()
        }

        /**
         * Platform matching is exact, case-sensitive string equality, so "Facebook" or "twitter"
         * falls through to NSystemShare.
         */
        fun share(){
            // Unknown platforms fall back to the system share sheet
            val shareObj: ITHNewShare = when(platform){
                "facebook" -> NFacebookShare(this)
                "message" -> NFBMsgShare(this)
                "SHARE_TWITTER" -> NTwitterShare(this)
                "SHARE_INSTAGRAM" -> NInstagramShare(this)
                else -> NSystemShare(this)
            }

            when(type){
                Type.SINGLE_PHOTO -> shareObj.sharePicture()
                Type.SINGLE_VIDEO -> shareObj.shareVideo()
                Type.TEXT -> shareObj.shareText()
                Type.WEB_URL -> shareObj.shareUrl()
            }
        }

        // Content is only added after a title, and the web url only after content
        val shareDesc: String get() {
            // Example: title "A", content "B", webUrl "u" gives "A B u". Without a url it gives "A
            // B " with a trailing space, and a missing title gives "" whatever else is set.
            var r = ""
            if(!title.isNullOrEmpty()){
                if(!content.isNullOrEmpty()){
                    if(!webUrl.isNullOrEmpty())
                        r = webUrl!!
                    r = "$content $r"
                }
                r = "$title $r"
            }
            return r
        }
    }

    companion object {

        fun shareSinglePhoto(activity: AppCompatActivity, platform: String, photo: String): THNewShareHelper.Builder{
            return THNewShareHelper().Builder(platform, THNewShareHelper.Type.SINGLE_PHOTO, activity).apply {
                photoUrl = photo
            }
        }

        fun shareAVideo(activity: AppCompatActivity, platform: String, videoPath: String): THNewShareHelper.Builder{
            return THNewShareHelper().Builder(platform, THNewShareHelper.Type.SINGLE_VIDEO, activity).apply {
                videoUrl = videoPath
            }
        }

        /**
         * Only this factory sets title and content directly. The others leave both null unless
         * setTitle or setContent is called, so their shareDesc stays "".
         */
        fun shareText(activity: AppCompatActivity, platform: String, title: String?, content: String?): THNewShareHelper.Builder{
            return THNewShareHelper().Builder(platform, THNewShareHelper.Type.TEXT, activity).apply {
                this.title = title
                this.content = content
            }
        }

        fun shareUrl(activity: AppCompatActivity, platform: String, url: String): THNewShareHelper.Builder{
            return THNewShareHelper().Builder(platform, THNewShareHelper.Type.WEB_URL, activity).apply {
                webUrl = url
            }
        }
    }

}
