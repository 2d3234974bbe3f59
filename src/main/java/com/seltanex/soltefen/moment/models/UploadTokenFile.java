/*
 * Holds upload credentials returned by the server, builds storage keys from local paths, and keeps
 * one shared token in a static cache. After a token is created, initUploadTokenFile must run: it
 * stamps tokenStartTime, which the expiry check depends on, copies optional path prefixes, and
 * persists or removes the banner in user preferences. getUplaodTokenInstance reuses the cached
 * token until it expires, otherwise tries the server up to three times with ten-second pauses, and
 * hands callers a copy. deleteToken drops the persisted and in-memory token and resets failed
 * upload tasks.
 */
package com.seltanex.soltefen.moment.models;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.repository.server.factory.NMomentTokenServerFactory;
import com.seltanex.soltefen.uploader.beans.THUploadTask;
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager;
import com.soltefen.lego.store.MimeType;
import com.soltefen.th_base.date.DateTools;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.io.File;
import java.util.Date;
import java.util.List;

import velvenor.freedom.os.io.FileUtils;

public class UploadTokenFile
{
    public static final String PATH_PICTURES = "picture";
    public static final String PATH_AUDIOS = "audio";
    public static final String PATH_VIDEOS = "video";
    public static final String PATH_FILES = "file";
    public static final String AMAZON_UPLOAD = "s3";
    public static final String ALIYUN_CN_UPLOAD = "aliyun_cn";
    public static final String ALIYUN_UAE_UPLOAD = "aliyun_uae";
    public static final String ALIYUN_SG_UPLOAD = "aliyun_sg";
    public static final String ALIYUN_JP_UPLOAD = "aliyun_jp";
    public static final String ALIYUN_AU_UPLOAD = "aliyun_au";
    public static final String ALIYUN_DE_UPLOAD = "aliyun_de";
    public static final String ALIYUN_HK_UPLOAD = "aliyun_hk";
    public static final String ALIYUN_SV_UPLOAD = "aliyun_sv";
    public boolean has_accelerate;
    public String bucket;
    public String pictures;
    public String videos;
    public String audios;
    public String service;
    public String uptoken;
    public long expiration;
    public long expires_in;

    public String sts_token;
    public String access_key_id;
    public String access_key_secret;
    public String endpoint;
    public String region;

    public String secret_access_key;
    public String session_token;

    /**
     * When present, its three prefixes overwrite pictures, videos and audios in
     * initUploadTokenFile.
     */
    private TokenPaths paths;
    /**
     * 添加该Session的时间
     */
    public long tokenStartTime;
    public List<AliUploadToken> download_tokens;
    public TokenBanner topbar;

    public void initUploadTokenFile(){
        tokenStartTime = System.currentTimeMillis();
        if(paths != null){
            pictures = paths.pictures;
            videos = paths.videos;
            audios = paths.audios;
        }
        if(topbar!=null){
            // A banner without expiration gets one day from now: 24*60*60*1000 = 86,400,000 ms.
            if(topbar.expiration==null){
                topbar.expiration=System.currentTimeMillis()+24*60*60*1000;
            }
            String json=new Gson().toJson(topbar);
            // Stored as JSON under "TokenBanner"; a token without topbar removes any earlier
            // banner.
            SharedPreferenceProvider.getInstance().putUserSPString("TokenBanner",json);
        }else {
            SharedPreferenceProvider.getInstance().removeUserSP("TokenBanner");
        }
    }

    public Date getExpiredDate() {
        // expiration is an absolute time in seconds, while expires_in is a duration counted from
        // tokenStartTime; the earlier one wins. Example: expiration 1,000,000 s gives
        // 1,000,000,000 ms; start 999,000,000 ms plus 3600 s gives 1,002,600,000 ms; the result is
        // 1,000,000,000. A zero expiration yields the epoch, so isExpired is then true.
        return new Date(Math.min(expiration * 1000, tokenStartTime + expires_in * 1000));
    }

    public boolean isExpired() {
        return new Date().after(getExpiredDate());
    }

    public static UploadTokenFile cloneUploadTokenFile(UploadTokenFile origin) {
        // Copies the token fields but not paths or topbar; download_tokens is the same list
        // object, not a copy.
        UploadTokenFile dest = new UploadTokenFile();
        dest.service = origin.service;
        dest.bucket = origin.bucket;
        dest.pictures = origin.pictures;
        dest.videos = origin.videos;
        dest.audios = origin.audios;
        dest.expiration = origin.expiration;
        dest.expires_in = origin.expires_in;
        dest.access_key_id = origin.access_key_id;
        dest.endpoint = origin.endpoint;
        dest.access_key_secret = origin.access_key_secret;
        dest.sts_token = origin.sts_token;
        dest.uptoken = origin.uptoken;
        dest.has_accelerate = origin.has_accelerate;
        dest.region = origin.region;
        dest.secret_access_key = origin.secret_access_key;
        dest.session_token = origin.session_token;
        dest.tokenStartTime = origin.tokenStartTime;
        dest.download_tokens = origin.download_tokens;
        return dest;
    }

    public boolean isAliyunUpload() {
        // Substring match, so every region constant such as ALIYUN_SG_UPLOAD counts, while a null
        // or empty service is false.
        return !TextUtils.isEmpty(service) && service.contains("aliyun");
    }

    public boolean isAmazonUpload() {
        // Unlike the other checks, this needs an exact, case-insensitive match.
        return AMAZON_UPLOAD.equalsIgnoreCase(service);
    }

    /** Volcengine (huoshan) TOS storage. */
    public boolean isHuoshanUpload() {
        return !TextUtils.isEmpty(service) && service.contains("huoshan");
    }

    public class TokenPaths {
        public String pictures;
        public String videos;
        public String audios;
    }
    public class TokenBanner {
        public String content;
        public String open_url;
        public Long expiration;
    }

    /**
     * Each wrapper passes one PATH_* type, which decides both the prefix and how the name is
     * built.
     */
    public String getUploadKeyForPicture(String babyId, String localPath) {
        return getUploadKey(babyId, localPath, null, PATH_PICTURES);
    }

    public String getUploadKeyForAudio(String babyId, String localPath) {
        return getUploadKey(babyId, localPath, null, PATH_AUDIOS);
    }

    public String getUploadKeyForVideo(String babyId, String localPath, String picPath) {
        return getUploadKey(babyId, localPath, picPath, PATH_VIDEOS);
    }

    public String getUploadKeyForFile(String babyId, String localPath) {
        return getUploadKey(babyId, localPath, null, PATH_FILES);
    }

    /**
     * @param uploadPath 资源类型，见 PATH_* 常量
     * @return 生成的 key
     */
    private String getUploadKey(String babyId, String localPath, String picPath, String uploadPath) {
        // The key is the type's prefix joined with a name: for files the original name with a
        // timestamp, otherwise babyId without hyphens plus an extension, which stays "" when
        // nothing yields one.
        String extensionName = "";
        String imgType = getresPathFromType(uploadPath);
        try {
            String filePath;
            // File uploads return from inside the try, so the .tmp mapping and babyId below never
            // apply to them.
            if (PATH_FILES.equals(uploadPath)) {
                File file = new File(localPath);
                extensionName = file.getName();
                // For example "logs_1.zip" is uploaded as "crash.log".
                if (extensionName.startsWith("logs") && extensionName.endsWith(".zip")) {
                    extensionName = "crash.log";
                } else if (extensionName.matches("^(\\w)+_[0-9]{14}.(\\w)+$") || "auto_sync_tips.log".equals(extensionName)) {
                    // 文件名已带时间戳，保持不变
                } else if(extensionName.contains(".")){
                    // Only the first two dot-separated parts survive: "a.b.c" becomes
                    // "a_<yyyyMMddHHmmss>.b".
                    extensionName=extensionName.split("\\.")[0]+"_"+ DateTools.Companion.formatYYYYMMDDHHMMSS(new Date())+"."+extensionName.split("\\.")[1];
                } else {
                    extensionName=extensionName+"_"+DateTools.Companion.formatYYYYMMDDHHMMSS(new Date());
                }
                return StringHelper.joinUrl(imgType, extensionName);
            } else {
                // Media types get their extension from the MIME type of the path rather than from
                // its name.
                String fileType = MimeType.fileToType(localPath);
                if (TextUtils.isEmpty(fileType)) {//可能是内容解析路径
                    switch (uploadPath) {
                        case PATH_AUDIOS:
                            extensionName = ".m4a";
                            break;
                        case PATH_PICTURES:
                            extensionName = ".jpg";
                            break;
                        case PATH_VIDEOS:
                            extensionName = ".mp4";
                            break;
                        default:
                            // Other types without a MIME type take the extension after the last
                            // dot of the resolved path; dotIndex > 0 ignores a name that starts
                            // with its only dot.
                            filePath = FileUtils.getDirectFilePathWithQ(localPath);
                            int dotIndex = filePath.lastIndexOf(".");
                            if (dotIndex > 0) {
                                extensionName = filePath.substring(dotIndex);
                            }
                            break;
                    }
                } else if("video".equals(fileType.split("/")[0])) {
                    extensionName=".mp4";
                } else if("audio".equals(fileType.split("/")[0])){
                    extensionName=".m4a";
                } else {
                    // Other types use the MIME subtype, so "image/png" gives ".png".
                    extensionName="."+fileType.split("/")[1];
                }
            }
        } catch (Exception e) {
            // Any exception in the steps above falls back to the text after the last dot of the
            // raw localPath.
            if (!TextUtils.isEmpty(localPath)) {
                int dotIndex = localPath.lastIndexOf(".");
                if (dotIndex > 0) {
                    extensionName = localPath.substring(dotIndex);
                }
            }
        }

        // A ".tmp" extension is replaced for video and picture keys only; audio keeps ".tmp".
        if (".tmp".equals(extensionName)) {
            switch (uploadPath) {
                case PATH_VIDEOS:
                    extensionName = ".mp4";
                    break;
                case PATH_PICTURES:
                    extensionName = ".jpg";
                    break;
                default:
                    break;
            }
        }
        // babyId must be non-null: "ab-12" with ".jpg" becomes "ab12.jpg" under the pictures
        // prefix.
        return StringHelper.joinUrl(imgType, babyId.replaceAll("-", "") + extensionName);
    }

    /**
     * Any type not matched, including null, falls through to the videos prefix.
     */
    public String getresPathFromType(String resType) {
        if (PATH_PICTURES.equalsIgnoreCase(resType)) {
            return pictures;
        } else if (PATH_AUDIOS.equalsIgnoreCase(resType)) {
            return audios;
        } else if (PATH_FILES.equalsIgnoreCase(resType)) {
            // Files reuse the picture prefix with "pictures" replaced by "files", so "u/pictures"
            // becomes "u/files"; a null prefix gives "files".
            return pictures == null ? "files" : pictures.replace("pictures", "files");
        } else {
            return videos;
        }
    }


    /* -- UPLOAD TOKEN CACHE -- */

    private static UploadTokenFile mUploadTokenFile;
    public static boolean hasUploadTokenInMemory() {
        return mUploadTokenFile != null;
    }

    public static UploadTokenFile getUploadTokenDirect(){
        // Returns the shared cached object itself, with no expiry check and no copy.
        return mUploadTokenFile;
    }

    public static void setUploadTokenInMemory(UploadTokenFile token){
        // Not synchronized, unlike the fetch and clear methods.
        mUploadTokenFile=token;
    }

    @Deprecated
    public static boolean hasSTSToken() {
        return mUploadTokenFile != null && mUploadTokenFile.download_tokens != null && !mUploadTokenFile.download_tokens.isEmpty();
    }

    /**
     * Class-level locking makes concurrent callers wait while one caller retries; three failed
     * fetches cost three ten-second sleeps, about 30 s. An expired token is dropped first so the
     * loop fetches a new one.
     */
    public static final synchronized UploadTokenFile getUplaodTokenInstance(String source) {
        if(mUploadTokenFile != null && mUploadTokenFile.isExpired()) {
            mUploadTokenFile = null;
        }
        for(int i=0; mUploadTokenFile ==null && i<3; ++i) {
            mUploadTokenFile=getTokenFromServer(source);
            if(mUploadTokenFile==null) {
                try {
                    Thread.sleep(10*1000);
                } catch (InterruptedException e) {
                    // The interrupt is only printed and the loop goes on with the next attempt.
                    e.printStackTrace();
                }
            }
        }
        // Callers receive a copy, so their changes to fields do not alter the cache; after three
        // failures the result is null.
        return mUploadTokenFile!=null?cloneUploadTokenFile(mUploadTokenFile):null;
    }

    public static UploadTokenFile getTokenFromServer(String source) {
        if (source != null) {
            // The request is recorded as a statistics event only when a source is given.
            THStatisticsUtils.recordEvent(null, "request_upload_token", "source", source);
        }
        return NMomentTokenServerFactory.createUploadTokenFile();
    }

    public static final synchronized void clearUplaodToken() {
        mUploadTokenFile=null;
    }

    public static void deleteToken() {
        // Removes the persisted token before clearing the cache; failed tasks then get their token
        // reset and are reset by id in the task manager, and a null task list is skipped.
        SharedPreferenceProvider.getInstance().removeUserSP("UPLOADER_TOKEN_CACHE");
        UploadTokenFile.clearUplaodToken();
        List<THUploadTask> errTasks = THUploadTaskManager.getInstance().getAllErrorTasks();
        if(errTasks != null) {
            for(THUploadTask task : errTasks) {
                task.resetToken("a");
                THUploadTaskManager.getInstance().resetTask(task.id);
            }
        }
    }

    /* -- END UPLOAD TOKEN CACHE -- */
}
