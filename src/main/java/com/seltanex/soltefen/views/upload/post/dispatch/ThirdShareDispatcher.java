/*
 * Sends content shared from other apps into the right editor, once a logged-in user is confirmed.
 * If there is no login, it opens the login screen and drops the share. Otherwise the share's MIME
 * type picks a branch: plain text goes to the diary editor, and images or video go to the tagging
 * screen as MediaEntity items. Audio goes to the diary editor as voice items with durations in
 * seconds. In both stream branches each Uri is turned into a local path, and paths inside the
 * app's own data directory are skipped.
 */
package com.seltanex.soltefen.views.upload.post.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.network.THNetworkHelper;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.ImageTag.upload.AddTagActivity;
import com.seltanex.soltefen.views.ImageTag.upload.event.AddTagActivityEnterEvent;
import com.seltanex.soltefen.views.auth.loading.LoadingActivity;
import com.seltanex.soltefen.views.diary.DiaryActivity;
import com.soltefen.lego.store.MimeType;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichVoiceDataModel;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.lego.entity.MediaEntity;
import com.soltefen.th_base.media.videos.VideoInfoHelper;
import com.soltefen.th_base.utils.CollectionUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import velvenor.freedom.tools.LogHelper;

public class ThirdShareDispatcher {

    /**
     * A share with this type takes the image/video branch, where each file's type is worked out
     * again from its path, so audio files in such a share are dropped there.
     */
    private static final String MIME_TYPE_AUDIO_VIDEO = "*/*";
    private static final String MIME_TYPE_AUDIO = "audio/*";


    public static void dispatchFromThirdIntent(Context context, Intent intent) {
        // Without a login, nothing is read from the intent; the share is abandoned after the login
        // screen is started.
        if (!THNetworkHelper.isLogin()) {
            Intent toLoginIntent = LoadingActivity.getLaunchIntent(context);
            // NEW_TASK lets this start work from a non-Activity context, and CLEAR_TASK removes
            // the task's existing screens under the login screen.
            toLoginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            try {
                context.startActivity(toLoginIntent);
            } catch (Exception e) {
                LogHelper.e("", e.getMessage());
            }
            return;
        }

        String action = intent.getAction();
        String mimeType = intent.getType();
        // Only an exact "text/plain" type reaches the text branch; other text types fall through
        // every branch and nothing happens.
        if ("text/plain".equals(mimeType)) {
            String value = intent.getStringExtra(Intent.EXTRA_TEXT);
            String extraTitle = intent.getStringExtra(Intent.EXTRA_TITLE);
            openShareText(context, value);
        } else if (MimeType.isImage(mimeType) || MimeType.isVideo(mimeType) || MIME_TYPE_AUDIO_VIDEO.equals(mimeType)) {
            // A multi-item share stores a list under EXTRA_STREAM and a single share stores one
            // Uri. Bundle's typed getters return null for the other type, so one of these two
            // reads normally supplies the items.
            ArrayList<Uri> videoList = intent.getExtras().getParcelableArrayList(Intent.EXTRA_STREAM);
            if (videoList == null) {
                videoList = new ArrayList<>();
            }
            Uri singleUri = (Uri) intent.getExtras().getParcelable(Intent.EXTRA_STREAM);
            if (singleUri != null) {
                videoList.add(singleUri);
            }

            ArrayList<String> imagePathList = new ArrayList<>();
            ArrayList<MediaEntity> mediaEntityList = new ArrayList<>();
            for (int i = 0; i < videoList.size(); i++) {
                Uri uri = videoList.get(i);
                String path = UriParser.getFilePathFromUrk(context, uri, mimeType);
                // An unresolved path, or a path whose canonical form sits in this app's data
                // directory, is skipped without any message.
                if (TextUtils.isEmpty(path) || isInAppDataDir(context, path)) {
                    continue;
                }

                File file = new File(path);
                String fileMimeType = MimeType.fileToType(file.getPath());
                if (MimeType.isImage(fileMimeType) || MimeType.isVideo(fileMimeType)) {
                    imagePathList.add(path);
                    MediaEntity mediaEntity = new MediaEntity.Builder()
                            .mimeType(fileMimeType)
                            .build();
                    if (mediaEntity.isVideo()) {
                        // The seconds from getDurationS are multiplied by 1000 before being stored
                        // as the entity's duration.
                        mediaEntity.setDuration(VideoInfoHelper.Companion.getVideoInfo(path).getDurationS() * 1000);
                    }
                    mediaEntity.setLocalPath(path);
                    mediaEntityList.add(mediaEntity);
                }
            }

            // The toast appears only when every item was skipped, including when the share had no
            // stream at all.
            if (CollectionUtils.isEmpty(imagePathList)) {
                THToast.show(R.string.share_browse_image_failure);
            } else {
                openShareImageVideo(context, imagePathList, mediaEntityList);
            }
        } else if (MimeType.isAudio(mimeType) || MIME_TYPE_AUDIO.equals(mimeType)) {
            ArrayList<Uri> audioList = intent.getExtras().getParcelableArrayList(Intent.EXTRA_STREAM);
            if (audioList == null) {
                audioList = new ArrayList<>();
            }
            Uri singleUri = (Uri) intent.getExtras().getParcelable(Intent.EXTRA_STREAM);
            if (singleUri != null) {
                audioList.add(singleUri);
            }

            List<RichVoiceDataModel> paths = new ArrayList<>();
            for (int i = 0; i < audioList.size(); i++) {
                Uri uri = audioList.get(i);
                String entireFileName = UriParser.getPathByUri4kitkat(context, uri);
                // In this branch, an empty path is skipped as well and does not reach the duration
                // lookup.
                if (TextUtils.isEmpty(entireFileName) || isInAppDataDir(context, entireFileName)) {
                    continue;
                }
                long duration = MimeType.getLocalAVDuration(entireFileName);
                // milliseconds rounded to whole seconds
                long ds = (duration / 1000) + ((duration % 1000 >= 500) ? 1 : 0);
                paths.add(new RichVoiceDataModel(entireFileName, ds));
            }
            // The baby id comes from the member whose id is the current user id turned into a
            // string, the same lookup the text branch uses.
            IMember member = MemberProvider.getInstance().getMemberById("" + UserProvider.getUserId());
            openShareAudio(context, MemberProvider.getInstance().getBabyIdByMemberId(member.getMId()), paths);
        }
    }

    /**
     * Returns true when the path equals the app's data directory or lies below it, after both are
     * canonicalised so ".." parts and symbolic links are resolved. The added separator keeps a
     * sibling such as "<dataDir>2" from matching by prefix. If canonicalisation fails, it returns
     * true, so the caller skips that path.
     */
    private static boolean isInAppDataDir(Context context, String path) {
        try {
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String canonical = new File(path).getCanonicalPath();
            return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    private static void openShareText(Context context, String text) {
        IMember memberBaby = MemberProvider.getInstance().getMemberById("" + UserProvider.getUserId());
        DiaryActivity.writeDiary(context, MemberProvider.getInstance().getBabyIdByMemberId(memberBaby.getMId()), false, text, null);
    }

    /**
     * The tag screen gets the media entities and the baby id that BabyProvider reports as current,
     * not the member-based baby id used for text and audio.
     */
    private static void openShareImageVideo(Context context, ArrayList<String> pathList, ArrayList<MediaEntity> mediaEntityList) {
        long babyId = BabyProvider.getInstance().getCurrentBabyId();
        AddTagActivity.launchActivity(context, new AddTagActivityEnterEvent(mediaEntityList, (TagEntity) null), babyId);
    }

    private static void openShareAudio(Context context, long babyId, List<RichVoiceDataModel> voiceList) {
        DiaryActivity.writeDiary(context, babyId, false, null, voiceList);
    }
}
