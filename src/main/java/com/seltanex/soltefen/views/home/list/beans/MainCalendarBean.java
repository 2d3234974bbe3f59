package com.seltanex.soltefen.views.home.list.beans;

import com.soltefen.lego.entity.MediaEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The cover of one calendar day's local photos: the day's media are all kept (getOriginalData),
 * and the first three of them make the cover, laid out like an event cover (MainAlbumBean).
 */
public class MainCalendarBean extends MainAlbumBean {

    private List<MediaEntity> mOriginalData;

    public MainCalendarBean() {
        super(null);
    }

    /**
     * newestFirst orders the day's media by the time they were taken, the latest first, before the
     * cover is picked.
     */
    public void setData(List<MediaEntity> data, boolean newestFirst) {
        mOriginalData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        if (newestFirst) {
            Collections.sort(mOriginalData, (a, b) -> Long.compare(b.getTakenTime(), a.getTakenTime()));
        }
        List<MediaEntity> cover = mOriginalData.subList(0, Math.min(3, mOriginalData.size()));
        setData(cover, (Integer) null);
    }

    public List<MediaEntity> getOriginalData() {
        return mOriginalData;
    }
}
