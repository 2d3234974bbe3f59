/*
 * Checks whether media can be added for a baby without breaking a per-day limit of one video and
 * eight photos. invalid0 turns MediaEntity items into minimal NMoment objects and passes them to
 * invalid. invalid counts videos and photos per date string and adds each date's existing counts
 * from the NEvents lookup. It returns a message built by getReason for the first date over the
 * limit found in map iteration, or null.
 */
package com.seltanex.soltefen.views.onePlusNine;

import android.text.TextUtils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.soltefen.lego.entity.MediaEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Limit1p9Checker {

    /**
     * This returns null when no member matches baby_id, and invalid passes that null on to its
     * caller.
     */
    private static String getReason(long baby_id, String date, int exceedVideo, int exceedPhoto){
        IMember member = MemberProvider.getInstance().getMemberByBabyId(baby_id);
        if(member != null){
            // The date is wrapped in an HTML font tag with a color, so it carries that color when
            // the string is shown as HTML.
            String dateStr = "<font color='#EF6875'>" + date + "</font>";
            return ResourceUtils.getString(R.string.vip_1plus9_select_exceed, member.getMName(),
                    dateStr);
        }else{
            return null;
        }
    }

    public static String invalid0(long baby_id, List<MediaEntity> mediaEntities){
        List<NMoment> moments = new ArrayList<>();
        for(MediaEntity media : mediaEntities ){
            NMoment mm = new NMoment();
            // Only the creation time and the video or picture type are set on each moment.
            mm.taken_at_gmt = media.getCreateTime();
            if(media.isVideo()){
                mm.type = "video";
            }else{
                mm.type = "picture";
            }
            moments.add(mm);
        }

        return invalid(baby_id, moments);
    }

    /**
     * @return 不行返回原因(str)，可以返回null
     */
    public static String invalid(long baby_id, List<NMoment> moments){
        List<NMoment> tempMoments = new ArrayList<>(moments);

        Map<String, Long> dateToGMT = new HashMap<>();
        Map<String, Integer> dateToVideoCount = new HashMap<>();
        Map<String, Integer> dateToPhotoCount = new HashMap<>();

        for(NMoment mm : tempMoments){
            String date = mm.getPhotoDateStr();
            // Moments with no date string are left out of every count.
            if(TextUtils.isEmpty(date)) continue;
            if(mm.isVideo()){
                Integer count = dateToVideoCount.get(date);
                if(count == null) count = 0;
                count++;
                dateToVideoCount.put(date, count);
            }else{
                Integer count = dateToPhotoCount.get(date);
                if(count == null) count = 0;
                count++;
                dateToPhotoCount.put(date, count);
            }
            // For a date with several moments, this keeps the last moment's GMT time, which is
            // then used to look up that day's event.
            dateToGMT.put(date, mm.getTaken_at_gmt());
        }

        for (Map.Entry<String, Long> entry : dateToGMT.entrySet()) {
            String date = entry.getKey();
            Long takenAtGMT = entry.getValue();
            Integer videoCount = dateToVideoCount.get(date);
            if(videoCount == null) videoCount = 0;
            Integer photoCount = dateToPhotoCount.get(date);
            if(photoCount == null) photoCount = 0;

            // Media already stored for that day count toward the limit; 7 new photos plus an event
            // holding 3 pictures give a total of 10.
            NEvents event = NEventsFactory.getInstance().getEventByDate(baby_id, null, takenAtGMT);
            if(event != null){
                videoCount += event.videos_count;
                dateToVideoCount.put(date, videoCount);

                photoCount += event.pictures_count;
                dateToPhotoCount.put(date, photoCount);
            }
        }

        for (Map.Entry<String, Long> entry : dateToGMT.entrySet()) {
            String date = entry.getKey();
            Integer videoCount = dateToVideoCount.get(date);
            if(videoCount == null) videoCount = 0;
            Integer photoCount = dateToPhotoCount.get(date);
            if(photoCount == null) photoCount = 0;

            int exceedVideo = 0;
            // At most one video and eight photos per date pass; 10 photos give exceedPhoto 2, and
            // 2 videos give exceedVideo 1.
            if(videoCount > 1){
                exceedVideo = videoCount - 1;
            }

            int exceedPhoto = 0;
            if(photoCount > 8){
                exceedPhoto = photoCount - 8;
            }

            // HashMap order is unspecified, so when several dates are over the limit, the input
            // order does not decide which one is reported.
            if(exceedVideo > 0 || exceedPhoto > 0){
                return getReason(baby_id, date, exceedVideo, exceedPhoto);
            }
        }

        return null;
    }
}
