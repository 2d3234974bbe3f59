package com.seltanex.soltefen.views.invite.model;

/**
 * Body of the answer to a family recommendation: the operation, the member and the relation
 * (status checked or unchecked, relation and permission).
 */
public class PostRecommendBean {

    public String op;
    public String user_id;
    public InnerFamilyRelation family_relation;

    public static class InnerFamilyRelation {
        public String status;
        public String relation;
        public String permission;
    }
}
