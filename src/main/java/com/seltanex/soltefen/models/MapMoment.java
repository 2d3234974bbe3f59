/*
 * A moment shown on a map, stored in the ORMLite "map_moments" table. Data coming from the server
 * is normalized by initFromServer, and rows loaded from the database are prepared by initFromDB.
 * Each of these converts coordinates with THLatLng.convertWGS2GCJ and switches the visibility list
 * between its stored comma-joined form and a List. checkPrivacy decides whether the signed-in user
 * may see the moment, and the natural order is by taken_at_gmt.
 */
package com.seltanex.soltefen.models;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.im.map.THLatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName="map_moments")
public class MapMoment implements Comparable<MapMoment>{
    //type
    @DatabaseField
    public String type = "picture";
    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String user_id;
    @DatabaseField
    public String picture;
    @DatabaseField(index = true)
    public String baby_id;
    @DatabaseField
    public String event_id;
    @DatabaseField
    public String content;
    @DatabaseField
    public String audio_path;
    @DatabaseField
    public String video_path;
    @DatabaseField
    public boolean active = true;
    @DatabaseField
    public double latitude;
    @DatabaseField
    public double longitude;
    @DatabaseField
    public long duration;
    @DatabaseField
    public long taken_at_gmt;
    @DatabaseField
    public Boolean isLike;
    @DatabaseField
    public int likes_count;
    @DatabaseField
    public int comments_count;
    @DatabaseField
    public String etag;
    @DatabaseField
    private String privacy;
    @DatabaseField
    public Date updated_at ;
    @DatabaseField
    public Date created_at;
    @DatabaseField
    public String relation;

    /**
     * The comma-joined form of visible_for_ids that is stored in the database; "7,9" holds the two
     * ids 7 and 9.
     */
    @DatabaseField
    public String visible_for_ids_str;
    public List<String> visible_for_ids;

    public String original_video_path;
    //转换为火星坐标，给地图用
    private THLatLng lnglat;

    /**
     * Copied into picture by initFromServer.
     */
    private String pictureUrl;

    public MapMoment(){}

    /**
     * user_id is stored as text here, so a numeric id of 15 becomes "15".
     */
    public MapMoment(NMoment moment){
        this.id = moment.id;
        this.user_id =""+ moment.user_id;
        this.latitude = moment.latitude;
        this.longitude = moment.longitude;
        this.type = moment.type;
        this.taken_at_gmt = moment.taken_at_gmt;
        this.privacy = moment.getPrivacy();
        this.active = moment.active;
        this.picture = moment.getPicture(null, null);
    }

    public void initFromServer(){
        // When lnglat is null, latitude and longitude keep their current values.
        if(lnglat != null){//转为gcj02
            double[] gcj02 = THLatLng.convertWGS2GCJ(lnglat.lat,lnglat.lng);
            latitude = gcj02[0];
            longitude = gcj02[1];
        }

        // Runs even when pictureUrl is null, which sets picture to null.
        picture = pictureUrl;

        if(visible_for_ids != null){
            StringBuffer sb = new StringBuffer();
            for(String s : visible_for_ids){
                sb.append(s).append(",");
            }
            // An empty list leaves visible_for_ids_str unchanged; otherwise the trailing comma is
            // cut, so ["7","9"] gives "7,9".
            if(sb.length() > 0){
                visible_for_ids_str = sb.substring(0,sb.length() -1);
            }
        }
    }

    public void initFromDB(){
        if(!TextUtils.isEmpty(visible_for_ids_str)){
            visible_for_ids = new ArrayList<>();
            String[] ids = visible_for_ids_str.split(",");
            visible_for_ids.addAll(Arrays.asList(ids));
        }

        // Overwrites the stored latitude and longitude with the converted pair, where index 0 is
        // latitude and index 1 is longitude.
        double[] gage = THLatLng.convertWGS2GCJ(latitude,longitude);
        latitude = gage[0];
        longitude = gage[1];
    }

    /**
     * A null or empty privacy value counts as visible. For example, with user 15, privacy "custom"
     * and visible_for_ids ["15","20"], the result is true.
     */
    public boolean checkPrivacy(){
        final String HTID = ""+ UserProvider.getUserId();
        if(TextUtils.isEmpty(privacy))
            return true;
        switch (privacy){
            case "custom":
                return visible_for_ids != null && !visible_for_ids.isEmpty() && visible_for_ids.contains(HTID);

            // The owner always sees the moment; anyone else sees it only when their member record
            // has the same baby id.
            case "myself":
                if (HTID.equals(user_id)) {
                    return true;
                } else {
                    IMember member = MemberProvider.getInstance().getMemberById(HTID);
                    if (member != null) {
                        return (""+member.getBabyId()).equals(baby_id);
                    } else {
                        return false;
                    }
                }

            case "friends":
            case "public":
            case "private":
            default:
                return true;
        }
    }



    public String getVideo_path() {
        return video_path;
    }

    public String getOriginal_video_path() {
        return original_video_path;
    }

    /**
     * Falls back to original_video_path only when video_path is empty; the chosen path is then
     * passed through Global.getTHResourceUrl.
     */
    public String getVideoPath(){
        String p = video_path;
        if(TextUtils.isEmpty(video_path) && !TextUtils.isEmpty(original_video_path))
            p = original_video_path;
        return Global.getTHResourceUrl(p);
    }

    public String getPicture(int size){
        return ImageLoaderHelper.getServerUrl(null,picture,size);
    }

    public String getRealPicture(){
        return picture;
    }

    @Override
    public int compareTo(MapMoment otherMoment) {
        return taken_at_gmt > otherMoment.taken_at_gmt ? 1 : (taken_at_gmt < otherMoment.taken_at_gmt ? -1 : 0);
    }
}
