/*
 * Footer row data for the rich editor, carrying a time capsule, a baby id and name, and likes and
 * comments lists that stay null until something fills them.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.data;

import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.TimeCapsule;
import com.seltanex.soltefen.repository.server.factory.BabybookHomeService;

import java.util.List;

public class RichFooterDataModel extends RichMetaDataModel{
    public TimeCapsule mTimeCapsule;
    public BabybookHomeService.BabybookLikesModel mLikeModel = null;
    public List<CommentModel> cmtsModel = null;
    public long postAt;
    public long babyId;
    public String babyName;

    public RichFooterDataModel()
    {
        super();
        type = "footer";
    }

    /**
     * Runs this() first so the base defaults and the footer type are set before the given values;
     * babyId is a separate field, so the inherited baby_id stays at the current baby's id.
     */
    public RichFooterDataModel(TimeCapsule bean, long current_baby_id, String current_baby_name) {
        this();
        this.mTimeCapsule = bean;
        this.babyId = current_baby_id;
        this.babyName = current_baby_name;
    }
}
