package com.seltanex.soltefen.views.ImageTag.tagmanager.bean;

import java.util.List;

/**
 * Answer of POST tagging_records: one record per tag put on a moment.
 */
public class AddTagRspForServer {
    public List<AddTagRspForServerBean> tagging_records;

    public static class AddTagRspForServerBean {
        public String tag_record_id;
        public String tag_id;
        public String moment_id;
        public TagEntity tag;
    }
}
