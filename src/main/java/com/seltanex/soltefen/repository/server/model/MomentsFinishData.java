/*
 * Data holder listing baby ids and a caption map for finishing moments. The two-argument
 * constructor also loads the start and end moment ids from the user's shared preferences. The
 * three-argument constructor sets only the caller tag.
 */
package com.seltanex.soltefen.repository.server.model;

import android.text.TextUtils;

import com.soltefen.thcommon.SharedPreferenceProvider;

import java.util.HashMap;
import java.util.List;

public class MomentsFinishData {
    public List<String> baby_ids;
    public HashMap<String, String> captions;
    public String from;

    public String start_moment_id;
    public String end_moment_id;

    public MomentsFinishData(List<String> baby_ids, HashMap<String, String> captions) {
        this.baby_ids = baby_ids;
        this.captions = captions;
        this.start_moment_id = SharedPreferenceProvider.getInstance().getUserSPString("START_UPLOAD_MID", null);
        this.end_moment_id = SharedPreferenceProvider.getInstance().getUserSPString("END_UPLOAD_MID", null);
        // When only one stored id is non-empty, it is copied into the other, so both ends name the
        // same moment. If both are empty, they stay as read.
        if (!TextUtils.isEmpty(end_moment_id) && TextUtils.isEmpty(start_moment_id)) {
            start_moment_id = end_moment_id;
        } else if (!TextUtils.isEmpty(start_moment_id) && TextUtils.isEmpty(end_moment_id)) {
            end_moment_id = start_moment_id;
        }
    }

    /**
     * Leaves start_moment_id and end_moment_id null and never reads shared preferences.
     */
    public MomentsFinishData(List<String> baby_ids, HashMap<String, String> captions,String caller){
        this.baby_ids = baby_ids;
        this.captions = captions;
        this.from = caller;
    }
}
