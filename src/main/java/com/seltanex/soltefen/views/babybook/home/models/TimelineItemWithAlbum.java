/*
 * Timeline item for an album event, tagged with content type 9. Its description is the bean's
 * caption, and its album cover list is always null.
 */
package com.seltanex.soltefen.views.babybook.home.models;

import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;

import java.util.List;

public class TimelineItemWithAlbum extends TimelineItemWithEventBase {

    public TimelineItemWithAlbum(NEvents bean) {
        setContentType(9);
        setData(bean);
    }

    public String getDesc() {
        return (data != null) ? data.caption : null;
    }

    public List<NMoment> getAlbumCover() {
        return null;
    }
}
