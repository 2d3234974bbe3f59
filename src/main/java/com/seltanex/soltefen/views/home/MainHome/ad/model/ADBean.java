/*
 * An advertisement row cached in the ad_cache table through ORMLite, holding its image, link,
 * expiry and display rules. adClick opens open_url when it is set, then settles whether the ad
 * stays, while adClose zeroes its count only when closing is set to hide it. needShow and
 * ifShowCloseIcon decide visibility from persistence and the count that getTimes reports.
 */
package com.seltanex.soltefen.views.home.MainHome.ad.model;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.seltanex.soltefen.helper.SwitchToUriHelper;
import com.seltanex.soltefen.repository.provider.BabyProvider;

@DatabaseTable(tableName = "ad_cache")
public class ADBean {

    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public long baby_id;
    @DatabaseField
    public long valid_to_i;
    @DatabaseField
    public String picture_url;

    @DatabaseField
    public long save_time = System.currentTimeMillis();

    @DatabaseField
    public String open_in;
    @DatabaseField
    public String open_url;
    @DatabaseField
    public String link;

    @DatabaseField
    public Integer nodisplay_click_count;
    @DatabaseField
    public Boolean nodisplay_close;
    @DatabaseField
    public Boolean nodisplay_click;

    @DatabaseField
    public Boolean persistence;

    @DatabaseField
    public String used_for;

    @DatabaseField
    public Integer lasts;


    /**
     * A null persistence counts as not persistent, so the close icon is shown.
     */
    public boolean ifShowCloseIcon() {
        return persistence == null || !persistence;
    }

    public boolean needShow() {
        // Boolean.TRUE.equals treats a null persistence as false; as getTimes is written, it
        // returns 0, so this holds only when persistence is TRUE.
        return Boolean.TRUE.equals(persistence) || getTimes(1) > 0;
    }

    /**
     * Navigation is skipped for a null or empty open_url, but the count is still updated; the
     * result is whether the ad may keep showing.
     */
    public boolean adClick(Context activity) {
        if (!TextUtils.isEmpty(open_url)) {
            SwitchToUriHelper.switchTo(activity, open_url, null);
        }
        return setShowTimes();
    }

    public void adClose() {
        if(Boolean.TRUE.equals(nodisplay_close)) {
            setTimes(0);
        }
    }

    /**
     * The checks run in order: a persistent ad returns true and touches no count, a
     * nodisplay_click ad is zeroed and returns false, and any other ad loses one from its count
     * and stays only while the count is above zero.
     */
    private boolean setShowTimes() {
        if(Boolean.TRUE.equals(persistence))
            return true;

        if(Boolean.TRUE.equals(nodisplay_click)) {
//            never display it again
            setTimes(0);
            return false;
        }

        // -100 marks "no stored count yet"
        int times = getTimes(-100);
        if(-100 == times)
            times = nodisplay_click_count;
        times = times - 1;
        setTimes(times);

        return times > 0;
    }

    private int getTimes(int defaultValue) {
        return 0;
    }

    private void setTimes(int value) {
    }

    private long getCurrentBabyId() {
        return BabyProvider.getInstance().getCurrentBabyId();
    }
}
