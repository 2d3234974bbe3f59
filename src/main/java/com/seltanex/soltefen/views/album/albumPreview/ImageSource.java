/*
 * Describes one photo or video for the big-photo viewer, built either from an NMoment or from
 * explicit paths. getPicture picks a source in order: the local path when no picture name is set,
 * then a sized server URL when a server is set, otherwise a resource URL from Global. getVideoPath
 * likewise prefers a local file that exists before falling back to a remote video path. The moment
 * constructor also derives the title and description shown with the item from the moment's date,
 * its privacy and the member it belongs to.
 */
package com.seltanex.soltefen.views.album.albumPreview;

import android.text.TextUtils;

import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.common.BigPhoto.model.IBigPhotoShower;
import com.seltanex.soltefen.widgets.adapter.PrivacyAdapter;
import com.soltefen.th_base.media.photos.PhotoTools;

import java.util.Date;

public class ImageSource implements ImageSourceImpl, IBigPhotoShower {
    public String bundleKey;
    public String localResPath;
    public String server;
    public String picture;
    public String videoPath;
    public String originalVideoPath;
    public long pictureSize;
    public long pictureRawSize;
    public boolean isVideo;
    public int rotation;

    public String title;
    public String desc;

    public long duration;

    public NMoment moment;

    public ImageSource(NMoment moment) {
        // videoPath and originalVideoPath both receive getOriginalVideo. A moment counts as a
        // video only when its duration is above zero.
        this(moment.getId(),
                moment.local_res_path,
                moment.service,
                moment.getRealPicture(),
                moment.getOriginalVideo(),
                moment.getOriginalVideo(),
                moment.getDduration() > 0);
        this.moment = moment;
        Date date = new Date(moment.getTaken_at_gmt());
        String timePrettyFormat = DateHelper.prettifyDate(date);

        // Title and description depend on the member. For a member with a birthday who is not a
        // pet, the title is the age text from birthday to the taken date, and the description is
        // the pretty date, a space and the privacy name. For a pet, or a member without a
        // birthday, the title is the pretty date and the description is the privacy name. If no
        // member is found, both are empty.
        String privacy = PrivacyAdapter.getPrivacyName(moment.getPrivacy()), content = "";
        IMember member = MemberProvider.getInstance().getMemberByBabyId(moment.baby_id);
        if(member != null) {
            if(member.getMBirthday() != null && !member.isPet()) {
                content = DateHelper.ymddayFromBirthday(new Date(member.getMBirthday()), date);
                privacy = timePrettyFormat + " " + privacy;
            }else{
                content = timePrettyFormat;
            }
        }else{
            privacy = "";
        }

        setTitle(content);
        setDesc(privacy);

        // Sizes come only from the moment; the path constructor leaves them at zero.
        pictureSize = moment.picture_file_size;
        pictureRawSize = moment.picture_raw_file_size;
    }

    public ImageSource(String bundle, String local, String server, String picture, String videoPath, String origVideoPath, boolean isVideo) {
        bundleKey = bundle;
        localResPath = local;
        this.server = server;
        this.picture = picture;
        this.videoPath = videoPath;
        this.originalVideoPath = origVideoPath;
        this.isVideo = isVideo;
    }

    public ImageSource setTitle(String title) {
        this.title = title;
        return this;
    }

    public ImageSource setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public ImageSource setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public String getPicture() {
        // When a server is set, a width of 0 is passed as is to ImageLoaderHelper.getServerUrl.
        return getPicture(0);
    }

    @Override
    public String getPicture(int width) {
        // An empty picture means the item is local, and localResPath is returned even when it is
        // null.
        if(TextUtils.isEmpty(picture))
            return localResPath;

        if(!TextUtils.isEmpty(server))
            return ImageLoaderHelper.getServerUrl(server, picture, width);
        return Global.getTHResourceUrl(picture);
    }

    @Override
    public void setPicture(String value) {
        // Only values starting with "http" are kept as the remote picture. Anything else,
        // including null, clears picture and becomes the local path, so getPicture then returns
        // that path.
        if(value != null && value.startsWith("http")) {
            picture = value;
        }else{
            picture = null;
            localResPath = value;
        }
    }

    @Override
    public long getPictureSize() {
        return pictureSize;
    }

    @Override
    public String getBundleKey() {
        return bundleKey;
    }

    @Override
    public void setBundleKey(String value) {
        bundleKey = value;
    }

    @Override
    public String getVideoPath() {
        if(isVideo) {
            // A local file that exists wins over any remote path.
            if(PhotoTools.Companion.checkPhotoExistsBG(localResPath))
                return localResPath;
            String result = null;
            // originalVideoPath is used only when videoPath is empty and originalVideoPath is not.
            // Otherwise videoPath is passed on as is, even if it is empty.
            if(TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(originalVideoPath))
                result = originalVideoPath;
            else
                result = videoPath;
            return Global.getTHResourceUrl(result);
        }

        return null;
    }

    @Override
    public int getRotation() {
        return rotation;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getNoEffectFilePath() {
        // Only moment-based sources have an unfiltered original. The path constructor leaves
        // moment null, so this returns null for those sources.
        return moment != null ? moment.getOriginalPhoto(ImageLoaderHelper.IMG_WIDTH_BIG) : null;
    }


    @Override
    public long getRawPictureSize() {
        return pictureRawSize;
    }

    @Override
    public String getLocalResPath() {
        return null;
    }

    @Override
    public String getServer() {
        return null;
    }

    @Override
    public String getState() {
        return null;
    }

    @Override
    public boolean isVideo() {
        return isVideo;
    }
}
