/*
 * A plain holder that pairs a member id with a list of AI face entities for the timeline header.
 */
package com.seltanex.soltefen.views.pig2019.timeline.adapters;

import com.soltefen.ai.database.entity.AIFaceEntity;

import java.util.List;

public class BabyBookMultifunctionBarModel {
    public String memberId;
    public List<AIFaceEntity> data;
    public BabyBookMultifunctionBarModel(String memberId, List<AIFaceEntity> data){
        this.memberId = memberId;
        this.data = data;
    }
}
