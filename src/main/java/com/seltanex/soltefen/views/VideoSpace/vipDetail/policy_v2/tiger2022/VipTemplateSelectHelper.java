/*
 * Builds, and later reads back, a per-baby cache of 50 cropped picture thumbnails for a VIP video
 * feature. syncPreloadData runs a chain of guards and then randomly samples media events from the
 * local database. It keeps distinct picture moments that the on-device AI tags as a child, crops
 * each to 3:4 and writes it as a JPEG in the cache folder. It then stores the chosen moment ids
 * and a name/join-time/count string in shared preferences. syncLoadData reads those ids back,
 * decodes the saved files and memoizes the bitmaps in the static cacheMap. Both methods block
 * while they load, recognise and decode images.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2.tiger2022;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.pig2019.timeline.viewmodel.TimelineViewModel;
import com.soltefen.ai.SolteFenAI;
import com.soltefen.ai.data.ImageInfo;
import com.soltefen.th_base.media.photos.PhotoTools;
import com.soltefen.thcommon.SharedPreferenceProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import velvenor.freedom.os.io.IOHelper;
import velvenor.freedom.tools.LogHelper;

public class VipTemplateSelectHelper {

    private static final String TAG = "VIP_MV";
    /**
     * Upper bound on the events fetched from the database, so the random sampling works over at
     * most this many.
     */
    private static final long PRELOAD_MAX_COUNT = 1000;
    /**
     * Number of distinct pictures that must be cached. Having fewer events than this aborts before
     * sampling, and saving fewer pictures aborts before anything is stored.
     */
    private static final int MV_COUNT = 50;
    /**
     * Decoded bitmaps per baby id. syncLoadData fills it, and syncPreloadData drops a baby's entry
     * when it writes a new selection; it is static and unsynchronized.
     */
    private static HashMap<Long, HashMap<String, Bitmap>> cacheMap = new HashMap<>();

    /**
     * Returns early when a selection for this baby already exists, so a successful run happens
     * once per baby. Several of the later early exits record a statistics event for the missing
     * precondition.
     */
    public static void syncPreloadData(String memberId) {
        IMember member = MemberProvider.getInstance().getMemberById(memberId);
        if (member == null) {
            return;
        }

        Baby baby = member.getBaby();
        if (baby == null) {
            return;
        }

        long babyId = baby.id;

        // The stored id list doubles as the "already done" flag, so only clearing that preference
        // allows a new selection.
        String momentStr = SharedPreferenceProvider.getInstance().getAppSPString("mv_vip_moments_" + babyId, null);
        if (!TextUtils.isEmpty(momentStr)) {
            return;
        }

        if (!DeviceUtils.isKorea()) {
            return;
        }

        Date joinDate = null;
        User user = member.getUserEntity();
        if (user != null) {
            joinDate = user.created_at;
        }
        if (joinDate == null) {
            LogHelper.e(TAG, "加入时间为空");
            THStatisticsUtils.recordEvent(babyId, "mv_vip_no_join");
            return;
        }
        // Requires the account to be at least 24 days old: 24*24*60*60 stays an int (2,073,600)
        // and the final 1000L makes 2,073,600,000 ms.
        long diff = System.currentTimeMillis() - joinDate.getTime();
        if (diff < 24 * 24 * 60 * 60 * 1000L) {
            return;
        }

        String name = baby.getDisplayName();
        if (TextUtils.isEmpty(name)) {
            name = ResourceUtils.getString(R.string.baby);
        }
        Integer count = null;
        // Photos plus videos from the baby's moment summary; count is null only when that summary
        // is missing, which aborts the run.
        if (baby.moments != null) {
            count = baby.moments.pictures_count + baby.moments.videos_count;
        }
        if (count == null) {
            LogHelper.e(TAG, "照片数量为空");
            THStatisticsUtils.recordEvent(babyId, "mv_vip_no_name");
            return;
        }

        long time = System.currentTimeMillis();

        LogHelper.e(TAG, "开始生成");
        List<NEvents> events = NEventsFactory.getInstance().getAllMediaEventsInDB(babyId, true, PRELOAD_MAX_COUNT);
        if (events == null || events.size() < MV_COUNT) {
            LogHelper.e(TAG, "event数量不够");
            THStatisticsUtils.recordEvent(babyId, "mv_vip_no_event");
            return;
        }

        // A value above -1 means another timeline task is running, so the preload yields. It marks
        // itself as task 3 and resets to -1 once the sampling loop ends, whether or not enough
        // pictures were found.
        if (TimelineViewModel.Companion.getCurrentTask() > -1) {
            return;
        }
        TimelineViewModel.Companion.setCurrentTask(3);

        // Keyed by moment id, so a cover picture drawn twice is stored only once.
        HashMap<String, NMoment> monentList = new HashMap<>();

        Random random = new Random();
        // Draws are random with replacement and capped at 20 per event, e.g. 60 events allow 1,200
        // attempts. If the cap is hit first, the size check after the loop aborts.
        int maxLoop = events.size() * 20;
        int loopCount = 0;
        while (monentList.size() < MV_COUNT && loopCount < maxLoop) {
            int index = random.nextInt(events.size());
            loopCount++;
            NEvents event = events.get(index);
            if (event == null) {
                continue;
            }
            List<NMoment> moments = event.getCoverMoments();
            if (moments == null || moments.isEmpty()) {
                continue;
            }
            // Only the first cover moment of each event is considered, and only if it is a
            // picture.
            NMoment moment = moments.get(0);
            if (moment == null || !moment.isPicture()) {
                continue;
            }
            if (monentList.containsKey(moment.id)) {
                continue;
            }
            String picture = moment.getPicture4Timeline(ImageLoaderHelper.IMG_WIDTH_SMALL);
            if (TextUtils.isEmpty(picture)) {
                continue;
            }
            Bitmap originBmp = ImageLoaderHelper.getInstance().syncGetBmp(picture);
            if (originBmp == null || originBmp.isRecycled()) {
                continue;
            }

            //loopCount<500尽可能识别是不是孩子,500次后只要是图片就行
            if(loopCount<500) {
                ImageInfo imageInfo = SolteFenAI.getInstance().syncGetImageInfo(originBmp);
                if (imageInfo == null || !imageInfo.getChild()) {
                    // Rejected bitmaps are recycled at once because they are never cropped or
                    // saved.
                    originBmp.recycle();
                    continue;
                }
            }

            Bitmap bitmap = null;
            // A failed crop or save skips the moment without adding it. The finally block recycles
            // both the source and the cropped bitmap, so nothing decoded in an iteration outlives
            // it.
            try {
                bitmap = cropBitmapTo4By3(originBmp);
                PhotoTools.Companion.saveBitmapToFile(cachePathFromMomentId(moment.id), bitmap, 100);
                monentList.put(moment.id, moment);
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                originBmp.recycle();
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }

        TimelineViewModel.Companion.setCurrentTask(-1);

        if (monentList.size() < MV_COUNT) {
            LogHelper.e(TAG, "moment数量不够");
            THStatisticsUtils.recordEvent(babyId, "mv_vip_no_moment");
            return;
        }

        // Sorted by NMoment's own ordering and joined with a trailing comma, e.g. ids a and b give
        // "a,b,". syncLoadData splits on commas and skips empty entries.
        List<NMoment> list = new ArrayList<>(monentList.values());
        StringBuilder idList = new StringBuilder();
        Collections.sort(list);
        for (NMoment moment : list) {
            idList.append(moment.id).append(",");
        }
        String momentIds = idList.toString();

        // Display name, join time in epoch milliseconds and media count, comma-separated.
        String info = name+","+joinDate.getTime()+","+count;

        SharedPreferenceProvider.getInstance().putAppSPString("mv_vip_moments_" + babyId, momentIds);
        SharedPreferenceProvider.getInstance().putAppSPString("mv_vip_info_"+babyId, info);

        THStatisticsUtils.recordEvent(babyId, "mv_vip_cache_ok");
        LogHelper.e(TAG, "生成成功，耗时：" + (System.currentTimeMillis() - time) + " ms");

        // Drops any memo for this baby so the next syncLoadData decodes the new files.
        if (cacheMap != null) {
            cacheMap.remove(babyId);
        }
    }

    /**
     * Returns the memoized map if the baby has one; otherwise it decodes each listed moment's
     * cached file and memoizes the result. When no id list is stored it returns null and caches
     * nothing, so a later call retries.
     */
    public static HashMap<String, Bitmap> syncLoadData(long babyId) {
        long time = System.currentTimeMillis();
        LogHelper.e(TAG, "开始加载");

        if(cacheMap==null){
            cacheMap = new HashMap<>();
        }

        if (!cacheMap.containsKey(babyId)) {
            HashMap<String, Bitmap> bitmaps = new HashMap<>();
            String momentStr = SharedPreferenceProvider.getInstance().getAppSPString("mv_vip_moments_" + babyId, null);
            if (!TextUtils.isEmpty(momentStr)) {
                String[] moments = momentStr.split(",");
                for (String momentId : moments) {
                    if (TextUtils.isEmpty(momentId)) {
                        continue;
                    }
                    NMoment moment = NMomentFactory.getInstance().getMomentById(momentId);
                    if (moment != null) {
                        // Keys are age-date strings, so two moments with the same string leave
                        // only the later one. Ids whose moment is gone from the database, or whose
                        // file is missing, are skipped.
                        String ageDateStr = moment.getAgeDateStr();

                        File file = new File(cachePathFromMomentId(momentId));
                        if (file.exists()) {
                            // decodeFile yields null for an unreadable file, and that null is
                            // stored as is.
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            bitmaps.put(ageDateStr, bitmap);
                        }
                    }
                }
                cacheMap.put(babyId, bitmaps);
            }
        }
        LogHelper.e(TAG, "加载成功，耗时：" + (System.currentTimeMillis() - time) + " ms");
        return cacheMap.get(babyId);
    }

    /**
     * The same id always maps to the same file name, which is how the loader finds what the
     * preloader wrote.
     */
    private static String cachePathFromMomentId(String momentId) {
        return IOHelper.getCacheFolder() + "/mv_vip_" + StringHelper.MD5(momentId) + ".jpg";
    }

    /**
     * Center-crops to a 3:4 portrait frame. A 400x300 image (ratio 1.33 > 0.75) keeps height 300
     * and width 225, starting at x 87. A 300x600 image keeps width 300 and height 400, starting at
     * y 100. A ratio of exactly 0.75 takes the second branch and keeps the whole image.
     */
    private static Bitmap cropBitmapTo4By3(Bitmap originalBitmap) {
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        float desiredAspectRatio = 3.0f / 4.0f; // 3:4 width to height
        float currentAspectRatio = (float) originalWidth / originalHeight;

        int croppedWidth;
        int croppedHeight;

        if (currentAspectRatio > desiredAspectRatio) {
            // The original bitmap is wider, crop horizontally
            croppedHeight = originalHeight;
            croppedWidth = croppedHeight * 3 / 4;
        } else {
            // The original bitmap is taller, crop vertically
            croppedWidth = originalWidth;
            croppedHeight = croppedWidth * 4 / 3;
        }

        int x = (originalWidth - croppedWidth) / 2;
        int y = (originalHeight - croppedHeight) / 2;

        return Bitmap.createBitmap(originalBitmap, x, y, croppedWidth, croppedHeight);
    }

}
